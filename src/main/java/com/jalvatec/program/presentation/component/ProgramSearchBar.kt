/*
 * Renders a small, full-width search field bound to the caller's query, with the placeholder taken
 * from a string resource.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldSize
import app.search.compose.SearchField

/**
 * Search input for program episodes.
 */
@Composable
fun ProgramSearchBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    modifier: Modifier,
) {
    // The field's search-click action clears the query by reporting an empty string through
    // onSearchQueryChange, and it does not submit the current query.
    SearchField(
        value = searchQuery,
        onValueChange = onSearchQueryChange,
        size = SearchFieldSize.Small,
        placeholder = stringResource(R.string.program_search_episodes),
        modifier = modifier.fillMaxWidth(),
        searchClickListener = { onSearchQueryChange("") },
    )
}
