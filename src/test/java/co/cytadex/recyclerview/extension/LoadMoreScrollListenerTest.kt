package co.cytadex.recyclerview.extension

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The next page is asked for once the visible rows reach the end of the list, and only then. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LoadMoreScrollListenerTest {

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 30
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun RecyclerView.layOut() {
        measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        layout(0, 0, 400, 500)
    }

    @Test
    fun loadsMoreOnlyWhenTheEndIsVisible() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = Rows()
        activity.setContentView(list)
        list.layOut()
        var loads = 0
        val listener = LoadMoreScrollListener(list) { loads++ }

        listener.onScrolled(list, 0, 10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, loads)

        // rows 21 to 25 on screen: the first visible row, not the last, counts
        list.scrollToPosition(25)
        list.layOut()
        listener.onScrolled(list, 0, 10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, loads)

        list.scrollToPosition(29)
        list.layOut()
        listener.onScrolled(list, 0, -10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, loads)

        listener.onScrolled(list, 0, 10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loads)
    }

    /** A smooth scroll to a far row (the TV grid's to its selected channel) ends with the row centred, then calls back; a row out of range is never called back. */
    @Test
    fun aSmoothScrollCentresAFarRowThenCallsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = Rows()
        activity.setContentView(list)
        list.layOut()
        var done = 0

        list.scrollToPosition(20, flags = 2) { done++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // centred in the list as the window lays it out (its height, not the 500 above)
        assertEquals((list.height - 100) / 2, list.findViewHolderForAdapterPosition(20)!!.itemView.top)
        assertEquals(1, done)

        list.scrollToPositionSmoothly(30, 2) { done++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, done)
    }
}
