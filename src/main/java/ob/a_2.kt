package ob

/**
 * The item a selection callback (`androidx.compose.foundation.text.d0_2`) hands to its check and keeps when the check
 * accepts it; written from that caller, which reads none of its members.
 */
class a_2
