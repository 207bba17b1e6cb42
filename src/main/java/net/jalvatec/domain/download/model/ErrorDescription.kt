package net.jalvatec.domain.download.model

/** Why a download list update failed: no reason, or too little free space. */
enum class ErrorDescription { NONE, LOW_SPACE }
