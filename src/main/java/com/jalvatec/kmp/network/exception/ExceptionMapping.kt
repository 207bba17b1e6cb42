package com.jalvatec.kmp.network.exception

import io.ktor.client.plugins.ResponseException

// The catch ladders of the remote sources (PusheRemoteSourceImp) name one mapping per failure; each gives
// toApiException's error: the text ErrorMessages holds for the type and, for a response, its status.

fun Throwable.map3xx() = toApiException()
fun Throwable.map5xx() = toApiException()
fun Throwable.mapCoroutineTimeoutException() = toApiException()
fun Throwable.mapConnectTimeoutException() = toApiException()
fun Throwable.mapSocketTimeoutException() = toApiException()
fun Throwable.mapUnresolvedAddressException() = toApiException()
fun Throwable.mapIOException() = toApiException()
fun Throwable.mapNoTransformationFoundException() = toApiException()
fun Throwable.mapParseException() = toApiException()
fun Throwable.handleGenericError() = toApiException()
fun ResponseException.statusCodeOf() = statusCode
