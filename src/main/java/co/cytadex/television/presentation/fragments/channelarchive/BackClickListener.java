/*
 * A click listener whose only action is to call reportScreenName on its fragment; nothing else
 * happens on click.
 */
package co.cytadex.television.presentation.fragments.channelarchive;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BaseChannelArchiveFragment fragment;

    public BackClickListener(BaseChannelArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.reportScreenName();
    }
}
