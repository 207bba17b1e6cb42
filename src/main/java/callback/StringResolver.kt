/*
 * Declares a one-method contract that maps a string to another string.
 */
package callback

interface StringResolver {

    fun resolve(string: String): String
}
