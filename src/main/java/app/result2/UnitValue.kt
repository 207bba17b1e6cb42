package app.result2

/**
 * A singleton whose text form is "kotlin.Unit", the same text the standard Unit prints.
 */
object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
