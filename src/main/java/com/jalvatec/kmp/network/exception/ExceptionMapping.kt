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

// The same mapping as the sign-in and password calls name it (message first, then the cause); a 4xx keeps its
// status and the text chosen for it.

fun ClientRequestError(statusCode: Int, cause: Throwable, message: String) = apiError(statusCode, message)
fun ApiResponseException(statusCode: Int, message: String, cause: Throwable) = apiError(statusCode, message)
fun RedirectResponseError(message: String?, cause: Throwable) = cause.map3xx()
fun ServerResponseError(message: String?, cause: Throwable) = cause.map5xx()
fun RequestTimeoutError(message: String?, cause: Throwable) = cause.mapCoroutineTimeoutException()
fun ConnectTimeoutError(message: String?, cause: Throwable) = cause.mapConnectTimeoutException()
fun SocketTimeoutError(message: String?, cause: Throwable) = cause.mapSocketTimeoutException()
fun UnresolvedAddressError(message: String?, cause: Throwable) = cause.mapUnresolvedAddressException()
fun NetworkIOError(message: String?, cause: Throwable) = cause.mapIOException()
fun NoTransformationError(message: String?, cause: Throwable) = cause.mapNoTransformationFoundException()
fun ResponseParseError(message: String?, cause: Throwable) = cause.mapParseException()
fun UnexpectedError(message: String?, cause: Throwable) = cause.handleGenericError()
