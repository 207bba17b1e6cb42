/*
 * Two-way action for the VOD player fragment: id 0 resets playback and returns Unit, and any other
 * id returns the view model's current product.
 */
package net.jalvatec.newplayer.presentation.vod;

import kotlin.Unit;

public final class VodPlayerDispatchAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 selects the reset; every other value reads the product.
     */
    public final int actionId;
    public final VodPlayerFragment fragment;

    public VodPlayerDispatchAction(VodPlayerFragment vodPlayerFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = vodPlayerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.fragment.resetPlayback();
                return Unit.INSTANCE;
            default:
                return this.fragment.getViewModel().currentProduct();
        }
    }
}
