package co.cytadex.general.tools

/*
 * Image addresses on the static host (UrlConfig.staticUrl), for the shared models.
 */

/**
 * A folder name on the static host with an image name in it: the first commit's buildDefaultImagePath,
 * in the receiver form the shared models call ("programImages".toImageUrl("p1")).
 */
fun String.toImageUrl(name: String): String = buildDefaultImagePath(this, name)

/**
 * A file path stored on the static host, such as a responsive banner image, given with or
 * without its leading slash.
 */
fun buildImageUrl(path: String): String =
    "${ServiceLocator.config.staticUrl}/${path.removePrefix("/")}"
