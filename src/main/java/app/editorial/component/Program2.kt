/*
 * Holds one program entry used by ComponentProgram.
 */
package app.editorial.component

/**
 * Every field defaults to null, so Program2() is valid.
 */
data class Program2(
    val programId: String? = null,
    val image: String? = null,
    val viewCount: String? = null,
    val title: String? = null,
)
