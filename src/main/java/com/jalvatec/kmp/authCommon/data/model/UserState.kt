/*
 * Serializable snapshot of a signed-in user's session and profile data, with every property
 * defaulted so a bare constructor call or partial input still yields an instance.
 */
package com.jalvatec.kmp.authCommon.data.model

import kotlinx.serialization.Serializable

/**
 * Profile must itself be serializable for this to compile; profiles defaults to null while
 * restriction defaults to an empty list.
 */
@Serializable
data class UserState(
    val accessToken:String="",
    val isLogin:Boolean= false,
    val isRedirectToAuthentication:Boolean = false,
    val isRedirectToUserManagement:Boolean = false,
    val userId:String="",
    val phoneNumber:String="",
    val countryCode:String="",
    val boolean:String="",
    val name:String="",
    val userSession:String="",
    val userSessionLimit:String="",
    val age:String="",
    val restriction:ArrayList<Double> = arrayListOf(),
    val profiles: ArrayList<Profile>?=null,
)
