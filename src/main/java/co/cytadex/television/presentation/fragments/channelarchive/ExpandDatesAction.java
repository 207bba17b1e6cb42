package co.cytadex.television.presentation.fragments.channelarchive;

import androidx.compose.foundation.lazy.layout.f1_2;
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
        f1_2.r(ViewModelKt.getViewModelScope(viewModel), o0_2.a, null,
                new BaseChannelArchiveViewModel$expandDates$1(viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
