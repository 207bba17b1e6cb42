package com.jalvatec.kmp.editorial.presentation.homekids

/** Where the load of one kids page stands. */
enum class PageLoadStatus {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED,
}
