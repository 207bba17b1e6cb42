/*
 * Captures every argument of one ShortsPlayerSurfaceKt.PlayerSurface call so that call can be run
 * again later with the same inputs. When invoked with a Composer, it passes the captured values
 * through unchanged, in the composable's parameter order, along with a changed mask built from the
 * stored flags.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import co.cytadex.player.playback.ExoManager;

public final class PlayerBarLambda implements kotlin.jvm.functions.Function2 {
    public final PlayerViewPool shortsState;
    public final ExoManager exoManager;
    public final kotlin.jvm.functions.Function1 onError;
    public final boolean visible;
    public final boolean muted;
    public final boolean active;
    public final boolean preloaded;
    public final boolean cached;
    public final Modifier modifier;
    /**
     * Changed-bit mask from the original call. invoke sets bit 0 on it before passing it through
     * updateChangedFlags, and Compose reads that bit as a forced recomposition.
     */
    public final int flags;

    public PlayerBarLambda(PlayerViewPool shortsState, ExoManager exoManager, kotlin.jvm.functions.Function1 onError,
                           boolean visible, boolean muted, boolean active, boolean preloaded,
                           boolean cached, Modifier modifier, int flags) {
        this.shortsState = shortsState;
        this.exoManager = exoManager;
        this.onError = onError;
        this.visible = visible;
        this.muted = muted;
        this.active = active;
        this.preloaded = preloaded;
        this.cached = cached;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        ShortsPlayerSurfaceKt.PlayerSurface(shortsState, exoManager, onError, visible, muted, active,
                preloaded, cached, modifier, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
