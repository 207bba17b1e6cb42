/*
 * Looks up the ad overlay's skip and click buttons by id in the given view and assigns them to the
 * view's fields; unbind does nothing, so the buttons stay assigned.
 */
package net.jalvatec.twplayer.player.model;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import modules.app.player.R;

public class AdControlView_ViewBinding implements Unbinder {


    public AdControlView_ViewBinding(AdControlView adControlView, View view) {
        adControlView.adSkipButton = Utils.findRequiredViewAsType(view, R.id.ad_skip_button, "field 'adSkipButton'", Button.class);
        adControlView.clickAdButton = Utils.findRequiredViewAsType(view, R.id.click_ad_button, "field 'clickAdButton'", Button.class);
    }

    @Override
    public void unbind() {

    }
}
