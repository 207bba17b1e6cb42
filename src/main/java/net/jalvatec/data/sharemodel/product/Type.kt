package net.jalvatec.data.sharemodel.product

import androidx.annotation.Keep

/**
 * How a MovieDetailsInfo row is laid out; parcelled by name.
 */
@Keep
enum class Type {
    BODY_NORMAL,
    BODY_HEAVY,
    TITLE_BODY
}
