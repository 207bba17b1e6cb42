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
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.Unit
import app.list.ItemViewHolder
import app.list.PaginatedListHolder
import net.jalvatec.R
import app.recycler.BaseViewHolder
import search2.SearchEvent
import searchmodels.SearchItem
import app.ui.text.TextItemHolder
/**
 * Mixed search list of titles, a program row, paged movies, single movies and short videos.
 */
class SearchResultsAdapter(
    private val onProgramClick: Function2<SearchEvent.SearchProgram, Int, Unit>,
    private val onMovieClick: Function2<SearchItem, Int, Unit>,
    private val onShortClick: Function2<SearchItem, Int, Unit>,
    private val isLoading: Function0<Boolean>,
    private val onLoadMore: Function0<Unit>,
    private val onDeleteRecentSearches: Function0<Unit>,
) : ViewStateAdapter<SearchItem>(SearchResultsDiffCallback()) {

    /**
     * The when is exhaustive over SearchItem, so a new subtype needs its own branch here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return when (item) {
            is SearchItem.Programs -> VIEW_TYPE_PROGRAM_ITEM
            is SearchItem.Title -> VIEW_TYPE_TITLE
            is SearchItem.ShortVideo -> VIEW_TYPE_SHORT_ITEM
            is SearchItem.Movie -> VIEW_TYPE_MOVIE_ITEM
            is SearchItem.PagedMovies -> VIEW_TYPE_MOVIE_ITEM
        }
    }

    /**
     * Pixel size read on attach. It is null before attach and after detach.
     */
    private var itemSpacing: Int? = null

    // When set, the paged movie list is cleared and scrolled back to the start before the next bind
    private var scrollToTopPending: Boolean = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater2 = LayoutInflater.from(recyclerView.context)
        itemSpacing = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRAM_ITEM -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val view = inflater2.inflate(R.layout.item_program_outer, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout root must itself be a RecyclerView, and it serves as both root and
                // list.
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
                val binding = androidx.paging.j_2(recyclerView, recyclerView)
                PaginatedListHolder(
                    paginatedListBinding = binding,
                    onItemClick = onMovieClick,
                    isLoading = isLoading,
                    onLoadMore = onLoadMore,
                )
            }

            VIEW_TYPE_TITLE -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val view = inflater2.inflate(R.layout.item_title, parent, false)
                // The title layout root must be a FrameLayout.
                val layout = view as FrameLayout
                // Holds the id of the child currently looked up, reported if it is missing
                var missingId = R.id.txt_delete_resent_search
                val txtDelete = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_delete_resent_search) as TextView?
                if (txtDelete != null) {
                    missingId = R.id.txt_title_search
                    val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title_search) as TextView?
                    if (txtTitle != null) {
                        val binding = LabelBinding(layout, layout, txtDelete, txtTitle, 0)
                        return TextItemHolder(binding, onDeleteRecentSearches)
                    }
                }
                // Reached only when a child lookup returned null. missingId then holds that
                // child's id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            VIEW_TYPE_SHORT_ITEM -> {
                val inflater2 = inflater2 ?: LayoutInflater.from(parent.context)
                val binding = ViewHolderBinding.inflateMovieItem(inflater2, parent)
                // itemSpacing is null if this runs before attach.
                ItemViewHolder(binding, itemSpacing)
            }

            else -> throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Every holder type here extends BaseViewHolder. It is registered after binding, whatever
        // the item kind.
        val viewHolder = holder as BaseViewHolder
        val item = differ.currentList[position]
        when (item) {
            is SearchItem.Programs -> {
                val programHolder = holder as ProgramOuterViewHolder
                val programAdapter = programHolder.programAdapter
                val binding = programHolder.binding
                (binding.recyclerView as RecyclerView).adapter = programAdapter.value
                programAdapter.value.submitList(item.programs)
                (binding.recyclerView as RecyclerView).post(androidx.activity.e_2(programHolder, 3))
            }

            is SearchItem.PagedMovies -> {
                val paginatedListHolder = holder as PaginatedListHolder
                if (scrollToTopPending) {
                    paginatedListHolder.layoutManager()?.y0(0)
                    // Submitting null first drops the old movies, so the new results replace them
                    // outright instead of being diffed against them.
                    paginatedListHolder.adapter.value.submitList(null)
                }
                paginatedListHolder.adapter.value.submitList(item.movies)
                // The flag is cleared after any PagedMovies bind, whether or not it was set.
                scrollToTopPending = false
            }

            is SearchItem.Movie -> {
                // The index counts only Movie items, not the adapter position. For [Title, Movie
                // A, Movie B], B gets index 1 at position 2.
                val allMovies = differ.currentList.filterIsInstance<SearchItem.Movie>()
                val movieIndex = allMovies.indexOf(item)

                (holder as ItemViewHolder).bind(allMovies[movieIndex], onMovieClick, movieIndex)
            }

            is SearchItem.Title -> {
                val titleHolder = holder as TextItemHolder
                val binding = titleHolder.binding
                val txtTitle = binding.txtTitleSearch as TextView
                val txtDelete = binding.txtDeleteRecentSearch as TextView
                val title = item.title
                txtTitle.text = title
                // The delete link appears only for this exact title and only when a callback
                // exists. Every other title hides it, so recycled rows never keep it.
                if (title == "\u0622\u062e\u0631\u06cc\u0646 \u062c\u0633\u062a\u062c\u0648\u0647\u0627\u06cc \u0634\u0645\u0627" &&
                    titleHolder.onDeleteRecentSearches != null
                ) {
                    txtDelete.visibility = View.VISIBLE
                    txtDelete.text = (binding.container as FrameLayout).context.getString(R.string.delete_resent_searched)
                    txtDelete.setOnClickListener { titleHolder.onDeleteRecentSearches?.invoke() }
                } else {
                    txtDelete.visibility = View.GONE
                }
            }

            is SearchItem.ShortVideo -> {
                val itemViewHolder = holder as ItemViewHolder
                // Short videos report their adapter position, unlike movies, which report their
                // index among movies.
                itemViewHolder.bind(item, onShortClick, position)
            }
        }
        super.registerViewHolder(viewHolder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        itemSpacing = null
        inflater2 = null
    }

    /**
     * The values only need to be distinct. Both getItemViewType and onCreateViewHolder switch on
     * them.
     */
    companion object {
        private const val VIEW_TYPE_TITLE = 1543
        private const val VIEW_TYPE_MOVIE_ITEM = 1542
        private const val VIEW_TYPE_SHORT_ITEM = 1544
        private const val VIEW_TYPE_PROGRAM_ITEM = 1540
    }
}
