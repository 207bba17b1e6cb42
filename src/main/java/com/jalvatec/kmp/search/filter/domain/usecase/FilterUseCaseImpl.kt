/*
 * Turns the repository's search config into one flat list of filter rows for the UI, then restores
 * earlier selections. Four sections follow in fixed order (genres, countries, age levels and
 * production years), each opened by a TITLE row whose itemType is NONE. Earlier selections are
 * carried over only by matching titles against activeItems.
 */
package com.jalvatec.kmp.search.filter.domain.usecase

import app.search.filter.FilterData
import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository

/**
 * Builds the filter list as sections, each a TITLE header with data null followed by its
 * selectable items.
 */
class FilterUseCaseImpl(
    private val repository: FilterRepository
) : FiltersUseCase {

    /* -------------------------------------------------------------
     *  INVOKE  – build the UI filter list from the search config
     * ------------------------------------------------------------- */
    override suspend fun invoke(activeItems: List<Filter.Item<*>>): Result<FilterData> {
        // Fetch raw config
        val dto = repository.getConfig().getOrElse { return Result.failure(it) }
        // A failed fetch has already returned its error through getOrElse; a null config still
        // counts as success, giving a FilterData built with its default arguments.
        if (dto == null) return Result.success(FilterData())

        // Gregorian bounds of the Persian-year ranges below
        val yearStart = 2001
        // Both bounds are shared by the year rows below: yearStart closes the first range and
        // opens the second, and yearEnd joins the second and third. Year data is Pair(lower,
        // upper), with null meaning an open end: the first range has no lower bound, and the last
        // takes its upper bound from dto.year.gregorian?.end, which may be null.
        val yearEnd = 2016

        // Build mutable list of UI items
        val items = mutableListOf<Filter.Item<*>>()

        /* ---------- MAIN CATEGORY ---------- */
        items.add(
            Filter.Item(
                title = "دسته بندی",
                itemType = Filter.ItemType.NONE,
                renderType = Filter.FilterRenderType.TITLE,
                data = null
            )
        )

        // Genre and country rows use the raw string both as the shown title and as data.
        dto.genres.forEach { genre ->
            items.add(
                Filter.Item(
                    title = genre,
                    itemType = Filter.ItemType.GENRE,
                    renderType = Filter.FilterRenderType.ITEM,
                    data = genre
                )
            )
        }

        /* ---------- COUNTRY ---------- */
        items.add(
            Filter.Item(
                title = "کشور سازنده",
                itemType = Filter.ItemType.NONE,
                renderType = Filter.FilterRenderType.TITLE,
                data = null
            )
        )

        dto.countries.forEach { country ->
            items.add(
                Filter.Item(
                    title = country,
                    itemType = Filter.ItemType.COUNTRY,
                    renderType = Filter.FilterRenderType.ITEM,
                    data = country
                )
            )
        }

        /* ---------- AGE LEVEL ---------- */
        items.add(
            Filter.Item(
                title = "رده سنی",
                itemType = Filter.ItemType.NONE,
                renderType = Filter.FilterRenderType.TITLE,
                data = null
            )
        )

        // Age rows show the name and range but carry englishName as data; for example, start 3 and
        // end 7 give a title ending in ". (3 - 7)".
        dto.ageLevel.forEach { ageLevel ->
            val titleWithRange = "${ageLevel.name} . (${ageLevel.start} - ${ageLevel.end})"
            items.add(
                Filter.Item(
                    title = titleWithRange,
                    itemType = Filter.ItemType.AGE_LEVEL,
                    renderType = Filter.FilterRenderType.ITEM,
                    data = ageLevel.englishName
                )
            )
        }

        /* ---------- YEAR ---------- */
        items.add(
            Filter.Item(
                title = "سال ساخت",
                itemType = Filter.ItemType.NONE,
                renderType = Filter.FilterRenderType.TITLE,
                data = null
            )
        )

        // Add year range "before 1380"
        items.add(
            Filter.Item(
                title = "پیش از 1380",
                itemType = Filter.ItemType.YEAR,
                renderType = Filter.FilterRenderType.ITEM,
                data = Pair(null, yearStart)
            )
        )

        // Add year range "1380 to 1395"
        items.add(
            Filter.Item(
                title = "1380 الی 1395",
                itemType = Filter.ItemType.YEAR,
                renderType = Filter.FilterRenderType.ITEM,
                data = Pair(yearStart, yearEnd)
            )
        )

        // Add year range "after 1395"
        items.add(
            Filter.Item(
                title = "بعد از 1395",
                itemType = Filter.ItemType.YEAR,
                renderType = Filter.FilterRenderType.ITEM,
                data = Pair(yearEnd, dto.year.gregorian?.end)
            )
        )

        // Mark active items based on activeItems list
        for (i in items.indices) {
            for (activeItem in activeItems) {
                // Matching is by title only, and every active entry is checked, so same-titled
                // rows in different sections, or a header whose title matches, are all marked;
                // this loop only sets the flag, never clears it.
                if (items[i].title == activeItem.title) {
                    items[i] = items[i].copy(isActive = true)
                }
            }
        }

        // Rows not named in activeItems keep the default isActive of Filter.Item.
        return Result.success(FilterData(items))
    }
}
