// Stand-in for the download host (the app's base_url_dl), part of StandInServer. Own code from the caller
// (GetDownloadDataUseCaseImpl's link: host/<session>/<content id>/<quality>p/?<broker query>): the file of a content
// of the seeded catalogue in one quality: a WAV body of 256 bytes per line of its quality (720p: 184,320 bytes).
package standin

class DownloadApi(private val contentIds: () -> Set<String>) {
    /** The contents whose files were fetched, with their quality ("c100" to "720p"). */
    val served = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /** The file for a download path, or null when the path is none of this host's or names no seeded content. */
    fun answer(path: String): ByteArray? {
        val (_, contentId, quality) = Regex("^/([^/]*)/([^/]+)/(\\d+)p$").find(path)?.destructured ?: return null
        if (contentId !in contentIds()) return null
        served += contentId to "${quality}p"
        return wav(ByteArray(quality.toInt() * 256 - 44) { (it % 251).toByte() })
    }

    companion object {
        /** [samples] as a WAV file (8 kHz, 8-bit mono PCM), a body that a player can read. */
        fun wav(samples: ByteArray): ByteArray {
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(samples.size)
            return header.array() + samples
        }
    }
}
