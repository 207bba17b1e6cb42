/*
 * Converts filter items both ways between FilterItemParcelable and the domain Filter.Item:
 * toParcelableList builds domain items from parcelables, and toFilterItems builds parcelables from
 * domain items. Each keeps list order, copies title and isActive unchanged, and maps item and
 * render types constant by constant. Each mapping is an exhaustive when with no else branch, so a
 * new type constant on either side stops compilation until both directions handle it.
 */
package app.filter.parcel

import co.cytadex.filter.presentation.model.ParcelableFilterRenderType
import co.cytadex.filter.presentation.model.ParcelableItemType
import com.jalvatec.kmp.search.filter.domain.model.Filter
import java.io.Serializable

object FilterItemMapper {
    @JvmStatic
    fun toParcelableList(list: ArrayList<FilterItemParcelable>): ArrayList<Filter.Item<Any?>> {

        // Presized to the input size because exactly one item is added per element; an empty input
        // returns an empty list.
        val result = ArrayList<Filter.Item<Any?>>(list.size)

        for (item in list) {
            result.add(
                Filter.Item(
                    title = item.title,
                    itemType = when (item.itemType) {
                        ParcelableItemType.GENRE -> Filter.ItemType.GENRE
                        ParcelableItemType.COUNTRY -> Filter.ItemType.COUNTRY
                        ParcelableItemType.YEAR -> Filter.ItemType.YEAR
                        ParcelableItemType.AGE_LEVEL -> Filter.ItemType.AGE_LEVEL
                        ParcelableItemType.NONE -> Filter.ItemType.NONE
                    },
                    renderType = when (item.renderType) {
                        ParcelableFilterRenderType.TITLE -> Filter.FilterRenderType.TITLE
                        ParcelableFilterRenderType.ITEM -> Filter.FilterRenderType.ITEM
                    },
                    data = item.data,
                    isActive = item.isActive
                )
            )
        }

        return result
    }

    @JvmStatic
    fun toFilterItems(objects: List<Filter.Item<*>>): ArrayList<FilterItemParcelable> {

        val result = ArrayList<FilterItemParcelable>(objects.size)

        for (obj in objects) {
            // data is cast with as?, so a payload that is not Serializable becomes null instead of
            // throwing, while a String or Int payload is kept.
            result.add(
                FilterItemParcelable(
                    title = obj.title,
                    itemType = when (obj.itemType) {
                        Filter.ItemType.GENRE -> ParcelableItemType.GENRE
                        Filter.ItemType.COUNTRY -> ParcelableItemType.COUNTRY
                        Filter.ItemType.YEAR -> ParcelableItemType.YEAR
                        Filter.ItemType.AGE_LEVEL -> ParcelableItemType.AGE_LEVEL
                        Filter.ItemType.NONE -> ParcelableItemType.NONE
                    },
                    renderType = when (obj.renderType) {
                        Filter.FilterRenderType.TITLE -> ParcelableFilterRenderType.TITLE
                        Filter.FilterRenderType.ITEM -> ParcelableFilterRenderType.ITEM
                    },
                    data = obj.data as? Serializable,
                    isActive = obj.isActive
                )
            )
        }

        return result
    }
}
