package com.jalvatec.kmp.product.presentation.utils

/**
 * The user's vote on a product; the product page reads ordinal 1 as a like and 2 as a dislike.
 */
enum class VoteStatus {
    CANCEL, LIKE, DISLIKE, NONE
}
