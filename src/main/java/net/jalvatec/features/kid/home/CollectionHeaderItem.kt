/*
 * Shows the character collection cards under a single title, which comes from the first collection
 * in the state or from a localized fallback string.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.jalvatec.kmp.editorial.presentation.homekids.HomeKidsState

import editorial.CharacterCollection

import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionCardTitle
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionCards

@Composable
internal fun CollectionHeaderItem(
    items: List<CharacterCollection>,
    columns: Int,
    state: HomeKidsState,
    onItemClick: (CharacterCollection) -> Unit
) {
    // Falls back to the popular-characters string when state.collections is empty or its first
    // title is null.
    val title = state.collections.firstOrNull()?.title
        ?: stringResource(R.string.kids_space_popular_characters)
    // The click wrapper is remembered with state and onItemClick as keys, so it is rebuilt only
    // when one of them changes.
    CollectionCards(
        items,
        columns,
        null,
        CollectionCardTitle(title),
        remember(state, onItemClick) {
            { item: CharacterCollection ->
                onItemClick(item)
            }
        },
        null,
        0
    )
}
