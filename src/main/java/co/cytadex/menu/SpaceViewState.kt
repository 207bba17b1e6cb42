/*
 * UI state for the space menu: the items to show, empty at start.
 */
package co.cytadex.menu

import app.spacemenu.SpaceMenuUi

data class SpaceViewState(
    val spaceMenuList: List<SpaceMenuUi> = emptyList(),
)
