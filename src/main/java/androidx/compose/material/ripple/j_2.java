/*
 * Runs one deferred action per instance: kind decides which cast is applied to the stored target
 * and which call is made on it. The actions range from requesting layout and starting an animator
 * to delivering a player message and passing the options' flush timeout on. Kind 9 differs from
 * the rest, because it runs a countdown under the target's lock rather than a single call. The two
 * constructors differ only in argument order, and the three-argument one drops its source.
 */
package androidx.compose.material.ripple;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.h1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import io.appmetrica.analytics.impl.Ib;
import io.sentry.SentryOptions;
import io.sentry.android.core.AppState;
import io.sentry.x2_2;

import net.jalvatec.features.editorialadapter.adapter.episode.normal.EpisodeNormalViewHolder;

import co.cytadex.television.presentation.fragments.channelarchive.ExpandDatesAction;

import ui.adapter.ProgramAdapter;

import effects.AnimationHost;

import kotlin.jvm.functions.Function0;

import logging.Logger;

import playback.PlaybackController;

// Runs one of several merged callbacks, chosen by kind.
public final class j_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * source is ignored; only kind and target are kept.
     */
    public j_2(int kind, Object source, Object target) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Decrements the pending count under the lock, unless m is set. With l at 2 the count drops to
     * 1 and nothing more happens; at 1 it reaches 0 and callback.a() runs; below 0 callback.c
     * receives an IllegalStateException.
     */
    private final void a() {
        androidx.media3.exoplayer.mediacodec.b_2 callback = (androidx.media3.exoplayer.mediacodec.b_2) this.b;
        synchronized (callback.a) {
            if (!callback.m) {
                long pending = callback.l -= 1L;
                if (pending > 0L) {
                    return;
                }
                if (pending < 0L) {
                    callback.c(new IllegalStateException());
                    return;
                }
                callback.a();
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                k_2.a((k_2) this.b);
                return;
            case 1:
                h1_2 message = (h1_2) this.b;
                try {
                    // Entering and leaving the message's monitor makes delivery wait for any
                    // thread currently holding it.
                    synchronized (message) {
                    }
                    try {
                        message.a.n(message.d, message.e);
                    } finally {
                        // Placed in finally, so the message is marked with b(true) even when n
                        // throws.
                        message.b(true);
                    }
                } catch (ExoPlaybackException e) {
                    Logger.error("Unexpected error delivering message on external thread.", e);
                    // The checked exception is logged and rethrown unchecked, since run cannot
                    // declare it.
                    throw new RuntimeException(e);
                }
                return;
            case 2:
                ((TextInputLayout) this.b).e.requestLayout();
                return;
            case 3:
                ((AnimationHost) this.b).animator.start();
                return;
            case 4:
                ((Function0) this.b).invoke();
                return;
            case 5:
                EpisodeNormalViewHolder holder = (EpisodeNormalViewHolder) this.b;
                ((RecyclerView) holder.binding.recyclerView).setAdapter((ProgramAdapter) holder.adapterDelegate.getValue());
                return;
            case 6:
                Ib.a((Ib) this.b);
                return;
            case 7:
                long flushTimeoutMillis = ((SentryOptions) this.b).getFlushTimeoutMillis();
                x2_2.b().b(flushTimeoutMillis);
                return;
            case 8:
                AppState.LifecycleObserver observer = (AppState.LifecycleObserver) this.b;
                if (observer != null) {
                    ProcessLifecycleOwner.i.f.c(observer);
                }
                return;
            case 9:
                a();
                return;
            case 10:
                PlaybackController controller = ((PlaybackController.PendingTask) this.b).this$0;
                // dispatch runs only while a listener is set.
                if (controller.listener != null) {
                    controller.dispatch();
                }
                return;
            case 11:
                ((androidx.media3.exoplayer.source.l_2) this.b).H = true;
                return;
            // Any kind outside 0 to 11 lands here, so a wrong kind makes this cast fail.
            default:
                ((ExpandDatesAction) this.b).invoke();
                return;
        }
    }

    /**
     * Same as the other constructor, with target first and no source argument.
     */
    public j_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
