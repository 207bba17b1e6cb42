/*
 * The two kinds of editorial page: the VOD page and the kids page.
 */
package com.jalvatec.kmp.editorial.data.model.enums

enum class PageType {
    VOD,
    KIDS,
}
