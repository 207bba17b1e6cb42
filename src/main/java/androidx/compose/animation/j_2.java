/*
 * Produces the graphics-layer block for an enter/exit transition. init turns the optional alpha,
 * scale and transform-origin animations into values through a(), leaving each null when its
 * animation is absent, and passes all three to one block object. The transform origin's fallback
 * comes from the d entry of enter.a() and exit.a(). While the transition's current state is
 * PreEnter the enter one is tried first, otherwise the exit one is, and the origin is null when
 * neither has one.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.graphics.i1_2;

import kotlin.jvm.functions.Function1;

public final class j_2 implements s_2 {
    public final Transition.a_2 a;
    public final k_2 d;
    public final m_2 e;
    public final Transition.a_2 b;
    public final Transition.a_2 f;
    public final Transition c;

    public j_2(Transition.a_2 alphaAnimation, Transition.a_2 scaleAnimation, Transition transition, k_2 enter, m_2 exit, Transition.a_2 transformOriginAnimation) {
        this.a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enter;
        this.e = exit;
        this.f = transformOriginAnimation;
    }

    @Override
    public final Function1 init() {
        Transition.a_2.a_3 alpha;
        Transition.a_2.a_3 scale;
        i1_2 origin;
        Transition.a_2 alphaAnimation = this.a;
        k_2 enter = this.d;
        m_2 exit = this.e;
        Transition.a_2.a_3 none = null;
        // A null animation yields a null value, which the block receives unchanged.
        if (alphaAnimation != null) {
            alpha = alphaAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$1(enter, exit),
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$2(enter, exit));
        } else {
            alpha = null;
        }
        Transition.a_2 scaleAnimation = this.b;
        if (scaleAnimation != null) {
            scale = scaleAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$1(enter, exit),
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$2(enter, exit));
        } else {
            scale = null;
        }
        // State c.a.c is read once here, so the origin choice stays fixed until init runs again.
        if (this.c.a.c.getValue() == EnterExitState.PreEnter) {
            v_2 enterScale = enter.a().d;
            if (enterScale != null) {
                long packedOrigin = enterScale.b;
                origin = new i1_2(packedOrigin);
            } else {
                v_2 exitScale = exit.a().d;
                if (exitScale != null) {
                    long packedOrigin = exitScale.b;
                    origin = new i1_2(packedOrigin);
                } else {
                    origin = null;
                }
            }
        } else {
            v_2 exitScale = exit.a().d;
            if (exitScale != null) {
                long packedOrigin = exitScale.b;
                origin = new i1_2(packedOrigin);
            } else {
                v_2 enterScale = enter.a().d;
                if (enterScale != null) {
                    long packedOrigin = enterScale.b;
                    origin = new i1_2(packedOrigin);
                } else {
                    origin = null;
                }
            }
        }
        Transition.a_2 transformOriginAnimation = this.f;
        Transition.a_2.a_3 transformOrigin;
        if (transformOriginAnimation != null) {
            // The origin found above is captured by the second lambda together with enter and
            // exit; the first argument is the static instance e.
            transformOrigin = transformOriginAnimation.a(EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$1.e,
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$2(origin, enter, exit));
        } else {
            transformOrigin = none;
        }
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$block$1(alpha, scale, transformOrigin);
    }
}
