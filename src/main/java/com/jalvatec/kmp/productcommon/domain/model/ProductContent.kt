package com.jalvatec.kmp.productcommon.domain.model

/**
 * Kinds a product page works with: the play controller it shows and its tabs.
 */
class ProductContent {

    enum class ControllerType {
        PLAY, PLAY_EKRAN, TICKET, UNAVAILABLE, COMING_SOON, CYTADEX, PLAYER_VIEW, MY_CUSTOM_CONTROLLER
    }

    enum class TabType {
        EPISODE, DETAILS, RELATED, NONE
    }
}
