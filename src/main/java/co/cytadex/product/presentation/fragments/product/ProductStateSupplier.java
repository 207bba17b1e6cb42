package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.e3_2;
import androidx.compose.runtime.g1_2;

import functions.ZeroArgFunction;

import shorts.state.ShortsPlaybackProgress;

import app.viewstate.EpisodesViewState;

/**
 * Reads the current value of stateHolder on each call. kind 0 returns it as EpisodesViewState; any
 * other kind returns adSkipSeconds from a ShortsPlaybackProgress.
 */
public final class ProductStateSupplier implements ZeroArgFunction {

    public final int kind;
    public final e3_2 stateHolder;


    public ProductStateSupplier(int kind, g1_2 stateHolder) {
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
                // Throws NullPointerException if the held progress is null.
                return ((ShortsPlaybackProgress) stateHolder.getValue()).adSkipSeconds;
            }
        }
    }
}
