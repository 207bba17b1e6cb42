package com.jalvatec.payment.common

/**
 * Outcome of a purchase, handed to the activity that started it.
 */
class PaymentResult
