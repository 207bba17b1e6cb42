/*
 * Holds a user's login and session state as one serializable value; every property has a default,
 * so an instance built without arguments means not logged in.
 */
package com.jalvatec.kmp.authentication.loginState.data.model

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, decoding still succeeds when a field is missing; profiles
 * defaults to null rather than an empty list.
 */
@Serializable
data class UserState(
    val accessToken:String = "",
    val isLogin:Boolean = false,
    val isRedirectToAuthentication:Boolean = false,
    val isRedirectToUserManagement:Boolean = false,
    val userId:String = "",
    val phoneNumber:String = "",
    val countryCode:String = "",
    val boolean:String = "",
    val name:String = "",
    val userSession:String = "",
    val userSessionLimit:String = "",
    val age:String = "",
    val restriction:ArrayList<Double> = ArrayList(),
    val profiles:ArrayList<Profile>? = null,
)
