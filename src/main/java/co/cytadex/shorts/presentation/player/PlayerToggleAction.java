/*
 * A no-argument action that calls onAction with the captured ShortVideo and the inverse of
 * enabled. With enabled false it passes true, and with enabled true it passes false.
 */
package co.cytadex.shorts.presentation.player;

import kotlin.Unit;
import shortvideo.model.ShortVideo;

public final class PlayerToggleAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 onAction;
    public final ShortVideo playerState;
    public final boolean enabled;

    public PlayerToggleAction(kotlin.jvm.functions.Function2 onAction, ShortVideo playerState, boolean enabled) {
        this.onAction = onAction;
        this.playerState = playerState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = !this.enabled;
        this.onAction.invoke(this.playerState, valueOf);
        return Unit.INSTANCE;
    }
}
