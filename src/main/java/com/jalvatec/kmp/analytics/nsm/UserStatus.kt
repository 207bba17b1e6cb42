package com.jalvatec.kmp.analytics.nsm

/** The user's standing that NSMManager works out from the watched weeks; stored by name. */
enum class UserStatus {
    NEW_USER,
    RETURNING_USER,
    RESURRECTED_USER,
    INACTIVE_USER,
    RETURNING_INACTIVE_USER,
    CHURN_USER,
    UNKNOWN_USER,
}
