/*
 * Holds the space menu state and rebuilds its item list when given the items and the selected
 * title. Each item is compared with the title by nameFa and given selected or unselected text size
 * and font resources, then published through the read-only state flow.
 */
package co.cytadex.menu

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.R
import app.spacemenu.SpaceMenuUi

class SpaceMenuViewModel : BaseViewModel2(){

    private val mutableState = MutableStateFlow(SpaceViewState())
    val state = mutableState.asStateFlow()

    fun updateSpaceMenu(spaceMenuList: List<SpaceMenuUi>, selectedTitle: String?) {
        // The mapping runs on the Default dispatcher, and update applies the new list atomically
        // to the current state.
        viewModelScope.launch(Dispatchers.Default) {
            mutableState.update { state ->
                val newSpaceMenuList = spaceMenuList.map { item ->
                    val isSelected = item.nameFa == selectedTitle
                    // A matching item gets the selected size and bold font. Every other item gets
                    // the unselected size and medium font, so several items may match.
                    val textSize = if (isSelected) R.dimen.space_selected_txtSize else R.dimen.space_unselected_txtSize
                    val fontFamily = if (isSelected) R.font.bold else R.font.medium

                    // copy keeps each item's other fields unchanged.
                    item.copy(
                        isSelected = isSelected,
                        textSizeResId = textSize,
                        fontResId = fontFamily
                    )
                }
                // Replaces the whole list in place of merging it with the old one.
                state.copy(spaceMenuList = newSpaceMenuList)
            }
        }
    }

}
