/*
 * Wraps m_2.H0 as a one-argument string function, with its first argument fixed at 2.
 */
package com.jalvatec.kmp.analytics.broker.domain.frauddetectin

import kotlin.text.m_2

internal val ToFraudDetectionLambda = { it: String -> m_2.H0(2, it) }
