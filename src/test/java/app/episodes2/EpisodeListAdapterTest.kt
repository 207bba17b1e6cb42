/*
 * Binds three rows to the episode list adapter with a recording EpisodeActions and drives them
 * through a real RecyclerView, checking which callbacks fire and in what order. The list must be
 * measured and laid out before its view holders exist. The expected calls show a guide row's tap
 * expanding before it scrolls.
 */
package app.episodes2

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.epg.EpgByDescriptorLiveStructHeader
import app.epg.EpgByDescriptorLiveStructItem
import app.epg.EpisodeByDateFooter
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import episodes.EpisodeActions
import net.jalvatec.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The live page's episode list: the footer asks for the day before, a collapsed guide row expands and scrolls to itself. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class EpisodeListAdapterTest {
    @Test fun theFooterAndAGuideRowReportTheirActions() {
        val calls = mutableListOf<String>()
        // Each callback appends a tagged string, so the final list checks both the values passed
        // and the call order.
        val adapter = EpisodeListAdapter(object : EpisodeActions {
            override fun onIdSelected(id: Long?) { calls += "day $id" }
            override fun scrollToPosition(position: Int) { calls += "scroll $position" }
            override fun onRetry(descriptor: Int) { calls += "expand $descriptor" }
            override fun onBack() {}
            override fun onSearch(clipId: String?, descriptor: String?, rowPosition: Int, clip: Boolean?) {}
            override fun onEpisodeAction(episode: Episode, index: Int) {}
        })
        adapter.submitList(listOf(
            EpisodeByDateFooter(1_700_000_000_000L, android.R.string.ok),
            EpgByDescriptorLiveStructHeader("One"),
            EpgByDescriptorLiveStructItem("e1", 0L, "News", "Summary", false),
        ))
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Exact 1080 by 4000 px bounds are tall enough to bind all three rows; without this
        // layout, findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_episode_see_more).performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // The footer passes its own time, and the guide row reports 2, matching its adapter
        // position, to both calls, with the expand call first.
        assertEquals(listOf("day 1700000000000", "expand 2", "scroll 2"), calls)
    }
}
