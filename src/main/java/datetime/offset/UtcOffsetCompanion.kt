/*
 * Declares an empty internal singleton object annotated with qv.d_2.
 */
package datetime.offset

@qv.d_2
internal object UtcOffsetCompanion
