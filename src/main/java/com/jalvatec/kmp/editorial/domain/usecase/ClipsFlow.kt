/*
 * Declares an internal interface with no members in this use-case package.
 */
package com.jalvatec.kmp.editorial.domain.usecase

internal interface ClipsFlow
