package com.jalvatec.payment.common.di

import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import com.jalvatec.payment.common.PaymentCommonManager
import org.koin.dsl.module
import org.koin.core.module.Module

/** Common DI module for the unified payment flow. */
val paymentModule: Module = module {

    // get fails on creation unless a BuyEkranTicketUseCase definition is also loaded.
    single { PaymentCommonManager(get<BuyEkranTicketUseCase>()) }
}
