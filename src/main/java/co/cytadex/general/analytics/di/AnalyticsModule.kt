/*
 * Koin module that registers one shared AnalyticsService, built on first request.
 */
package co.cytadex.general.analytics.di

import analytics.AnalyticsService

import org.koin.dsl.module

val analyticsModule = module {
    single { AnalyticsService() }
}
