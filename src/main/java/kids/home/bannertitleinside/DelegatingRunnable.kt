/*
 * Runs one of several unrelated actions on target, chosen by id, so one Runnable type can stand in
 * for many. Ids 0 and 5 attach a holder's inner adapter to its RecyclerView, ids 1 to 4 call a
 * method on a player, renderer, Sentry or startup-metrics object, and any other id acts on a
 * KidsAllInformationFragment. The target is cast to the type its id expects, so a mismatched pair
 * throws ClassCastException.
 */
package kids.home.bannertitleinside

import androidx.media3.exoplayer.hls.p_2
import androidx.recyclerview.widget.RecyclerView
import io.sentry.android.core.internal.util.a_2
import io.sentry.android.core.performance.AppStartMetrics
import net.jalvatec.features.editorialadapter.adapter.promotion.episodeswithbackground.PromotionEpisodeViewHolder
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import rendering.Renderer

class DelegatingRunnable(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val holder = target as KidsBannerTitleInsideViewHolder
                (holder.binding.recyclerView as RecyclerView).adapter = holder.adapter
            }
            1 -> (target as p_2).D()
            2 -> (target as Renderer).updateTime()
            3 -> (target as a_2).M(false)
            4 -> (target as AppStartMetrics).c()
            5 -> {
                val holder = target as PromotionEpisodeViewHolder
                holder.binding.recyclerView.adapter = holder.episodesAdapter
            }
            else -> {
                val t = target as KidsAllInformationFragment
                // The binding is read with !!, so the call is made only while the fragment reports
                // its view as available.
                if (t.isViewAvailable()) {
                    t.binding!!.recyclerView.i0(0)
                }
            }
        }
    }
}
