/*
 * Phone-validation view state whose status starts INITIAL and whose message and phone start null.
 */
package validatephone

import co.cytadex.base.enum_.ViewStatus

data class ValidatePhoneViewState(
    val messageId: Int? = null,
    val phone: String? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
)
