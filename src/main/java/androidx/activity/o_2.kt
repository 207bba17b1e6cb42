/*
 * Packs a target object and an action code into a Runnable; run() casts b to the type that code a
 * implies and performs that one action. Codes 0 to 5 act on an activity, an accessibility
 * delegate, a view holder, a Lottie drawable, FirebaseMessaging and an error handler. Any other
 * code treats b as SentryOptions and rewrites an app-start profiling config file in its cache
 * directory. Exceptions reach the caller of run() except in branches 0, 3 and the SentryOptions
 * one, which catch them.
 */
package androidx.activity

import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import animation.DrawableRunnable
import co.cytadex.shorts.presentation.player.PlayerAdCallbacks
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.messaging.FirebaseMessaging
import display.DisplayCallbacks
import files.FileHelper
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.b5_2
import io.sentry.protocol.TransactionNameSource
import io.sentry.x2_2
import io.sentry.y2_2
import messages.InAppMessage
import net.jalvatec.features.kid.home.adapter.character.BannerCircleViewHolder
import app.ui.binding2.ViewHolderBinding
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter

/**
 * Runs one of several deferred actions on [b]; [a] selects the action.
 */
class o_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Keeps only the error handler and fixes the code at 5; message and reason are dropped.
     */
    constructor(
        callbacks: DisplayCallbacks.ErrorHandler,
        message: InAppMessage,
        reason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
    ) : this(callbacks, 5)

    override fun run() {
        when (a) {
            0 -> {
                val activity = b as ComponentActivity
                try {
                    ComponentActivity.i(activity)
                } catch (e: IllegalStateException) {
                    // Only these exact messages are swallowed; the same exception type with any
                    // other message is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            1 -> (b as AndroidComposeViewAccessibilityDelegateCompat).apply {
                // Each beginSection is closed in finally, so the trace sections stay balanced even
                // when the step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    d.a(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {

                    n()
                } finally {
                    Trace.endSection()
                }
                // Reached only when both steps return normally; if either throws, L keeps its old
                // value.
                L = false
            }
            2 ->  (b as BannerCircleViewHolder).apply {
                (binding.recyclerView as RecyclerView).adapter=adapter.value
            }

            3 -> (b as LottieDrawable).apply {
                val semaphore = Y
                val layer = p

                if (layer != null) {
                    try {
                        // The semaphore is held across layer.t; finally releases it however the
                        // block ends.
                        semaphore.acquire()

                        layer.t(b.e())

                        if (LottieDrawable.s0 && L) {
                            // The main-thread Handler and its runnable are created together on
                            // first need and reused, so later calls only post p0.
                            if (Z == null) {
                                Z = Handler(Looper.getMainLooper())
                                p0 = DrawableRunnable(this, 0)
                            }
                            Z.post(p0)
                        }

                    } catch (e: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }

            4 ->  (b as FirebaseMessaging).apply {
                if (f.b()) {
                    h()
                }
            }

            5 -> (b as DisplayCallbacks.ErrorHandler).apply {
                // Running with code 5 always ends in a NullPointerException for whoever calls
                // run().
                throw NullPointerException()
            }

            else -> (b as SentryOptions).apply {
                    val cacheDirPathWithoutDsn = cacheDirPathWithoutDsn
                    // Without a cache directory the branch does nothing.
                    if (cacheDirPathWithoutDsn != null) {
                        val deleteResult = File(
                            cacheDirPathWithoutDsn,
                            "app_start_profiling_config"
                        )

                        try {
                            // The old config file is deleted first, so when profiling is off or
                            // tracing is disabled no stale config remains.
                            FileHelper.delete(deleteResult)
                            // Example: isEnableAppStartProfiling true, isStartProfilerOnAppStart
                            // false and isTracingEnabled false reach the INFO log below, leaving
                            // no file. With only isStartProfilerOnAppStart true, a config built
                            // from PlayerAdCallbacks(false, null) is written.
                            if (isEnableAppStartProfiling || isStartProfilerOnAppStart) {
                                if (isStartProfilerOnAppStart || isTracingEnabled) {
                                    // If createNewFile returns false, for example because the file
                                    // still exists, nothing is written.
                                    if (deleteResult.createNewFile()) {
                                        val appStartTracingConfig: PlayerAdCallbacks =
                                            if (isEnableAppStartProfiling) {
                                                // internalTracesSampler is consulted only when app
                                                // start profiling is enabled; otherwise the fixed
                                                // PlayerAdCallbacks(false, null) is used.
                                                internalTracesSampler.a(
                                                    ViewHolderBinding(
                                                        b5_2(
                                                            "app.launch",
                                                            TransactionNameSource.CUSTOM,
                                                            "profile",
                                                            null
                                                        ), io.sentry.util.h.a().c()
                                                    )
                                                )
                                            } else PlayerAdCallbacks(
                                                false,
                                                null
                                            )
                                        val socketTag = y2_2(this, appStartTracingConfig)
                                        // use closes the writer and stream even if serialization
                                        // throws, and the error then goes to the catch below.
                                        deleteResult.outputStream().use { outputStream ->
                                            BufferedWriter(
                                                OutputStreamWriter(
                                                    outputStream,
                                                    x2_2.e
                                                )
                                            ).use { writer ->
                                                serializer.e(socketTag, writer)
                                            }
                                        }
                                    }
                                } else {
                                    logger.d(
                                        SentryLevel.INFO,
                                        "Tracing is disabled and app start profiling will not start."
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            // Any failure, including one from delete or serialization, is logged
                            // at ERROR and not rethrown, so run() returns normally.
                            logger.c(
                                SentryLevel.ERROR,
                                "Unable to create app start profiling config file. ",
                                e
                            )
                        }
                    }
            }
        }

    }

}
