/*
 * Declares an invokable source of converted watched-video lists.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

interface GetVodWatchedListUseCase {
    operator fun invoke(): VodWatchedMapFlow
}
