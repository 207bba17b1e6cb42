package sectiontitle

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The title row above a page's paged list; it shows only while the title is not empty. */
class SectionTitleAdapter(private var count: Int = 0) : RecyclerView.Adapter<SectionTitleAdapter.TitleHolder>() {

    class TitleHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var title: String = ""

    fun setTitle(title: String) {
        this.title = title
        count = if (title.isEmpty()) 0 else 1
        notifyDataSetChanged()
    }

    fun submitItem(title: String) = setTitle(title)

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.view.text = title
    }
}
