/*
 * Holds menu entries. EMPTY shares one instance with none, and toString prints each entry on its
 * own tab-indented line.
 */
package app.contextmenu

class TextContextMenuData(val components: List<MenuEntry>) {

    companion object {
        val EMPTY = TextContextMenuData(emptyList())
    }

    override fun toString(): String {
        return components.joinToString("\n\t", "TextContextMenuData(components=", ")")
    }
}
