/*
 * A no-argument action that asks the fragment's current view model to expand the date list. The
 * view model is looked up on each call rather than held here.
 */
package co.cytadex.television.presentation.fragments.channelarchive;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

public final class ExpandDatesAction implements kotlin.jvm.functions.Function0 {
    public final BaseChannelArchiveFragment fragment;

    public ExpandDatesAction(BaseChannelArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BaseChannelArchiveViewModel viewModel = this.fragment.getViewModel();
        viewModel.expandDates();
        return Unit.INSTANCE;
    }
}
