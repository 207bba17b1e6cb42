package com.jalvatec.kmp

/**
 * Exposes a default page size and a maximum page size as read-only values.
 */
interface PageSizeConfig {
    val pageSize: Int
    val maxPageSize: Int
}
