/*
 * Runs one UI or lifecycle action chosen by the integer kind, after casting target to the type
 * that kind expects. The actions are: showing a kids-home tooltip popup, collapsing a toolbar
 * action view, continuing a side sheet settle, loading emoji font metadata, recreating an
 * activity, and cancelling a pending transport task. Any kind outside 0–7 falls to the else
 * branch, which sets an episode adapter. A target whose type does not match its kind fails with
 * ClassCastException at the cast.
 */
package app.dispatch

import android.os.Trace

import app.util.color.FontBuffers
import app.util.color.TypefaceLoader
import app.util2.ActivityRecreation
import app.util2.CallbacksTokenTask
import app.util2.UnregisterCallbacksTask

import coil.compose.`AsyncImagePainter$updateRequest$2$1`

import com.google.firebase.messaging.r0_2

import androidx.viewbinding.ViewBindings
import player.PlayerController
import tasks.PostedTask
import tracing.TypefaceTrace
import androidx.compose.foundation.gestures.snapping.f_2

/** Runs the task selected by [kind] on [target]. */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Kind is fixed at construction, so the same instance repeats the same branch every time it
     * runs.
     */
    override fun run() {
        when (kind) {
            7 -> { // show the kids home tooltip, if any
                val fragment = target as net.jalvatec.features.kid.home.KidsHomeFragment
                val state = fragment.kidsHomeViewModel.store.state.value
                (state as com.jalvatec.kmp.editorial.presentation.homekids.ParentalControlState).tooltipText?.let { text ->
                    val binding = fragment.binding!!
                    val childView = binding.tooltipAnchor
                    val view = fragment.F().inflate(net.jalvatec.R.layout.view_tooltip, null, false)
                    val tooltipView = ViewBindings.findChildViewById<android.view.View>(view, net.jalvatec.R.id.tvTooltipText) as android.widget.TextView?
                    if (tooltipView == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(net.jalvatec.R.id.tvTooltipText)
                        )
                    }
                    val popupContainer = view as android.widget.LinearLayout
                    val callbacks = `AsyncImagePainter$updateRequest$2$1`()
                    callbacks.a = popupContainer
                    tooltipView.text = text
                    // -2 is WRAP_CONTENT for both width and height; the popup starts non-focusable
                    // and closes on outside touches.
                    val popupWindow = android.widget.PopupWindow(popupContainer, -2, -2, false).apply {
                        isOutsideTouchable = true
                        isFocusable = false
                    }
                    // The popup is not shown here; it is handed to a task posted to the anchor
                    // view's queue along with the callbacks holder.
                    childView.post(PostedTask(callbacks, childView, popupWindow, 2))
                }
                // Runs even when there was no text, so the view model is told the tooltip was
                // handled in both cases.
                fragment.kidsHomeViewModel.onTooltipHandled()
            }
            6 -> { // collapse the expanded action view
                val toolbar = target as androidx.appcompat.widget.Toolbar
                // Either null link in the chain makes this do nothing.
                toolbar.L?.b?.collapseActionView()
            }
            0 -> { // continue settling the side sheet
                val runnable = target as com.google.android.material.sidesheet.SideSheetBehavior.d_2
                // b is reset to false before the settle check, whatever the outcome.
                runnable.b = false
                val viewDragHelper = runnable.`this$0`.i
                // If there is no drag helper or settling has finished, the stored state a is
                // applied only when outer.h is 2; while settling continues, runnable.a is called
                // again with that same value.
                if (viewDragHelper == null || !viewDragHelper.continueSettling()) {
                    val outer = runnable.`this$0`
                    if (outer.h == 2) {
                        outer.x(runnable.a)
                    }
                } else {
                    runnable.a(runnable.a)
                }
            }
            1 -> { // load the emoji font metadata
                val callback = target as androidx.emoji2.text.g_2.b_2
                synchronized(callback.d) {
                    // Returns without loading when no listener is attached; the check is made
                    // under lock d.
                    if (callback.h == null) return
                }
                try {
                    val fetchResult = callback.d()
                    val status = fetchResult.resultCode
                    if (status == 2) {
                        synchronized(callback.d) {
                        }
                    }
                    // Only result code 0 continues; any other code throws and is reported through
                    // the catch below.
                    if (status != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($status)")
                    }
                    val config = try {
                        // Every beginSection has a matching endSection in a finally, so the trace
                        // sections stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(fetchResult)
                        TypefaceTrace.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            // The array holds the single fetch result, so index 0 selects it.
                            TypefaceLoader.impl.createFromFontInfo(callback.a, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val byteBuffer = FontBuffers.map(fetchResult.uri, callback.a)
                        // A font file that cannot be mapped, or a typeface that could not be
                        // built, becomes a failure reported to the listener.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val repo = f_2.N(byteBuffer)
                            androidx.emoji2.text.h(typeface, repo)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Success goes to listener b under the lock; callback.b() runs afterwards,
                    // outside the lock, on both the success and the failure path.
                    synchronized(callback.d) {
                        val listener = callback.h
                        listener?.b(config)
                    }
                    callback.b()
                } catch (t: Throwable) {
                    synchronized(callback.d) {
                        val listener = callback.h
                        listener?.a(t)
                    }
                    callback.b()
                }
            }
            2 -> {
                val holder = target as r0_2.a_2
                holder.a.getAction()
                holder.b.d(null)
            }
            3 -> {
                val player = target as PlayerController
                player.onPosted()
            }
            4 -> { // recreate the activity
                val activity = target as android.app.Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRecreation.mainHandler
                    val relaunchMethod = ActivityRecreation.relaunchMethod
                    val sdkInt = android.os.Build.VERSION.SDK_INT
                    // From API 28 a plain recreate is used with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the reflective relaunch method must exist, and on all
                        // these levels at least one stop method must exist; otherwise control goes
                        // to the plain recreate at the end.
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
                            (ActivityRecreation.stopMethod != null || ActivityRecreation.fallbackStopMethod != null)
                        ) {
                            try {
                                // The token and main thread are read reflectively; if either is
                                // null, control falls through to the plain recreate.
                                val binder = ActivityRecreation.tokenField.get(activity)
                                if (binder != null) {
                                    val activityThread = ActivityRecreation.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val newApplication = activity.application
                                        // The lifecycle callbacks are registered before the
                                        // relaunch, and a task carrying the token is posted to the
                                        // main handler.
                                        val newApplicationCallbacks = ActivityRecreation.LifecycleCallbacks(activity)
                                        newApplication.registerActivityLifecycleCallbacks(newApplicationCallbacks)
                                        mainHandler.post(CallbacksTokenTask(newApplicationCallbacks, binder))
                                        try {
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // The argument list must match the reflected
                                                // method's parameters; a mismatch throws, and the
                                                // catch falls back to the plain recreate.
                                                relaunchMethod.invoke(activityThread, binder, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Unregistering is posted from finally, so the
                                            // callbacks are removed even if the relaunch throws.
                                            mainHandler.post(UnregisterCallbacksTask(newApplication, newApplicationCallbacks))
                                        }
                                        // Returning here skips the plain recreate below.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached by every path that did not relaunch successfully.
                        activity.recreate()
                    }
                }
            }
            5 -> { // cancel the pending task and clear it
                val transport = target as io.grpc.internal.h
                val keepAlive = transport.e
                // The pending task is cancelled only if it has neither been cancelled nor started;
                // d is cleared in all cases.
                keepAlive?.let { if (!it.task.cancelled && !it.task.started) it.cancel() }
                transport.d = null
            }
            else -> {
                // Handles every kind not listed above, including negative values.
                val holder = target as net.jalvatec.features.editorialadapter.adapter.vod.large.VODEpisodeLargeViewHolder
                (holder.binding.recyclerView as androidx.recyclerview.widget.RecyclerView).adapter = holder.adapter.value as ui.vod.episodes.EpisodeAdapter
            }
        }
    }
}
