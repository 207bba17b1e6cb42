/*
 * Lists the outcomes an engine's result list can report, separating successful zero-hit responses
 * from failures.
 */
package generated.search.common

import kotlinx.serialization.Serializable

/**
 * Serialization uses each constant's name, which here matches its value string.
 */
@Serializable
enum class EngineResultStatus(val value: String) {
    SUCCESS_WITH_RESULTS("SUCCESS_WITH_RESULTS"),
    SUCCESS_ZERO_RESULTS("SUCCESS_ZERO_RESULTS"),
    TIMEOUT("TIMEOUT"),
    ERROR("ERROR"),
    INVALID_RESPONSE("INVALID_RESPONSE"),
}
