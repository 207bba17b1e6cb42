package analytics

/**
 * Written from its one caller, co.cytadex.general.analytics.di's analyticsModule, which makes it
 * with no arguments and reads no member.
 */
class AnalyticsService
