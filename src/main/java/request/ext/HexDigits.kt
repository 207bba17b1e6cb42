package request.ext

/**
 * Written from `app.url.codec.UrlCodecKt`, its only caller (OkHttp's internal `parseHexDigit`): the value of an
 * ASCII hex digit, -1 for any other character.
 */
fun Char.hexDigitValue(): Int = when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> -1
}
