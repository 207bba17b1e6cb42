package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable but have no defaults, so they must be passed explicitly.
 */
@Keep
data class Survey(
    @b_2("is_show_survey")
    val isShowSurvey: Boolean?,
    @b_2("survey_url")
    val surveyUrl: String?
)
