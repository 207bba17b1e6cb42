/*
 * Multiplexes several unrelated deferred actions in one Runnable, chosen by kind, each casting the
 * untyped target and payload to the types it needs. Kind 0 applies a tag-episode view state's
 * items to the fragment's paging adapter. Kind 1 calls d on an AppState with a logger. Kind 2
 * copies a breadcrumb's level, message, category, type, timestamp and serialized data into the
 * native scope. Kind 3 hands a new b_2 state to an AdsMediaSource. Any other kind runs a Runnable
 * and routes its exception to an error handler. A kind paired with target or payload of the wrong
 * type throws ClassCastException.
 */
package co.cytadex.television.presentation.fragments.episodebytag;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.AppState;
import io.sentry.k1_2;
import io.sentry.ndk.NativeScope;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.Locale;

import app.paging.PagingAdapter;
import app.paging.PagingStateUpdater;

import r3.b_2;

import episode.tag.EpisodesByTagIdViewState;

import tasks.ErrorHandlerOwner;

import common.CoreUtils;

public final class WellaLioDispatchRunnable implements Runnable {

    // Selects which of the deferred actions below is run
    public final int kind;
    /**
     * Object the action works on; its runtime type depends on kind.
     */
    public final Object target;
    /**
     * Argument for the action; its runtime type also depends on kind.
     */
    public final Object payload;

    public WellaLioDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WellaLioFragment fragment = (WellaLioFragment) target;
                EpisodesByTagIdViewState state = (EpisodesByTagIdViewState) payload;
                PagingStateUpdater.applyPagingState(
                        (PagingAdapter) fragment.loadStateAdapter.getValue(),
                        state.items,
                        fragment.pagingCallbacks);
                return;
            }
            case 1:
                ((AppState) target).d((ILogger) payload);
                return;
            case 2: {
                // Forwards a breadcrumb to the native scope
                io.sentry.android.ndk.b_2 observer = (io.sentry.android.ndk.b_2) target;
                io.sentry.e_2 breadcrumb = (io.sentry.e_2) payload;
                SentryOptions options = observer.a;
                SentryLevel level = breadcrumb.i;
                String data = null;
                // Lowercasing with Locale.ROOT keeps the level name independent of the device
                // locale; a null level is passed on as null.
                String levelName = level != null ? level.name().toLowerCase(Locale.ROOT) : null;
                String timestamp = k1_2.j(breadcrumb.b());
                try {
                    ConcurrentHashMap values = breadcrumb.f;
                    // Empty data skips serialization and leaves data null; if serialization
                    // throws, the failure is logged, data stays null and the breadcrumb is still
                    // sent.
                    if (!values.isEmpty()) {
                        data = options.getSerializer().a(values);
                    }
                } catch (Throwable e) {
                    options.getLogger().b(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.");
                }
                String message = breadcrumb.d;
                String category = breadcrumb.g;
                String type = breadcrumb.e;
                NativeScope.nativeAddBreadcrumb(levelName, message, category, type, timestamp, data);
                return;
            }
            case 3: {
                AdsMediaSource.c_2 listener = (AdsMediaSource.c_2) target;
                b_2 state = (b_2) payload;
                // Once listener.b is set, incoming states are ignored.
                if (!listener.b) {
                    AdsMediaSource source = listener.this$0;
                    b_2 current = source.u;
                    // On the first state, source.v gets state.b rows, each set to an empty array;
                    // later states must keep the same b, which CoreUtils.check enforces.
                    if (current == null) {
                        Arrays.fill(source.v = new AdsMediaSource.a_2[state.b][], new AdsMediaSource.a_2[0]);
                    } else {
                        CoreUtils.check(state.b == current.b);
                    }
                    // The new state is stored before A and B run, so both see it.
                    source.u = state;
                    source.A();
                    source.B();
                }
                return;
            }
            default: {
                Runnable runnable = (Runnable) target;
                ErrorHandlerOwner.Task task = (ErrorHandlerOwner.Task) payload;
                try {
                    // Only Exception is caught and handed to the task's owner; an Error still
                    // propagates out of run.
                    runnable.run();
                } catch (Exception e) {
                    task.this$0.handleError(e);
                }
                return;
            }
        }
    }
}
