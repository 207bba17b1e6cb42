package net.jalvatec.commons.di

import io.sentry.config.b_2

import co.cytadex.player.di.playerModule

import net.jalvatec.domain.auth.userloginstate.di.userTokenManagerDomainModule
import net.jalvatec.domain.download.di.downloadDomainModule
import net.jalvatec.domain.ugc.di.ugcDomainModule

val domainModules = b_2.o {
    // playerModule is grouped with the domain-layer modules, so it comes in through domainModules.
    includes(
        downloadDomainModule,
        ugcDomainModule,
        playerModule,
        userTokenManagerDomainModule,
    )
}
