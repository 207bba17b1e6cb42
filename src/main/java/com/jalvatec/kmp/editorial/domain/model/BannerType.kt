/*
 * Three banner shapes: circle, square and horizontal.
 */
package com.jalvatec.kmp.editorial.domain.model

enum class BannerType {
    CIRCLE,
    SQUARE,
    HORIZONTAL,
}
