package co.cytadex.television.presentation.fragments.channelarchive;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.o0_2;

public final class ExpandDatesAction implements kotlin.jvm.functions.Function0 {
    public final BaseChannelArchiveFragment fragment;

    public ExpandDatesAction(BaseChannelArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BaseChannelArchiveViewModel viewModel = this.fragment.getViewModel();
        // Runs in the view model's scope, so the work does not depend on the fragment's view. It
        // is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), o0_2.a, CoroutineStart.DEFAULT,
                new BaseChannelArchiveViewModel$expandDates$1(viewModel, null));
        return Unit.INSTANCE;
    }
}
