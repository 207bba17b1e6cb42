/*
 * Declares an empty interface with no members.
 */
package com.jalvatec.kmp.ads.domain.usecase

interface BannerUseCase
