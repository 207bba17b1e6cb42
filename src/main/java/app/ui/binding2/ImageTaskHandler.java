/*
 * Serves as a view binding, a drawable transform, a request-finished callback and a task
 * completion listener. All four roles share three untyped fields, and each method casts them to
 * the types its role needs. An instance therefore only works in the role its constructor arguments
 * fit. The kind field is read only by getRoot.
 */
package app.ui.binding2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.animation.core.p_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import coil.compose.AsyncImagePainter$updateRequest$2$1;

import com.google.android.gms.measurement.internal.h;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import app.util.a1_2;
import app.util.b6_2;

import app.validation.k_2;

import uh.w_2;

public final class ImageTaskHandler implements androidx.viewbinding.ViewBinding, gf.b_2, a1_2, uh.d_2 {
    public final int kind;
    public final Object delegate;
    public final Object handler;
    public final Object callback;

    public ImageTaskHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.delegate = obj;
        this.handler = obj2;
        this.callback = obj3;
    }

    /**
     * Forwards to the callback's m, passing the delegate as the request string and the handler as
     * the last argument; the first string argument and the header map are not passed on.
     */
    @Override
    public void onRequestFinished(String str, int status, Throwable th, byte[] bArr, Map headerFields) {
        ((h) callback).m((String) delegate, status, th, bArr, (b6_2) handler);
    }

    @Override
    public k_2 f(k_2 drawableResource, re.d_2 transformContext) {
        // A bitmap drawable is rewrapped: the bitmap goes with the delegate through bf.c_2.d, and
        // the result goes to the handler's f. An ff.c_2 drawable goes unchanged to the callback's
        // f. Any other drawable yields null.
        Drawable drawable = (Drawable) drawableResource.get();
        if (drawable instanceof BitmapDrawable) {
            var bitmap = ((BitmapDrawable) drawable).getBitmap();
            return ((gf.a_2) handler).f(bf.c_2.d(bitmap, (ve.c_2) delegate), transformContext);
        } else if (drawable instanceof ff.c_2) {
            return ((p_2) callback).f(drawableResource, transformContext);
        } else {
            return null;
        }
    }

    @Override
    public View getRoot() {
        // Kind 0 gives a LinearLayout and kind 2 a ConstraintLayout; any other kind, including 3
        // from the FrameLayout constructor, is cast to FrameLayout.
        switch (this.kind) {
            case 0 -> {
                return (LinearLayout) delegate;
            }

            case 2 -> {
                return (ConstraintLayout) delegate;
            }

            default -> {
                return (FrameLayout) delegate;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        ((lh.a_2) delegate).removeCallbacksAndMessages(null);
        uh.h taskResultCallback = (uh.h) handler;
        // The checks run in order. If o() holds, k() goes to the handler's d. Otherwise, if m()
        // holds, null goes to t on the callback's field a, not to the handler. Otherwise the
        // exception from j() goes to the handler's c.
        if (task.o()) {
            taskResultCallback.d(task.k());
            return;
        }
        if (task.m()) {
            ((w_2) ((AsyncImagePainter$updateRequest$2$1) callback).a).t(null);
            return;
        }
        Exception e = task.j();
        taskResultCallback.c(e);
    }

    /**
     * The first argument becomes callback and the string becomes delegate, matching the casts in
     * onRequestFinished.
     */
    public ImageTaskHandler(h callback, String delegate, b6_2 handler) {
        this.kind = 4;
        this.delegate = delegate;
        this.handler = handler;
        this.callback = callback;
    }

    public ImageTaskHandler(FrameLayout delegate, Button callback, ImageView handler) {
        this.kind = 3;
        this.delegate = delegate;
        this.callback = callback;
        this.handler = handler;
    }
}
