package co.cytadex.product.utils.enums

/**
 * The user's vote on a product as the tiyam service reports it (0 cancel, 1 like, 2 dislike).
 */
enum class TiyamStatus {
    CANCEL, LIKE, DISLIKE
}
