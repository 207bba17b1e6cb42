/*
 * Person record with three nullable fields and no defaults, so each must be passed.
 */
package app.tv.model

data class Person(
    val personId: String?,
    val title: String?,
    val image: String?
)
