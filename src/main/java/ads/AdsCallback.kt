package ads

/**
 * A banner's callbacks (written from its callers: AdBannerController builds it, the banner views keep it): the
 * impression links once its image shows, where a tapped link may go, whether the image loaded, a tap, the close.
 */
class AdsCallback(
    val onDataReceived: ((List<String>) -> Any?)?,
    val urlFilter: ((String) -> Boolean)?,
    val onLoaded: (Boolean) -> Unit,
    val onAdClicked: ((String) -> Unit)?,
    val onCloseClicked: (() -> Unit)?,
)
