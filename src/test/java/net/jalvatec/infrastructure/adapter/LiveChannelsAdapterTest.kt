/*
 * Checks two list adapters by laying out a real RecyclerView under Robolectric and reading or
 * tapping its rows. Each test builds model objects, hands the adapter an ItemClickListener that
 * records what it receives, and then checks both the text each row binds and the item a tap passes
 * back.
 */
package net.jalvatec.infrastructure.adapter

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.jalvatec.R
import net.jalvatec.infrastructure.listener.ItemClickListener
import net.jalvatec.infrastructure.model.PlayableModel
import net.jalvatec.infrastructure.model.program.ProgramModel
import net.jalvatec.infrastructure.model.video.ChannelVideoModel
import net.jalvatec.infrastructure.model.video.VideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The older version's channel and episode lists: rows bound through butterknife, a tap hands on that row's item. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LiveChannelsAdapterTest {
    /**
     * A RecyclerView with no window binds no rows, so it is measured and laid out at an exact 1080
     * by 4000 size; 4000 pixels is tall enough that every row in these tests is created and
     * getChildAt can reach it.
     */
    private fun laidOut(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test fun aTapOnAChannelRowSelectsThatChannel() {
        // Ids 1 to 3 keep the three channels distinct, so the channel a tap hands on can be
        // checked against its position.
        val channels = listOf("One", "Two", "Three").mapIndexed { i, name ->
            ChannelVideoModel().apply { setId(i + 1); setName(name) }
        }
        // Recording every call, rather than only the last, lets the test check that exactly one
        // selection happened.
        val selected = mutableListOf<PlayableModel>()
        val listener = object : ItemClickListener {
            override fun onChannelSelected(channel: PlayableModel) { selected += channel }
            override fun onVideoSelected(video: VideoModel) {}
        }
        val list = laidOut(LiveChannelsAdapter(channels, listener))

        // With no scroll, the linear layout puts position 0 at the top, so child 1 is the "Two"
        // row.
        val row = list.getChildAt(1)
        assertEquals("Two", row.findViewById<TextView>(R.id.live_channel_tv)!!.text.toString())
        row.performClick()
        assertEquals(1, selected.size)
        // assertSame checks that the listener gets the list's own object, not an equal one.
        assertSame(channels[1], selected[0])
    }

    @Test fun programEpisodesShowAHeaderRowForIdMinusOneAndHandOnATappedEpisode() {
        val program = ProgramModel().apply { setTitle("Program") }
        val header = VideoModel(-1, "Other episodes")
        val episode = VideoModel(7).apply { setProgramModel(program); setVideoTitle("Part 3") }
        val picked = mutableListOf<VideoModel>()
        val listener = object : ItemClickListener {
            override fun onChannelSelected(channel: PlayableModel) {}
            override fun onVideoSelected(video: VideoModel) { picked += video }
        }
        val list = laidOut(ProgramEpisodesAdapter(listOf(header, episode), listener, true))

        // The header row binds its text to a different view id than the episode rows do.
        assertEquals("Other episodes", list.getChildAt(0).findViewById<TextView>(R.id.header_title_tv)!!.text.toString())
        val row = list.getChildAt(1)
        // An episode row shows its program's title in the title view and the episode's own title
        // in the body view.
        assertEquals("Program", row.findViewById<TextView>(R.id.video_title_tv)!!.text.toString())
        assertEquals("Part 3", row.findViewById<TextView>(R.id.video_body_tv)!!.text.toString())
        // The header is tapped first, so the single recorded pick shows that a header tap hands
        // nothing on.
        list.getChildAt(0).performClick()
        row.performClick()
        assertEquals(listOf(episode), picked)
    }
}
