package net.jalvatec.features.myvideos.download

import net.jalvatec.domain.download.model.Download

/** Orders downloads by the time each was started (oldest first). */
class DownloadComparator : Comparator<Download> {
    override fun compare(o1: Download, o2: Download): Int = o1.created.compareTo(o2.created)
}
