/*
 * Gson model of survey settings: whether to show a survey and its URL, both nullable.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class Survey(
    @SerializedName("is_show_survey")
    val isShowSurvey: Boolean?,
    @SerializedName("survey_url")
    val surveyUrl: String?
)
