package com.jalvatec.kmp.network.exception

// The failures the sign-in and password calls report, built as the JalvatecException their view models read:
// a 4xx keeps its status and the text chosen for it; any other error gets the text ErrorMessages holds for its type.

fun ClientRequestError(statusCode: Int, cause: Throwable, message: String) = apiError(statusCode, message)

fun ApiResponseException(statusCode: Int, message: String, cause: Throwable) = apiError(statusCode, message)

fun RedirectResponseError(message: String?, cause: Throwable) = cause.toApiException()

fun ServerResponseError(message: String?, cause: Throwable) = cause.toApiException()

fun RequestTimeoutError(message: String?, cause: Throwable) = cause.toApiException()

fun ConnectTimeoutError(message: String?, cause: Throwable) = cause.toApiException()

fun SocketTimeoutError(message: String?, cause: Throwable) = cause.toApiException()

fun UnresolvedAddressError(message: String?, cause: Throwable) = cause.toApiException()

fun NetworkIOError(message: String?, cause: Throwable) = cause.toApiException()

fun NoTransformationError(message: String?, cause: Throwable) = cause.toApiException()

fun ResponseParseError(message: String?, cause: Throwable) = cause.toApiException()

fun UnexpectedError(message: String?, cause: Throwable) = cause.toApiException()
