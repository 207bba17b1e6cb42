package mapper

import app.editorial.component.SpaceMenu
import app.spacemenu.SpaceMenuUi

/** A space of the home's menu bar as its menu and the space dialog show it. */
fun SpaceMenu.toMenuItem(): SpaceMenuUi = SpaceMenuUi(
    spaceID = spaceID,
    nameEn = nameEn,
    nameFa = nameFa,
    isMore = isMore,
    isSelected = isSelected,
    textSizeResId = textSizeResId,
    fontResId = fontResId,
    spaceLogo = spaceLogo,
    isSpaceLogoEnable = isSpaceLogoEnable,
)
