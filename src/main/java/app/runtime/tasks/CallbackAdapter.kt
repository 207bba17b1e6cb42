/*
 * Connects one delegate object to several callback interfaces. Each override casts the delegate to
 * the type that method needs, so an instance only works for the methods that match the delegate it
 * was built with; the others throw ClassCastException. The container factory resolves its
 * dependencies on each call, the option accessor forwards to SentryOptions, and the scope callback
 * copies replay state and the current screen name. The delegate is the only state shared between
 * the methods.
 */
package app.runtime.tasks

import android.content.Context
import com.google.android.gms.internal.gtm.q6_2
import com.google.android.gms.internal.pal.ve_2
import countdown.CountdownListener
import countdown.CountdownSource
import holder.ValueHolder
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$3$2`
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.j0_2
import io.sentry.r2_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class CallbackAdapter(private val delegate: Any) : CountdownSource, io.sentry.util.d_2.a_2<Any?>, r2_2, wj.d_2<Any> {

    override fun onUpdate(task: CountdownListener) {
        // only checks that the held value is present
        (delegate as ValueHolder).value!!
    }

    /**
     * Every dependency is looked up at call time. The executor is resolved with the delegate as
     * its qualifier, so the delegate must be a wj.o_2 and the resolved value must be an Executor,
     * or the cast fails.
     */
    override fun e(container: wj.p_2): Any {
        val qualified = delegate as wj.o_2<*>
        return com.google.firebase.heartbeatinfo.a_2(
            container.a(Context::class.java),
            container.a(pj.e_2::class.java).e(),
            container.h(tk.c_2::class.java),
            container.d(sl.f_2::class.java),
            container.f(qualified) as Executor
        )
    }

    override fun f(): Any? {
        return SentryOptions.d(delegate as SentryOptions)
    }

    override fun h(scope: j0_2) {
        val strategy: io.sentry.android.replay.capture.a_2 = delegate as SessionCaptureStrategy
        scope.m(strategy.c())
        val screen = scope.t()
        // A null screen leaves screenName null, and that null is stored below like any other
        // value.
        val screenName = if (screen != null) vy.o_2.f0('.', screen, screen) else null

        // stores the screen name and, when it changed, persists it off the main thread
        val screenDelegate = strategy.l
        // getAndSet swaps atomically, so the comparison below uses exactly the value that was
        // replaced, even when another thread writes at the same time.
        val oldValue = (screenDelegate.b as AtomicReference<Any?>).getAndSet(screenName)
        // Equal values, two nulls included, skip the task entirely.
        if (oldValue != screenName) {
            val task = `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$3$2`(
                oldValue,
                screenName,
                screenDelegate.d as io.sentry.android.replay.capture.a_2
            )
            val owner = screenDelegate.c as io.sentry.android.replay.capture.a_2
            val options = owner.a
            // When the thread check passes, the task is handed to ve_2.K under the name
            // CaptureStrategy.runInBackground, and h returns without running it here.
            if (options.threadChecker.a()) {
                ve_2.K(
                    io.sentry.android.replay.capture.a_2.j(owner),
                    options,
                    "CaptureStrategy.runInBackground",
                    q6_2(task, 1)
                )
                return
            }
            // Otherwise the task runs inline. Any Throwable is logged at ERROR and swallowed, so a
            // failing task does not propagate out of h.
            try {
                task.invoke()
            } catch (e: Throwable) {
                options.logger.c(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
            }
        }
    }
}
