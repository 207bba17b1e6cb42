/*
 * Binds a date index to the fragment so a later call selects that date through the fragment's
 * current view model. The index is passed on without any range check.
 */
package co.cytadex.television.presentation.fragments.channelarchive;

import kotlin.Unit;

public final class SelectDateAction implements kotlin.jvm.functions.Function0 {
    public final BaseChannelArchiveFragment fragment;
    public final int dateIndex;

    public SelectDateAction(BaseChannelArchiveFragment fragment, int dateIndex) {
        this.fragment = fragment;
        this.dateIndex = dateIndex;
    }

    @Override
    public final Object invoke() {
        BaseChannelArchiveViewModel viewModel = this.fragment.getViewModel();
        viewModel.selectNewDate(dateIndex);
        return Unit.INSTANCE;
    }
}
