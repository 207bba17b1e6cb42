/*
 * Wraps text for the user as either a literal string or a fixed resource formatted with arguments,
 * resolved by asString.
 */
package co.cytadex.general.utils

import android.content.Context
import net.jalvatec.R

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    class ResourceString(vararg val formatArgs: Any) : UiText() {
        val messageResId: Int = R.string.internet_connection_error
    }

    /**
     * With a null context a ResourceString yields an empty string.
     */
    fun asString(context: Context?): String {
        return when (this) {
            is DynamicString -> value
            is ResourceString -> { context?.getString(this.messageResId, *this.formatArgs) }
        }.orEmpty()
    }
}
