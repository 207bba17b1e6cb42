package co.cytadex.webview.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import co.cytadex.base.BaseFragment
import co.cytadex.navigation.model.webview.WebViewNavigationModel
import co.cytadex.webview.presentation.functionality.GeneralWebViewClient
import databinding.WebViewBinding

/**
 * The general web page, written from its callers: it loads the link of its [WebViewNavigationModel] (under
 * "navigationModel", as the other pages take theirs) with the page client of its package and the settings of the first
 * commit's load action (`app/webview/LoadWebViewAction`, out). No route, link or tap of this version opens it.
 */
class WebViewFragment : BaseFragment() {
    var binding: WebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebViewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = getArgument<WebViewNavigationModel>("navigationModel") ?: return
        val binding = binding!!
        with(binding.webView) {
            webChromeClient = WebChromeClient()
            webViewClient = GeneralWebViewClient(this@WebViewFragment, binding)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            loadUrl(model.link)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { binding.webView.reload() }
    }

    /** A link that leaves the page for the app: the back press is handed back, as the load action's client does there. */
    fun handleBackPress() = resetBackPressState()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
