package com.jalvatec.payment.common.di

import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import com.jalvatec.payment.common.PaymentHandler
import if_.a_2
import io.sentry.config.b_2

/** Common DI module for the unified payment flow. */
val paymentModule: a_2 = b_2.o {

    // get fails on creation unless a BuyEkranTicketUseCase definition is also loaded.
    single { PaymentHandler(get<BuyEkranTicketUseCase>()) }
}
