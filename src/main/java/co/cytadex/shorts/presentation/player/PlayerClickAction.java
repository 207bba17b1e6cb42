/*
 * Wraps one of two callbacks as a no-argument click action, and the constructor used fixes kind:
 * the ShortVideo constructor sets kind 0 and the Download constructor sets kind 1. invoke casts
 * callback and target back to the types that constructor stored.
 */
package co.cytadex.shorts.presentation.player;

import kotlin.Unit;
import net.jalvatec.domain.download.model.Download;
import shortvideo.model.ShortVideo;

public final class PlayerClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final boolean enabled;
    public final kotlin.Function callback;
    public final Object target;

    public PlayerClickAction(kotlin.jvm.functions.Function2 composeFunction2, ShortVideo playerState, boolean enabled) {
        this.kind = 0;
        this.callback = composeFunction2;
        this.target = playerState;
        this.enabled = enabled;
    }

    public PlayerClickAction(kotlin.jvm.functions.Function1 oneArgFunction, Download download, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.callback = oneArgFunction;
        this.target = download;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function2 composeFunction2 = (kotlin.jvm.functions.Function2) this.callback;
                ShortVideo shortVideo = (ShortVideo) this.target;
                // Passes the inverse of enabled, so with enabled true this calls
                // composeFunction2(shortVideo, false).
                composeFunction2.invoke(shortVideo, !enabled);
                return Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1) this.callback;
                Download download = (Download) this.target;
                // Kind 1 fires only when enabled is false. With enabled true the click does
                // nothing and still returns Unit.
                if (!enabled) {
                    oneArgFunction.invoke(download);
                }
                return Unit.INSTANCE;
        }
    }
}
