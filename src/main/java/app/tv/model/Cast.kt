/*
 * Pairs a Person with a Role and an order; every field is nullable and defaults to null.
 */
package app.tv.model

data class Cast(
    val castId: String? = null,
    val order: Int? = null,
    val person: Person? = null,
    val role: Role? = null
)
