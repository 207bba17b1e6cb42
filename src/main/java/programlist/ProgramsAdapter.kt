/*
 * Shows a fixed list of related programmes as rows of poster and title, built from the
 * item_program_of_tag_by_id layout. Each bind fills the row from the list entry at its position.
 * It also sets a click that passes the programme id to the listener's logScreen.
 */
package programlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.image.loadCenterCropImage
import net.jalvatec.R
import tag.ProgramOfTagById.RelatedProgram

/** The tag page's related programmes: poster and title; a tap opens the programme. Written from TagByIdAdapter, its caller. */
class ProgramsAdapter(
    private val items: List<RelatedProgram>,
    private val listener: AnalyticsListener,
) : RecyclerView.Adapter<ProgramsAdapter.ProgramViewHolder>() {

    /**
     * The holder keeps the root, poster and title found once at creation, so binding does no view
     * lookups.
     */
    class ProgramViewHolder(val root: LinearLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_program_of_tag_by_id, parent, false) as LinearLayout
        return ProgramViewHolder(root, root.findViewById(R.id.img_poster), root.findViewById(R.id.txt_title))
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = items[position]
        holder.title.text = program.title.orEmpty()
        // Only a non-null image starts a load. The same placeholder serves for loading and for
        // errors, and the path is built from programImages and the image value.
        program.image?.let {
            holder.image.loadCenterCropImage(buildDefaultImagePath("programImages", it), 0, R.drawable.ic_placeholder_tw_16_9_black, R.drawable.ic_placeholder_tw_16_9_black)
        }
        // A programme with a null id does nothing when tapped.
        holder.root.setOnClickListener { program.programId?.let(listener::logScreen) }
    }

    /**
     * The list is given at construction, so the count never changes for this adapter.
     */
    override fun getItemCount(): Int = items.size
}
