/*
 * A single Runnable that picks one of several unrelated actions by kind. It casts target to the
 * type that kind needs, so a target of another type throws ClassCastException. Kind 0 repeats the
 * grid fragment's list-commit handling. Kind 1 reports an ad load timeout. Kinds 2 to 4 call
 * members of their targets, 5 hides a LinearLayout, and any other kind releases one reference from
 * a RefCountReleaser.
 */
package co.cytadex.television.presentation.fragments.live.gridchannel.viewpager

import state.updateState
import ads.AdLoader
import android.view.View
import android.widget.LinearLayout
import co.cytadex.television.presentation.fragments.channelarchive.ScrollToPositionRunnable
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.e_2
import io.sentry.b4_2
import java.io.IOException
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import refcount.RefCountReleaser

internal class ViewPagerDispatchTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ChannelLiveGridFragment
                // The first call only marks the grid as loaded; later calls scroll to the selected channel.
                if (!fragment.firstLoad) {
                    fragment.firstLoad = true
                } else {
                    val channelViewModel = fragment.channelViewModel
                    val channelType = fragment.channelType
                    val isAllType = channelType == channelViewModel.allCategoryKey
                    // Example: on a category tab equal to the selected channel's typeName,
                    // indexOfType is used. A null selection or a different tab yields null, and
                    // nothing is posted.
                    val selectedIndex = if (isAllType) {
                        channelViewModel.getSelectedChannel()?.indexOfAll
                    } else {
                        val matchesType = channelType == channelViewModel.getSelectedChannel()?.typeName
                        if (matchesType) channelViewModel.getSelectedChannel()?.indexOfType else null
                    }
                    selectedIndex?.let {
                        fragment.binding!!.list.post(ScrollToPositionRunnable(it, 1, fragment))
                    }
                }
            }
            1 -> {
                val adLoader = target as AdLoader
                // The timeout is reported as an IOException before the loader's state is
                // refreshed.
                adLoader.handleAdLoadError(IOException("Ad loading timed out"))
                adLoader.updateState()
            }
            2 -> {
                val service = target as b4_2
                val executor = service.a
                try {
                    // Schedule and cancel far-future tasks, then purge the queue.
                    for (i in 0 until 40) {
                        executor.schedule(service.c, 365L, TimeUnit.DAYS).cancel(true)
                    }
                    executor.purge()
                } catch (e: RejectedExecutionException) {
                }
            }
            3 -> (target as e_2).h(true)
            4 -> (target as SystemEventsBreadcrumbsIntegration).o()
            5 -> (target as LinearLayout).setVisibility(View.GONE)
            else -> {
                // Example: a count of 2 becomes 1 and nothing else happens. A count of 1 becomes 0
                // and onZero runs. A count of 0 becomes -1, which is stored, and the run then
                // throws with "-1" as the message.
                val releaser = target as RefCountReleaser
                val updated = releaser.count - 1
                releaser.count = updated
                if (updated <= 0) {
                    if (updated < 0) throw IllegalStateException(releaser.count.toString())
                    releaser.onZero.invoke()
                }
            }
        }
    }
}
