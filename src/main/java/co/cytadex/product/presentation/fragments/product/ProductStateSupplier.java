/*
 * Reads a Compose state when invoked. Kind 0 returns its value as an EpisodesViewState, and any
 * other kind returns the ad skip seconds of a ShortsPlaybackProgress value.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;


import shorts.state.ShortsPlaybackProgress;

import app.viewstate.EpisodesViewState;

public final class ProductStateSupplier implements Function0 {

    public final int kind;
    /**
     * Typed as State but filled from a MutableState; only getValue is used.
     */
    public final State stateHolder;


    public ProductStateSupplier(int kind, MutableState stateHolder) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return (EpisodesViewState) stateHolder.getValue();
            }
            default: {
                // A null state value throws a NullPointerException here, whereas kind 0 returns
                // null as is.
                return ((ShortsPlaybackProgress) stateHolder.getValue()).getAdSkipSeconds();
            }
        }
    }
}
