/*
 * Callback that takes one float scroll amount, gives it a sign from the content node's q flag, and
 * passes it through the node's scroll logic p and then through the captured e0_2 delta object. It
 * maps the result back to a float and compares it with the request. When less came back than was
 * asked for, it cancels the captured job. It returns Unit either way.
 */
package androidx.compose.foundation.gestures;

import com.google.android.gms.internal.pal.ve_2;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import kotlinx.coroutines.h1_2;

public final class f_2 implements Function1 {
    public final ContentInViewNode a;
    public final h1_2 b;
    public final e0_2 c;

    public f_2(ContentInViewNode contentInViewNode, x0_2 updatableAnimationState, h1_2 job, e0_2 scrollDelta) {
        this.a = contentInViewNode;
        this.b = job;
        this.c = scrollDelta;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ContentInViewNode contentInViewNode = this.a;
        // A false q negates the amount, and the same sign is applied again to the result, so
        // `consumed` and `floatValue` are compared in the same direction.
        float sign = contentInViewNode.q ? 1.0f : -1.0f;
        float scaled = floatValue * sign;
        r0_2 scrollingLogic = contentInViewNode.p;
        long delta = scrollingLogic.e(scrollingLogic.h(scaled));
        e0_2 scrollDelta = this.c;
        float consumed = scrollingLogic.g(scrollingLogic.e(scrollDelta.a(delta))) * sign;
        // Magnitudes are compared, so the direction does not matter: asking for -10 and getting
        // back -4 gives 4 < 10 and cancels the job, while getting back -10 leaves the job running.
        if (Math.abs(consumed) < Math.abs(floatValue)) {
            // The message records both the consumed amount and the requested amount.
            CancellationException cancellation = ve_2.d("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ')', null);
            h1_2 job = this.b;
            job.k(cancellation);
        }
        return Unit.INSTANCE;
    }
}
