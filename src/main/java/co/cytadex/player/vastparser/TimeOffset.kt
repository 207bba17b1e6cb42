package co.cytadex.player.vastparser

/**
 * A VAST/VMAP time ("HH:MM:SS" or "HH:MM:SS.mmm", or "start") in milliseconds; null for any other
 * form (percentages, "end", "#n") or a null value.
 */
fun parseTimeOffsetMs(value: String?): Long? {
    val text = value?.trim() ?: return null
    if (text == "start") return 0L
    val parts = text.split(":")
    if (parts.size != 3) return null
    val hours = parts[0].toLongOrNull() ?: return null
    val minutes = parts[1].toLongOrNull() ?: return null
    val seconds = parts[2].toDoubleOrNull() ?: return null
    return (hours * 3600 + minutes * 60) * 1000 + Math.round(seconds * 1000)
}
