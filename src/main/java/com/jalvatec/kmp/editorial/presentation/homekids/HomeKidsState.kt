/*
 * Screen state that is either idle or active, each a singleton object.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

sealed class HomeKidsState {
    object Idle : HomeKidsState()
    object Active : HomeKidsState()
}
