/*
 * Routes a view click to one of three actions using the two stored objects. Kind 0 refreshes a
 * player info view's text visibility from its binding. Kind 1 passes a quality selector to a
 * callback, and any other kind passes a banner to a callback.
 */
package app.ui.dispatch;

import android.view.View;

import co.cytadex.television.presentation.customview.PlayerInfoView;

import com.jalvatec.kmp.productkids.domain.model.Banner;

import app.data.PlayerInfoViewBinding;

import kotlin.jvm.functions.Function1;

import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector;

/**
 * Click listener that runs one of several actions chosen by {@code kind}.
 */
public final class BannerClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public BannerClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerInfoView playerInfoView = (PlayerInfoView) first;
                var binding = (PlayerInfoViewBinding) second;
                int defaultState = PlayerInfoView.DEFAULT_STATE;
                playerInfoView.updateTextVisibility(binding);
                return;
            }

            case 1: {
                var cb = (Function1) first;
                var selector = (UiSelector) second;
                // A null callback turns the click into a no-op; the selector itself is not
                // checked.
                if (cb != null)
                    cb.invoke(selector);
                return;
            }

            default: {
                var cb = (Function1) first;
                var banner = (Banner) second;
                if (cb != null)
                    cb.invoke(banner);
                return;
            }
        }
    }
}
