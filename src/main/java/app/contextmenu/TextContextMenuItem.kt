package app.contextmenu

/**
 * A [MenuEntry] with a label, a leading icon and a click action.
 */
class TextContextMenuItem(
    key: Any,
    val label: String,
    val leadingIcon: Int,
    val onClick: (MenuActionScope) -> Unit,
) : MenuEntry(key) {

    /**
     * The label is quoted and onClick is left out of the text.
     */
    override fun toString(): String {
        return "TextContextMenuItem(key=" + key + ", label=\"" + label + "\", leadingIcon=" + leadingIcon + ")"
    }
}
