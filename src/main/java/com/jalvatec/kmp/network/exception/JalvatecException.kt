package com.jalvatec.kmp.network.exception

/**
 * Equality compares both errorMessage and statusCode; statusCode defaults to 0. The message is errorMessage.
 */
data class JalvatecException(val errorMessage: String, val statusCode: Int = 0) : Throwable(errorMessage)
