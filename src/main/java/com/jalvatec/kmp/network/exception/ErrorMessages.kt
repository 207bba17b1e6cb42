/*
 * Holds the user-facing texts for failures, keyed by an exception's simple class name;
 * toApiException looks up the failing type here and falls back to the "Exception" entry.
 */
package com.jalvatec.kmp.network.exception

internal object ErrorMessages {
    /**
     * Lookup matches the exact simple name only, so an unlisted IOException subclass gets the
     * "Exception" text, not the "IOException" one. The "Exception" key must stay, because the
     * fallback reads it with getValue, which throws when it is absent.
     */
    val messages = hashMapOf<String, String>().apply {
        // Several types share one text, and each key appears once.
        putAll(
            mapOf(
                // HTTP Response Exceptions
                "RedirectResponseException" to "درخواست نامعتبر است",
                "ClientRequestException" to "درخواست نامعتبر است",
                "ServerResponseException" to "خطا در دریافت اطلاعات",

                // Timeout, connection and cancellation exceptions
                "TimeoutCancellationException" to "متاسفانه سرور در دسترس نیست، مجدد تلاش کنید.",
                "HttpRequestTimeoutException" to "متاسفانه سرور در دسترس نیست، مجدد تلاش کنید.",
                "ConnectTimeoutException" to "متاسفانه سرور در دسترس نیست، مجدد تلاش کنید.",
                "UnresolvedAddressException" to "خطا در ارتباط با سرور، لطفا اتصال خود با اینترنت را بررسی نمایید.",
                "CancellationException" to "خطای داخلی رخ داده است",
                "SocketTimeoutException" to "متاسفانه سرور در دسترس نیست، مجدد تلاش کنید.",
                "UnknownHostException" to "خطا در ارتباط با سرور، لطفا اتصال خود با اینترنت را بررسی نمایید.",

                // General Exceptions
                "IOException" to "خطا در دریافت اطلاعات",
                "Exception" to "خطای نامشخصی روی داده است",
                "NoTransformationFoundException" to "خطای ناهمخوانی دیتا",
            )
        )
    }
}
