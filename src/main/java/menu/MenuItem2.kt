/*
 * Describes a menu entry with Persian and English names, an optional icon, and mutable edge
 * coordinates that start at zero.
 */
package menu

data class MenuItem2(
    val id: String,
    val namePersian: String,
    val nameEnglish: String,
    var left: Float = 0f,
    var right: Float = 0f,
    var top: Float = 0f,
    var bottom: Float = 0f,
    val icon: Int? = null,
) {
    override fun toString(): String =
        "Menu(id=$id, namePersian=$namePersian, nameEnglish=$nameEnglish, left=$left, right=$right, " +
            "top=$top, bottom=$bottom, icon=$icon)"
}
