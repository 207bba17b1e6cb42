/*
 * Renders one parental option row for a lazy-list index. The row's switch is checked only when the
 * option's id equals selectedId. Toggling the switch or tapping the row both report the option's
 * id, target page, age range and title through onClick.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.listitem.ListItem
import net.jalvatec.commons.designsystem.newDs.components.listitem.ListItemPosition
import app.parental.ParentalItem

class ParentalOptionItemContent(
    private val options: List<ParentalItem>,
    private val selectedId: String?,
    private val onClick: (id: String, targetPage: String?, fromAge: Int?, toAge: Int?, title: String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within options; the lazy list supplies it.
        val option = options[index]
        // A null selectedId never matches, so no row shows as checked; if ids repeat, every
        // matching row shows as checked.
        val isSelected = selectedId == option.id

        ListItem(
            title = option.title,
            subtitle = option.subtitle,
            hasLeadingIcon = false,
            hasSwitch = true,
            checked = isSelected,
            hasTrailingIcon = true,
            onCheckedChange = { _: Boolean ->
                onClick(option.id, option.targetPage, option.fromAge, option.toAge, option.title)
            },
            onClick = {
                onClick(option.id, option.targetPage, option.fromAge, option.toAge, option.title)
            },
            position = ListItemPosition.TopSingleItem,
        )
    }
}
