package co.cytadex.television.presentation.fragments.channelarchive;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.o0_2;

public final class SelectDateAction implements kotlin.jvm.functions.Function0 {
    public final BaseChannelArchiveFragment fragment;
    public final int dateIndex;

    /**
     * The date index is fixed when the handler is built. Each handler always selects its own
     * index.
     */
    public SelectDateAction(BaseChannelArchiveFragment fragment, int dateIndex) {
        this.fragment = fragment;
        this.dateIndex = dateIndex;
    }

    @Override
    public final Object invoke() {
        BaseChannelArchiveViewModel viewModel = this.fragment.getViewModel();
        // Launched in the view model's scope, like ExpandDatesAction, so it ends only when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), o0_2.a, CoroutineStart.DEFAULT,
                new BaseChannelArchiveViewModel$selectNewDate$1(viewModel, dateIndex, null));
        return Unit.INSTANCE;
    }
}
