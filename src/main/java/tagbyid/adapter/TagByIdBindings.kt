package tagbyid.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View bindings of the tag page's rows, written from TagByIdAdapter and its holders (no generated binding was kept).
 */
class TagsOfTagByIdBinding(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val moreView: TextView,
    val lineBottom: View,
    val lineTop: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** item_programs_of_tag_by_id: the related programmes' row. */
class ProgramsOfTagByIdBinding(private val rootView: LinearLayout, val child: RecyclerView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
