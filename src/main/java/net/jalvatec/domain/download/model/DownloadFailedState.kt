/*
 * Enumerates the failure states a download can carry, including NONE.
 */
package net.jalvatec.domain.download.model

enum class DownloadFailedState { NONE, LOW_SPACE, NO_ACCESS_STORAGE, UNKNOWN }
