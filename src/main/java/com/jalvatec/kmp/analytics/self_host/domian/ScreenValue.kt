/*
 * Mutable holder for screen class names, their referrer values and a user path, all defaulting to
 * empty strings.
 */
package com.jalvatec.kmp.analytics.self_host.domian

data class ScreenValue(
    var screenClass: String = "",
    var screenClassName: String = "",
    var screenClassReferer: String = "",
    var screenClassNameReferer: String = "",
    var userPath: String = "",
    var screenClassNameConcat: String = "",
    var screenClassNameReferrer: String = "",

    )
