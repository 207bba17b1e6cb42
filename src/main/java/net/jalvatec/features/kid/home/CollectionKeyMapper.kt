package net.jalvatec.features.kid.home

import editorial.Slide

/**
 * Builds the lazy list key of a slide from the screen's key prefix.
 */
class CollectionKeyMapper(val keyPrefix: String) : (Slide) -> String {
    /**
     * For example, prefix "kids" and id 7 give "kids-7".
     */
    override fun invoke(banner: Slide): String {
        return "$keyPrefix-${banner.id}"
    }
}
