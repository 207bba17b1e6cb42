/*
 * Full-screen dialog that shows an emergency web page in a WebView. The starting URL comes from
 * the fragment arguments, but only when isTrustedEmergencyOrigin accepts it, and the WebView
 * client keeps in-app navigation to the same check. Other HTTPS links go to an external handler,
 * and non-HTTPS links are blocked. Back goes through the page history before closing the task, and
 * dismissing the dialog finishes the host activity.
 */
package net.jalvatec.presentation.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.cytadex.base.BaseDialogFragment
import co.cytadex.general.utils.UrlConfig
import co.cytadex.general.utils.UrlUtils
import com.jalvatec.kmp.network.APIs
import app.ui.binding3.WebViewBinding
import net.jalvatec.R
import refresh.ScrollLogic
import update.dialog.EmergencyScrollListener
import org.koin.android.ext.android.getKoinScope

class EmergencyDialogFragments : BaseDialogFragment<androidx.viewbinding.ViewBinding>(R.style.Dialog) {

    /**
     * Resolved from the Koin scope on first use, which happens in onViewCreated when the starting
     * URL is checked.
     */
    private val apisLazy: Lazy<APIs> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Any>(APIs::class, null, null) as APIs
    }
    private val utilsLazy: Lazy<UrlConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Any>(UrlConfig::class, null, null) as UrlConfig
    }

    class TrustedOriginWebViewClient(
        private val originCheck: (String?) -> Boolean
    ) : WebViewClient() {
        /**
         * Returning true cancels the load and returning false lets the WebView load the page. A
         * null request or URL is cancelled.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri: Uri? = request?.url
            if (uri == null) return true
            val scheme = uri.scheme?.lowercase()
            if (scheme != "https") {
                // Non-HTTPS navigations are blocked here.
                return true
            }
            val url = uri.toString()
            return if (originCheck(url)) {
                false
            } else {
                // Cross-origin link: open in an external handler rather than inside this WebView.
                runCatching {
                    // This return exits shouldOverrideUrlLoading, because runCatching is inline.
                    // If startActivity throws, for example when no app handles the link, the error
                    // is swallowed and the load is still cancelled.
                    val context = view?.context ?: return true
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                true
            }
        }

    }

    /**
     * Accepts a URL whose host matches the host of the API's websiteUrl, or one that
     * UrlUtils.isHostMatch matches against the configured domain suffix.
     */
    fun isTrustedEmergencyOrigin(rawUrl: String?): Boolean {
        val base = apisLazy.value.websiteUrl
        return UrlUtils.isSameHost(rawUrl, base) || UrlUtils.isHostMatch(rawUrl, utilsLazy.value.domainSuffix)
    }

    /**
     * Builds the binding by hand from the dialog_emergency layout. missingId follows the lookup in
     * progress, so the exception names the first view that was not found. The root view must be a
     * ConstraintLayout.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_emergency, null, false)
        var missingId = R.id.swipe_refresh_layout
        val refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
        if (refreshLayout != null) {
            missingId = R.id.wb_emergency
            val webView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.wb_emergency) as WebView?
            if (webView != null) {
                return WebViewBinding(view as ConstraintLayout, refreshLayout, webView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This field holds the back-key listener. onViewCreated attaches whatever it holds at that
        // moment.
        backKeyListener = null
    }
    private var backKeyListener: View.OnKeyListener? = object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // Only the key-down event is handled, so each press acts once rather than again on
            // key-up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                if ((binding as WebViewBinding).webView.canGoBack()) {
                    (binding as WebViewBinding).webView.goBack()
                    return true
                } else {
                    // With no page history left, finishAffinity closes this activity and the ones
                    // below it with the same affinity. Returning false lets the event continue.
                    requireActivity().finishAffinity()
                }
            }
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // requireArguments throws if the fragment was created without arguments. A missing or
        // rejected URL falls back to websiteUrl.
        val originalDefaultUrl = requireArguments().getString("EMERGENCY_URL_KEY")
        val url = if (originalDefaultUrl != null && isTrustedEmergencyOrigin(originalDefaultUrl)) {
            originalDefaultUrl
        } else {
            apisLazy.value.websiteUrl
        }
        @Suppress("SetJavaScriptEnabled")
        val webview = (binding as WebViewBinding).webView
        webview.loadUrl(url)
        webview.isVerticalScrollBarEnabled = true
        webview.isHorizontalScrollBarEnabled = true
        webview.isClickable = true
        webview.webViewClient = TrustedOriginWebViewClient(originCheck = { value ->
            isTrustedEmergencyOrigin(value)
        })
        // JavaScript and DOM storage are on for the page, file and content URLs are blocked, and
        // zoom is disabled.
        val settings = webview.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.setSupportZoom(false)
        webview.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary)
        )
        // setOnScrollChangeListener exists on View only from API 23. Below that, pull-to-refresh
        // is turned off instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webview.setOnScrollChangeListener(
                EmergencyScrollListener(
                    this, webview
                )
            )
        } else {
            (binding as WebViewBinding).refreshLayout.isEnabled = false
        }
        (binding as WebViewBinding).refreshLayout.setOnRefreshListener(ScrollLogic(this, url))
        (binding as WebViewBinding).webView.setOnKeyListener(backKeyListener)
    }

    /**
     * Dismissing the dialog, including a cancel allowed by isCancelable, also finishes the host
     * activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().finish()
    }

    /**
     * Empty because all view setup happens in onViewCreated.
     */
    override fun setupViews() {
    }

    override fun setupListeners() {
    }
}
