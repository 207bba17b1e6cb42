/*
 * Shows a fixed list of related tags, one row per tag. Each row is an inflated TextView that
 * serves as the holder's root view. Binding sets the tag's name and a click handler that passes
 * the tag's id to the listener's logUser.
 */
package taglist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import net.jalvatec.R
import tag.TagsOfTagById

/** The tag page's related tags as chips; a tap opens that tag's page. Written from TagByIdAdapter, its caller. */
class TagsAdapter(
    private val tags: List<TagsOfTagById.RelatedTag>,
    private val listener: AnalyticsListener,
) : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    class TagViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tag_of_tag_by_id, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        /**
         * A null name becomes empty text, so a recycled row never keeps the previous tag's name.
         */
        holder.name.text = tag.name.orEmpty()
        holder.name.setOnClickListener { listener.logUser(tag.tagId) }
    }

    override fun getItemCount(): Int = tags.size
}
