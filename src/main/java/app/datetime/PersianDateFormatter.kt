package app.datetime

/** The KMP utility's date formatter, under the name the app's classes use. */
typealias PersianDateFormatter = com.jalvatec.kmp.utility.DateFormatter
