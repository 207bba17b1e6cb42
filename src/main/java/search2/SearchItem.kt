package search2

import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType

/**
 * A row of the search results list (ClickListener hands a clicked one to its holder's callback).
 */
sealed class SearchItem {
    /** A film or series card: a result, a recent search. */
    data class SearchItem(
        val id: String?,
        val title: String?,
        val coverImageUrl: String?,
        val contentType: ContentType?,
        val ageGroup: Int? = null,
        val eventType: EventType? = null,
        val eventOrder: Int? = null,
        val sectionTitle: String? = null,
        val sectionOrder: Int? = null,
        val sectionSize: String? = null,
    ) : search2.SearchItem() {
        val imageUrl: String? get() = coverImageUrl
    }

    /** A trending film or series card. */
    data class SubtitledItem(
        val id: String,
        val title: String,
        val imageUrl: String,
        val ageGroup: Int?,
        val contentType: ContentType?,
        val eventOrder: Int?,
        val sectionOrder: Int?,
        val sectionSize: String?,
        val eventType: EventType? = null,
    ) : search2.SearchItem()

    /** A program card. */
    data class ProgramItem(val program: SearchEvent.SearchProgram) : search2.SearchItem()

    data class SectionHeaderItem(val title: String) : search2.SearchItem()

    /** A row of cards. */
    data class ItemList(val items: List<search2.SearchItem>) : search2.SearchItem()

    /** A row of program cards. */
    data class ProgramList(val items: List<SearchEvent.SearchProgram>) : search2.SearchItem()

    /** The paged grid of film and series results. */
    data class MovieSection(override val items: List<SearchItem>) : SearchGroupItem()

    /** The program results. */
    data class ProgramSection(val items: List<SearchEvent.SearchProgram>) : search2.SearchItem()

    /** A section whose items grow page by page. */
    sealed class SearchGroupItem : search2.SearchItem() {
        abstract val items: List<search2.SearchItem>
    }
}
