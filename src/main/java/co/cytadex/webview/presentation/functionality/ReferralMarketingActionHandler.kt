/*
 * Handles referral-code actions from the web view as a function object taking the code and the
 * action. COPY puts the code on the system clipboard as plain text and confirms with a toast.
 * SHARE formats the code into a localized message and hands it to the fragment's share. Any other
 * action does nothing. Each branch calls requireContext, so it must run while the fragment is
 * attached.
 */
package co.cytadex.webview.presentation.functionality

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import co.cytadex.webview.R
import co.cytadex.webview.presentation.WebViewFragment
import co.cytadex.webview.utils.constant.ReferralMarketingActionEnum
import ui.extensions.showToast

internal class ReferralMarketingActionHandler(private val fragment: WebViewFragment) :
    ((String, ReferralMarketingActionEnum) -> Unit) {
    override fun invoke(referralCode: String, action: ReferralMarketingActionEnum) {
        when (action) {
            ReferralMarketingActionEnum.COPY -> {
                (fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    // This replaces whatever the clipboard held before.
                    setPrimaryClip(
                        ClipData.newPlainText(
                            "label",
                            referralCode
                        )
                    )
                }
                fragment.requireContext().showToast(
                    fragment.requireContext().getString(
                        R.string.ui_web_view_referral_code_copied
                    )
                )
            }

            ReferralMarketingActionEnum.SHARE -> {
                fragment.requireContext()
                    .getString(
                        R.string.ui_web_view_referral_code_share_success_message,
                        referralCode
                    ).also {
                        fragment.shareText(it)
                    }
            }

            else -> Unit
        }

    }
}
