package download

/** The download use cases' marker type (no members). */
interface DownloadMarker
