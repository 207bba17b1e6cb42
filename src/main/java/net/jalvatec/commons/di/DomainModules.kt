/*
 * Combines the domain-layer Koin modules, including the player module imported as playerModule,
 * into a single domainModules module for the app's Koin setup.
 */
package net.jalvatec.commons.di

import org.koin.dsl.module

import com.jalvatec.kmp.player_business.di.vodPlayerModule as playerModule

import net.jalvatec.domain.auth.userloginstate.di.userTokenManagerDomainModule
import net.jalvatec.domain.download.di.downloadDomainModule
import net.jalvatec.domain.ugc.di.ugcDomainModule

val domainModules = module {
    includes(
        downloadDomainModule,
        ugcDomainModule,
        playerModule,
        userTokenManagerDomainModule,
    )
}
