package co.cytadex.general.tools

/*
 * Image addresses on the static host (UrlConfig.staticUrl), for the shared models.
 */

/**
 * A folder name on the static host with an image name in it, in the form buildDefaultImagePath
 * gives: "programImages".toImageUrl("p1") is "<static host>/programImages/p1/default".
 */
fun String.toImageUrl(name: String): String =
    "${ServiceLocator.config.staticUrl}/$this/$name/default"

/**
 * A file path stored on the static host, such as a responsive banner image, given with or
 * without its leading slash.
 */
fun buildImageUrl(path: String): String =
    "${ServiceLocator.config.staticUrl}/${path.removePrefix("/")}"
