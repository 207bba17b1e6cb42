/*
 * Koin module that binds AdsUseCaseImpl as BannerRepository and AdsBannerImpressionTrackerImpl as
 * AdsBannerImpressionTracker as singletons, each built from an injected dependency.
 */
package net.jalvatec.domain.ads.di

import eq.AdsBannerImpressionTracker
import eq.BannerRepository
import net.jalvatec.domain.ads.usecase.AdsBannerImpressionTrackerImpl
import net.jalvatec.domain.ads.usecase.AdsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val adsDomainModule = module {
    single { AdsUseCaseImpl(get()) } bind BannerRepository::class
    single { AdsBannerImpressionTrackerImpl(get()) } bind AdsBannerImpressionTracker::class
}
