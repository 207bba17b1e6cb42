/*
 * Names a value of any type, which may be null, by a string.
 */
package app.contract

public interface NamedValue {
    public val value: Any?
    public val name: String
}
