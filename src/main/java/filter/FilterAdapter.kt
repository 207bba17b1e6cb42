/*
 * Shows a filter list in a RecyclerView with two row kinds: TITLE items get a heading row, and
 * every other render type gets a tappable filter row. The list is held by an AsyncListDiffer, so
 * new lists go through differ and all reads use differ.currentList. Views are found by hand in the
 * inflated layouts and wrapped in bindings, and a missing child view throws at creation. Tapping a
 * filter row hands its item to filterListener, and the item's isActive flag picks the row
 * background, the text color and whether the minus icon shows.
 */
package filter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.ui.binding2.LabelBinding
import co.cytadex.filter.presentation.FilterListener
import com.jalvatec.kmp.search.filter.domain.model.Filter
import androidx.appcompat.content.res.AppCompatResources
import app.data.SimpleTextBinding
import app.util.view.ViewInflater
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import search.filter.diff.FilterItemDiffCallback
import ui.extensions.makeInvisible
import ui.extensions.show2

class FilterAdapter(
    val filterListener: FilterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs submitted lists with FilterItemDiffCallback and pushes the changes to this adapter;
     * item count, view type and binding all read its currentList.
     */
    val differ = AsyncListDiffer<Filter.Item<*>>(this, FilterItemDiffCallback)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * View type 1 means a title row and 2 a filter row; onCreateViewHolder checks the same
     * numbers, so they must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return when (item.renderType) {
            Filter.FilterRenderType.TITLE -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = ViewInflater.inflate(parent, R.layout.filter_title_row_item, null, false)
            // The title layout must contain txt_filter_title; otherwise creation fails with a
            // NullPointerException that names the resource.
            val txtFilterTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_filter_title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.txt_filter_title)
                )
            return FilterTitleViewHolder(
                SimpleTextBinding(view as LinearLayout, txtFilterTitle, 4)
            )
        }

        val view = ViewInflater.inflate(parent, R.layout.filter_row_item, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // child not found, e.g. img_minus present but txt_item_title absent reports
        // txt_item_title.
        var missingId = R.id.img_minus
        val imgMinus = ViewBindings.findChildViewById<android.view.View>(view, R.id.img_minus) as ImageView?
        if (imgMinus != null) {
            missingId = R.id.txt_item_title
            val txtItemTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_item_title) as TextView?
            if (txtItemTitle != null) {
                missingId = R.id.view_btn_search
                val viewBtnSearch = ViewBindings.findChildViewById<android.view.View>(view, R.id.view_btn_search) as LinearLayout?
                if (viewBtnSearch != null) {
                    return FilterItemViewHolder(
                        LabelBinding(view as FrameLayout, imgMinus, txtItemTitle, viewBtnSearch, 3)
                    )
                }
            }
        }
        // Reached only when one of the three required children is absent from the filter row
        // layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Holders of any other class are left as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterTitleViewHolder -> {
                holder.binding.textView.text = differ.currentList[position].title
            }

            is FilterItemViewHolder -> {
                holder.bind(differ.currentList[position])
            }

            else -> {}
        }
    }

    inner class FilterTitleViewHolder(val binding: SimpleTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FilterItemViewHolder(val binding: LabelBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Background, text color and icon visibility are set on both branches of isActive, so a
         * recycled holder keeps nothing from its previous item.
         */
        fun bind(item: Filter.Item<*>) {
            val imgMinus = binding.view as ImageView
            val txtItemTitle = binding.label as TextView
            val viewBtnSearch = binding.recycler as LinearLayout
            txtItemTitle.text = item.title
            // The click listener is replaced on every bind, so a recycled row reports its current
            // item and not the one it showed before.
            viewBtnSearch.setOnClickListener {
                filterListener.onClickFilter(item)
            }
            if (item.isActive) {
                viewBtnSearch.background = AppCompatResources.getDrawable(
                    viewBtnSearch.context,
                    R.drawable.shape_neutral_radius_12_2pp
                )
                txtItemTitle.setTextColor(
                    ContextCompat.getColor(
                        txtItemTitle.context,
                        R.color.neutral_900
                    )
                )
                imgMinus.show2()
            } else {
                viewBtnSearch.background = AppCompatResources.getDrawable(
                    viewBtnSearch.context,
                    R.drawable.shape_trans_dark_radius_12_2pp
                )
                txtItemTitle.setTextColor(
                    ContextCompat.getColor(
                        txtItemTitle.context,
                        R.color.white
                    )
                )
                imgMinus.makeInvisible()
            }
        }
    }
}
