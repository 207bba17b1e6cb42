package melnenia

/**
 * Every field has a default, so LocalMelneNia() gives zeros and a null alias.
 */
data class LocalMelneNia(
    val id: Int = 0,
    val alias: String? = null,
    val duration: Long = 0,
    val expireTime: Long = 0,
)
