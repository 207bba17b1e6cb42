/*
 * Sign-in response body in which every field is nullable with a null default, so missing JSON keys
 * decode as null.
 */
package com.jalvatec.kmp.authentication.signIn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInResponse(
    val token: String? = null,
    val dest:  String? = null,
    val hasPass: Boolean? = null,
    val waiting: Int? = null,
    val message: ArrayList<String>? = null
)
