package com.jalvatec.kmp.myvideos.domain.model

/** The review state of an uploaded video, from its status code (ScansListCollector). */
enum class UGCStatusType { CONFIRMED, REJECTED, EVALUATING }
