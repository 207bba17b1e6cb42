/*
 * One Runnable that branches on kind to run a deferred action on target. The actions are attaching
 * a lazily built adapter to a holder's RecyclerView, invoking a function, performing a posted
 * task, settling a session pending flag, restarting an auto-scroll job, stamping a tracker, or
 * dismissing a popup. target must have the type its kind expects, otherwise the cast throws
 * ClassCastException.
 */
package app.editorial.adapter

import android.os.SystemClock
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.collection.d0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionFlags
import co.cytadex.recyclerview.extension.restartScrollJob
import com.google.android.gms.internal.pal.ve_2
import deferred.PostedTask
import kotlin.jvm.functions.Function0
import io.sentry.android.core.a_2
import kidsrow.AutoScrollRowViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.jalvatec.features.editorialadapter.adapter.banner.large.BannerLargeViewHolder
import net.jalvatec.features.kid.home.adapter.vod.normal.VodEpisodeNormalViewHolder

class DelegateRunnable(
    val target: Any,
    val kind: Int,
) : Runnable
{
    // Ignores the collection and fixes kind to 5, so run stamps the tracker.
    constructor(tracker: a_2, collection: d0_2) : this(tracker, 5)

    override fun run()
    {
        when (kind)
        {
            0 -> {
                val holder = target as BannerLargeViewHolder
                // Reading adapterLazy.value builds the adapter on first access, and the view gets
                // it only when this runs.
                holder.binding.recyclerView.adapter = holder.adapterLazy.value
            }
            1 -> (target as Function0).invoke()
            2 -> (target as PostedTask).perform()
            3 -> {
                val flags = target as SessionFlags
                val pending = flags.pending
                // The result is true only when pending is true and cancelled is false. Pending
                // true with cancelled true becomes false, and pending false stays false.
                flags.pending = (!pending || !flags.cancelled) && pending
            }
            4 -> {
                val holder = target as AutoScrollRowViewHolder
                val binding = holder.binding
                val recyclerView = binding.recyclerView as RecyclerView
                val root = binding.root as LinearLayout
                val owner = ve_2.s(root)
                // Without a lifecycle owner the scroll runs on a main-thread scope.
                val scope = if (owner != null) owner.lifecycleScope else CoroutineScope(Dispatchers.Main)
                // The previous job goes into restartScrollJob, and the job it returns is kept on
                // the holder for the next restart.
                holder.scrollJob = recyclerView.restartScrollJob(scope, holder.scrollJob)
            }
            5 -> {
                val tracker = target as a_2
                // Records the current uptime first and then resets the atomic flag to false.
                tracker.h = SystemClock.uptimeMillis()
                tracker.i.set(false)
            }
            6 -> {
                // Same pattern as kind 0, but for a VodEpisodeNormalViewHolder.
                val holder = target as VodEpisodeNormalViewHolder
                (holder.binding.recyclerView as RecyclerView).adapter = holder.adapterLazy.value
            }
            else -> (target as PopupWindow).dismiss()
        }
    }
}
