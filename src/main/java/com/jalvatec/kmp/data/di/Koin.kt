/*
 * Builds the Android Koin dependency graph by merging a module supplied by the caller with a fixed
 * list of shared data, network, feature and player modules into one module. The result is loaded
 * into a Koin container at startup. Koin resolves definitions lazily when they are requested, so a
 * definition can depend on a type from another included module even if that module comes later in
 * the list.
 */
package com.jalvatec.kmp.data.di

import com.jalvatec.kmp.ads.di.adsModule
import com.jalvatec.kmp.analytics.di.analyticsThirdPartyModule
import com.jalvatec.kmp.analytics.di.brokerAnalyticsCommonModule
import com.jalvatec.kmp.appconfig.di.appConfigModule
import com.jalvatec.kmp.auth.di.authModule
import com.jalvatec.kmp.authentication.di.koinModule
import com.jalvatec.kmp.channel.di.channelModule
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.editorial.di.editorialModule
import com.jalvatec.kmp.featureflags.di.featureFlagsModule
import com.jalvatec.kmp.favorite.di.favoriteModule
import com.jalvatec.kmp.migration.di.migrationModule
import com.jalvatec.kmp.myvideos.di.myVideosModule
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.player_business.di.aparatchiModule
import com.jalvatec.kmp.player_business.di.danaModule
import com.jalvatec.kmp.player_business.di.pribenixModule
import com.jalvatec.kmp.player_business.di.gishehModule
import com.jalvatec.kmp.product.di.productModule
import com.jalvatec.kmp.productkids.di.productKidsModule
import com.jalvatec.kmp.profile.di.profileModule
import com.jalvatec.kmp.room.di.roomModule
import com.jalvatec.kmp.search.di.searchModule
import com.jalvatec.kmp.session.di.sessionModule
import com.jalvatec.kmp.utility.di.utilityCommonModule
import org.koin.core.module.Module

/**
 * Taking the app's own module as a parameter keeps the shared list the same for every caller. Each
 * call returns a new Module object.
 */
fun getKmpAppModuleAndroid(appModule: Module) = org.koin.dsl.module {
    // includes flattens every listed module into this one. If two of them declare the same type,
    // which definition is used depends on Koin's override rules and the list order, so reordering
    // entries can change what gets injected.
    includes(
        appModule,
        datastoreModule,
        ktorModule,
        authModule,
        appConfigModule,
        koinModule,
        profileModule,
        sessionModule,
        myVideosModule,
        favoriteModule,
        productModule,
        productKidsModule,
        brokerAnalyticsCommonModule,
        analyticsThirdPartyModule,
        utilityCommonModule,
        migrationModule,
        searchModule,
        roomModule,
        danaModule,
        pribenixModule,
        aparatchiModule,
        editorialModule,
        adsModule,
        gishehModule,
        channelModule,
        featureFlagsModule
    )
}
