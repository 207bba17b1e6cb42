/*
 * Holds a tag's id and name; toString prints it as Tag.
 */
package app.editorial.component

data class Tag2(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        return "Tag(id=$id, name=$name)"
    }
}
