/*
 * Shows search program results as rows of poster and title, building each row's binding by hand
 * and passing clicks back to the caller with the row's position. Items come from the
 * BaseListAdapter list, diffed by ProgramDiffCallback, and onBindViewHolder reads currentList for
 * each row's text, image and click handler.
 */
package program.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.recycler.BaseListAdapter
import binding.ItemProgramInnerBinding
import co.cytadex.image.loadDrawable
import net.jalvatec.R
import search2.SearchEvent

class ProgramListAdapter(
    private val onItemClick: (SearchEvent.SearchProgram, Int) -> Unit
) : BaseListAdapter<SearchEvent.SearchProgram, ProgramViewHolder>(ProgramDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        // Uses the inflater property when non-null, else one from the parent; attachToRoot false
        // leaves adding the view to RecyclerView.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_program_inner, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.img_program_poster
        val imgProgramPoster = view.findViewById<ImageView>(R.id.img_program_poster)
        if (imgProgramPoster != null) {
            // missingId moves ahead before each lookup, so the exception names the first view not
            // found.
            missingId = R.id.txt_program_title
            val txtProgramTitle = view.findViewById<TextView>(R.id.txt_program_title)
            if (txtProgramTitle != null) {
                val binding = ItemProgramInnerBinding(view as LinearLayout, imgProgramPoster, txtProgramTitle)
                return ProgramViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.apply {
            txtProgramTitle.text = item.title
            imgProgramPoster.loadDrawable(item.image, R.drawable.ic_placeholder_loading_circle_black, null)
            // absoluteAdapterPosition is read at click time, since the bound position may be stale
            // after list changes.
            root.setOnClickListener { onItemClick.invoke(item, holder.absoluteAdapterPosition) }
        }
    }
}
