/*
 * A hero section's phase around its match: before, live, after.
 */
package com.jalvatec.kmp.editorial.domain.model

enum class HeroSectionState {
    PRE_MATCH,
    LIVE_MATCH,
    POST_MATCH,
}
