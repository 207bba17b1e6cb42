/*
 * Shows search results as one vertical list mixing section headers, horizontal rows of programs or
 * movies, and single cards, using four view types. getItemViewType maps each SearchItem subtype to
 * a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the
 * holder back by item kind, fills it and passes it to restoreState. Program and movie rows host
 * their own nested lists, whose contents are replaced from the section's items on every bind. The
 * inflater and a spacing size are kept only while attached, and scrollToTopPending lets the caller
 * reset the paged movie row on its next bind.
 */
package searchresults

import ui.recycler.ViewStateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LabelBinding
import app.ui.binding2.RecyclerBinding
import app.ui.binding2.ViewHolderBinding
import co.cytadex.television.search.presentation.adapter.program.ProgramOuterViewHolder
import kotlin.Unit
import app.list.ItemViewHolder
import app.list.PaginatedListHolder
import net.jalvatec.R
import app.recycler.BaseViewHolder
import search2.SearchEvent
import search2.SearchItem
import app.ui.text.TextItemHolder
class SearchResultsAdapter(
    private val onProgramClick: Function2<SearchEvent.SearchProgram, Int, Unit>,
    private val onMovieClick: Function2<SearchItem, Int, Unit>,
    private val onShortClick: Function2<SearchItem, Int, Unit>,
    private val isLoading: Function0<Boolean>,
    private val onLoadMore: Function0<Unit>,
    private val onDeleteRecentSearches: Function0<Unit>,
) : ViewStateAdapter<SearchItem, BaseViewHolder>(SearchResultsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // The when has no else branch, so a new SearchItem subtype must be mapped here before the
        // code compiles. ProgramItem, SearchItem and SubtitledItem share one view type and
        // ItemViewHolder; onBindViewHolder tells them apart by item kind.
        return when (item) {
            is SearchItem.ProgramSection, is SearchItem.ProgramList -> VIEW_TYPE_PROGRAM_ITEM
            is SearchItem.SectionHeaderItem -> VIEW_TYPE_TITLE
            is SearchItem.ProgramItem -> VIEW_TYPE_SHORT_ITEM
            is SearchItem.SearchItem, is SearchItem.SubtitledItem -> VIEW_TYPE_SHORT_ITEM
            is SearchItem.MovieSection, is SearchItem.ItemList -> VIEW_TYPE_MOVIE_ITEM
        }
    }

    /**
     * Read on attach and cleared on detach; passed to each card holder, which receives null if it
     * is created while this is unset.
     */
    private var itemSpacing: Int? = null

    // When set, the paged movie list is cleared and scrolled back to the start before the next bind
    var scrollToTopPending: Boolean = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater2 = LayoutInflater.from(recyclerView.context)
        itemSpacing = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRAM_ITEM -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val view = inflater2.inflate(R.layout.item_program_outer, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated root is cast to RecyclerView, so the row layout's root must be one;
                // it is passed twice to RecyclerBinding.
                val recyclerView = view as RecyclerView
                val binding = RecyclerBinding(0, recyclerView, recyclerView)
                ProgramOuterViewHolder(binding, onProgramClick)
            }

            VIEW_TYPE_MOVIE_ITEM -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val view = inflater2.inflate(R.layout.item_movie_outer, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val recyclerView = view as RecyclerView
                val binding = RecyclerBinding(0, recyclerView, recyclerView)
                // paginationIsAllowed is a lambda, so each check reads isLoading() and currentList
                // as they are at that moment, not as they were when the holder was created.
                PaginatedListHolder(
                    binding = binding,
                    onItemClick = onMovieClick,
                    // Only the results' row pages; the trend and recent rows are whole.
                    paginationIsAllowed = { isLoading() && currentList.any { it is SearchItem.MovieSection } },
                    retryPagination = onLoadMore,
                )
            }

            VIEW_TYPE_TITLE -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val view = inflater2.inflate(R.layout.item_title, parent, false)
                val layout = view as FrameLayout
                // Holds the id of the child currently looked up, reported if it is missing
                var missingId = R.id.txt_delete_resent_search
                // The id is set before each lookup, so the throw below names the first child not
                // found.
                val txtDelete = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_delete_resent_search) as TextView?
                if (txtDelete != null) {
                    missingId = R.id.txt_title_search
                    val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title_search) as TextView?
                    if (txtTitle != null) {
                        val binding = LabelBinding(layout, layout, txtDelete, txtTitle, 0)
                        return TextItemHolder(binding, onDeleteRecentSearches)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            VIEW_TYPE_SHORT_ITEM -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val binding = ViewHolderBinding.inflateMovieItem(inflater2, parent)
                ItemViewHolder(binding, itemSpacing)
            }

            else -> throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as BaseViewHolder
        val item = currentList[position]
        when (item) {
            is SearchItem.ProgramSection, is SearchItem.ProgramList -> {
                val programHolder = holder as ProgramOuterViewHolder
                val programAdapter = programHolder.itemContent
                val binding = programHolder.binding
                (binding.extra as RecyclerView).adapter = programAdapter
                // A ProgramSection supplies its own items; anything else reaching this branch is
                // cast to ProgramList, the only other kind mapped here.
                programAdapter.submitList((item as? SearchItem.ProgramSection)?.items ?: (item as SearchItem.ProgramList).items)
                restoreState(programHolder)
            }

            is SearchItem.MovieSection, is SearchItem.ItemList -> {
                val paginatedListHolder = holder as PaginatedListHolder
                // When the caller has set the flag, the nested list is scrolled to 0 and emptied
                // first, so the new items are submitted to an empty list rather than over the
                // previous one.
                if (scrollToTopPending) {
                    paginatedListHolder.getLayoutManager2()?.scrollToPosition(0)
                    paginatedListHolder.adapter.value.submitList(null)
                }
                paginatedListHolder.adapter.value.submitList((item as? SearchItem.MovieSection)?.items ?: (item as SearchItem.ItemList).items)
                // Reset after every movie-row bind, so only the first such bind after the flag is
                // set performs the reset.
                scrollToTopPending = false
            }

            is SearchItem.SearchItem, is SearchItem.SubtitledItem -> {
                // The index counts only card items, not the adapter position. For [Title, Movie
                // A, Movie B], B gets index 1 at position 2.
                val allMovies = currentList.filter { it is SearchItem.SearchItem || it is SearchItem.SubtitledItem }
                // indexOf matches by equality, so two equal cards both get the index of the first
                // one.
                val movieIndex = allMovies.indexOf(item)

                (holder as ItemViewHolder).bind(allMovies[movieIndex], onMovieClick, movieIndex)
            }

            is SearchItem.SectionHeaderItem -> {
                val titleHolder = holder as TextItemHolder
                val binding = titleHolder.binding
                val txtTitle = binding.recycler as TextView
                val txtDelete = binding.label as TextView
                val title = item.title
                txtTitle.text = title
                // The delete action shows only for a header whose title equals this fixed string
                // and whose holder has an onRetry callback; every other header sets it to GONE, so
                // a recycled header never keeps the button visible.
                if (title == "\u0622\u062e\u0631\u06cc\u0646 \u062c\u0633\u062a\u062c\u0648\u0647\u0627\u06cc \u0634\u0645\u0627" &&
                    titleHolder.onRetry != null
                ) {
                    txtDelete.visibility = View.VISIBLE
                    txtDelete.text = (binding.root as FrameLayout).context.getString(R.string.delete_resent_searched)
                    txtDelete.setOnClickListener { titleHolder.onRetry.invoke() }
                } else {
                    txtDelete.visibility = View.GONE
                }
            }

            is SearchItem.ProgramItem -> {
                val itemViewHolder = holder as ItemViewHolder
                // Program cards report clicks through onShortClick and, unlike movie cards, pass
                // the adapter position rather than an index among cards.
                itemViewHolder.bind(item, onShortClick, position)
            }
        }
        restoreState(viewHolder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Holders created after this inflate from the parent's context, and new card holders get a
        // null spacing.
        itemSpacing = null
        inflater2 = null
    }

    companion object {
        /**
         * The view type values only need to differ from one another; they link getItemViewType to
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_TITLE = 1543
        private const val VIEW_TYPE_MOVIE_ITEM = 1542
        private const val VIEW_TYPE_SHORT_ITEM = 1544
        private const val VIEW_TYPE_PROGRAM_ITEM = 1540
    }
}
