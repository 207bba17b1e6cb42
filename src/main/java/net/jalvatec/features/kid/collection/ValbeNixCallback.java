/*
 * Full-screen trigger for the kid video collection player. invoke turns on orientation tracking
 * when a listener exists, switches the fragment to its full-screen layout, and then puts the
 * activity window into fullscreen.
 */
package net.jalvatec.features.kid.collection;

import android.view.OrientationEventListener;

import co.cytadex.player.ui.utils.PlayerWindowUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


/**
 * Both kinds run the same steps in this order: enable orientation tracking if a listener exists,
 * switch the page to its full-screen layout, then enter fullscreen.
 */
public final class ValbeNixCallback implements Function0 {

    public final int kind;

    public final ValbeNixFragment fragment;


    /**
     * Arguments come in the order fragment, then kind; any int is accepted as the kind.
     */
    public ValbeNixCallback(ValbeNixFragment valbeNixFragment, int kind) {
        this.kind = kind;
        this.fragment = valbeNixFragment;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ValbeNixFragment valbeNixFragment = this.fragment;
                OrientationEventListener orientationEventListener = valbeNixFragment.orientationListener;

                // The listener is optional; a null one is skipped and the remaining steps still
                // run.
                if (orientationEventListener != null) {
                    orientationEventListener.enable();
                }

                valbeNixFragment.showFullScreen();
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // that happens after showFullScreen has already changed the layout.
                PlayerWindowUtils.INSTANCE.enterFullscreen(valbeNixFragment.requireActivity());

                return Unit.INSTANCE;
            default:
                ValbeNixFragment valbeNixFragment0 = this.fragment;
                OrientationEventListener orientationEventListener0 = valbeNixFragment0.orientationListener;

                if (orientationEventListener0 != null) {
                    orientationEventListener0.enable();
                }

                valbeNixFragment0.showFullScreen();
                // Same detached-fragment case as the other branch: the layout switch has already
                // happened before requireActivity can throw.
                PlayerWindowUtils.INSTANCE.enterFullscreen(valbeNixFragment0.requireActivity());

                return Unit.INSTANCE;
        }
    }
}
