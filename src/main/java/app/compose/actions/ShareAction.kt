/*
 * Packages one of two deferred actions as a no-argument function, so a caller can build it now and
 * run it later through invoke. The public constructors fix klass and spread their arguments over
 * shared fields. The email constructor stores the context, analytics and email; the web view
 * constructor stores the WebView, fragment and referral action; both keep the two strings. invoke
 * casts the fields back: 0 opens an email chooser and logs an event, and 1 shares or copies
 * referral text. Both return Unit.
 */
package app.compose.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import co.cytadex.general.utils.UrlUtils
import co.cytadex.webview.presentation.WebViewFragment
import co.cytadex.webview.utils.constant.ReferralMarketingActionEnum
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import ui.extensions.showSuccessToast
import net.jalvatec.R

class ShareAction private constructor(
    val klass: Int,
    val functionReference: Any,
    val function1: Any,
    val string: String?,
    val string1: String?,
    val variable1: Any?
) : Function0<Any> {

    constructor(
        context: Context,
        analytics: AnalyticsTracker,
        string: String?,
        string1: String?,
        email: String?
    ) : this(0, context, analytics, string, string1, email)

    constructor(
        webView: WebView,
        fragment: WebViewFragment,
        action: ReferralMarketingActionEnum,
        string: String?,
        string1: String?
    ) : this(1, webView, fragment, string, string1, action)

    override fun invoke(): Any {
        when(this.klass){
            0-> {
                val context = this.functionReference as Context
                val analytics = this.function1 as AnalyticsTracker
                val emails = arrayOf(
                    this.variable1 as String?
                )
                // string1 becomes the intent's MIME type. The single email address, which may be
                // null, becomes the recipient array.
                val emailIntent = Intent(Intent.ACTION_SEND).apply {
                    type = string1
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.contact_with_jalvatec)
                    )
                    putExtra(Intent.EXTRA_EMAIL, emails)
                }
                context.startActivity(
                    Intent.createChooser(
                        emailIntent,
                        context.getString(R.string.sendEmail)
                    )
                )

                // Tracking runs after startActivity, so if starting the chooser throws, no click
                // is recorded.
                AnalyticsEvents.trackAboutUsChipsClick(analytics, string)
                return Unit
            }
            else ->{
                val webView = functionReference as WebView
                val fragment = function1 as WebViewFragment
                val range = variable1 as ReferralMarketingActionEnum
                // Nothing happens unless string is non-null and equals the host of the WebView's
                // current URL. string1 is the referral text for both actions.
                if (string!= null) {
                    val url = webView.getUrl()
                    if (UrlUtils.extractHost(url).equals(string)) {
                        when (range) {
                            ReferralMarketingActionEnum.SHARE -> {
                                // requireContext throws IllegalStateException when the fragment
                                // has no context, so this action must run while the fragment is
                                // attached.
                                val shareText = fragment.requireContext().getString(
                                    R.string.referralMarketing_share,
                                    string1
                                )
                                fragment.shareText(shareText)
                            }
                            ReferralMarketingActionEnum.COPY -> {
                                val clipboard =
                                    fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                                val clip = ClipData.newPlainText("label", string1)
                                clipboard.setPrimaryClip(clip)
                                val context = fragment.requireContext()
                                showSuccessToast(
                                    context,
                                    fragment.requireContext().getString(R.string.referralMarketing_copy)
                                )
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
