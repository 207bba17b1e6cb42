/*
 * Declares a single method through which implementers report an Int count.
 */
package app.common

interface Countable {
    fun count(): Int
}
