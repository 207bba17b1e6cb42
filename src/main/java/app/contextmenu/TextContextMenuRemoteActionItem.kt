package app.contextmenu

import android.view.textclassifier.TextClassification

/**
 * A [MenuEntry] backed by a [TextClassification] and an index.
 */
class TextContextMenuRemoteActionItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int
) : MenuEntry(key) {

    /**
     * Includes the classification's own string form and the index.
     */
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(key=" + key + ", textClassification=" + textClassification +
                ", index=" + index + ")"
    }
}
