/*
 * Serializable flag for showing a survey, plus the survey's URL, read from the snake_case keys
 * is_show_survey and survey_url.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Survey(
    @SerialName("is_show_survey") val isShowSurvey: Boolean?,
    @SerialName("survey_url") val surveyUrl: String?,
)
