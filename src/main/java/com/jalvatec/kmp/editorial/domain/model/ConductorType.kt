/*
 * Two conductor kinds a value can take: normal or advanced.
 */
package com.jalvatec.kmp.editorial.domain.model

enum class ConductorType {
    NORMAL,
    ADVANCED,
}
