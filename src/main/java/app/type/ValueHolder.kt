/*
 * Contract for types that expose a single string value.
 */
package app.type

interface ValueHolder {
    val value: String
}
