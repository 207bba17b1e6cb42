/*
 * The two values that Profile.type can hold.
 */
package com.jalvatec.kmp.authentication.loginState.data.model

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming one changes the encoded form.
 */
@Serializable
enum class ProfileType { ADD, NORMAL }
