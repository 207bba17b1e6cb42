/*
 * Drives a list footer that shows at most one row: a progress spinner, a retry button or an end
 * marker. setPagingType picks the row by submitting a one-item list, or null to clear it.
 * getItemViewType maps that item to a view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder wires retry clicks to the constructor callback. The inflater is created in
 * onAttachedToRecyclerView, so the adapter must be attached before any holder is made.
 */
package app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.StreamBinding
import androidx.viewbinding.ViewBindings
import net.jalvatec.R

class PagingAdapter(private val retryPagination: () -> Unit) :
    ListAdapter<PagingType, RecyclerView.ViewHolder>(
        PagingItemCallback()
    ) {
    companion object {
        const val LOADING_TYPE = 1537
        const val RETRY_TYPE = 1538
        const val ENDPOINT_TYPE = 1539
    }

    /**
     * These prebuilt one-element lists are reused on every submit, so the diff sees equal content
     * as no change.
     */
    private val loadingTypes = listOf(PagingType.Loading)
    private val retryTypes = listOf(PagingType.Retry)
    private val endPointTypes = listOf(PagingType.EndPoint)

    /**
     * This starts as null, so the first setPagingType call always submits a list.
     */
    private var pagingType: PagingType? = null

    fun setPagingType(pagingType: PagingType) {

        // Data objects compare equal to themselves, so repeating the current type skips the submit
        // entirely.
        if (this.pagingType == pagingType) return // avoid duplicates
        this.pagingType = pagingType

        when (pagingType) {
            is PagingType.None -> submitList(null)
            is PagingType.Loading -> submitList(loadingTypes)
            is PagingType.Retry -> submitList(retryTypes)
            is PagingType.EndPoint -> submitList(endPointTypes)
        }
    }


    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class EndPointViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class RetryViewHolder(
        val binding: StreamBinding,
        val retryPagination: () -> Unit
    ) :
        RecyclerView.ViewHolder(binding.primary as FrameLayout) {
    }

    /**
     * Reading this before the adapter is attached throws UninitializedPropertyAccessException.
     */
    lateinit var layoutInflater: LayoutInflater

    /**
     * The else branch covers EndPoint, and None never lands in the list because setPagingType
     * submits null for it.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is PagingType.Loading -> LOADING_TYPE
        is PagingType.Retry -> RETRY_TYPE
        else -> ENDPOINT_TYPE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LOADING_TYPE -> {
                //do nothing
            }

            RETRY_TYPE -> {
                val retryViewHolder = holder as RetryViewHolder
                (retryViewHolder.binding.secondary as Button).setOnClickListener {
                    retryViewHolder.retryPagination.invoke()
                }
            }

            ENDPOINT_TYPE -> {
                //do nothing
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            LOADING_TYPE -> {
                // The layout is inflated against the parent for its layout params but not
                // attached, because RecyclerView attaches it itself.
                val view = layoutInflater.inflate(R.layout.item_paging_loading, parent, false)
                // the inflated layout must contain its required child view
                if ((ViewBindings.findChildViewById<View>(view, R.id.pb_footer_kids_collection) as ProgressBar?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.pb_footer_kids_collection)
                    )
                }
                // The layout root must be a FrameLayout, otherwise this cast throws.
                LoadingViewHolder(view as FrameLayout)
            }

            RETRY_TYPE -> {
                val view = layoutInflater.inflate(R.layout.item_paging_retry, parent, false)
                // The retry button is kept in the binding so that bind can attach the click
                // listener to it.
                val button = ViewBindings.findChildViewById<View>(view, R.id.btn_retry_paging) as Button?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.btn_retry_paging)
                    )
                val bindImpl = StreamBinding(view as FrameLayout, button, 0)
                RetryViewHolder(bindImpl, retryPagination)
            }

            ENDPOINT_TYPE -> {
                val view = layoutInflater.inflate(R.layout.item_paging_end_point, parent, false)
                // The end-point layout only has to contain this child, and the view is not used
                // afterwards.
                if ((ViewBindings.findChildViewById<View>(view, R.id.end_page_footer_kids_collection) as View?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.end_page_footer_kids_collection)
                    )
                }
                EndPointViewHolder(view as FrameLayout)
            }

            else -> throw IllegalArgumentException("Unknown item type at  ${viewType}: ${Int::class.java}")
        }


}
