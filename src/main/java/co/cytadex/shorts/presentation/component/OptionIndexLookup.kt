package co.cytadex.shorts.presentation.component

import download.quality.DownloadQuality

/** Content type of an option row; every row has the same (null) type. */
class OptionIndexLookup(
    val options: List<DownloadQuality>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws before null is returned.
        options[index]
        return null
    }
}
