/*
 * Carries one purchase attempt's product, tokens, Android context, activity and optional listener.
 */
package com.jalvatec.payment.common

import android.content.Context
import net.jalvatec.presentation.MainActivity

data class PaymentRequest(
    val productId: String,
    val contentToken: String,
    val context: Context,
    val activity: MainActivity,
    val listener: PaymentListener?,
    val dynamicPriceToken: String
)
