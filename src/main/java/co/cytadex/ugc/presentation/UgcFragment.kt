/*
 * Shows archive and web-site pages in a WebView, loading whatever URL the view model publishes and
 * keeping WebView cookies in step with the login state. onCreateView binds the child views into
 * binding, and onViewCreated configures the WebView, its clients and the refresh gestures. It then
 * either restores the saved page or starts collecting viewModel.state, with a deep link from
 * payload or the home archive as the starting point. onPause saves the page into savedWebState,
 * which outlives onDestroyView, where the WebView is destroyed and binding cleared. The companion
 * functions fetch a WebView request through the shared OkHttp client and wrap the reply for the
 * WebView.
 */
package co.cytadex.ugc.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.UgcFragmentBinding
import co.cytadex.base.BaseActivity
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkRouter
import co.cytadex.general.utils.PermissionRequester
import co.cytadex.general.utils.UrlConfig
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import databinding.FabBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.jalvatec.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jalvatec.kmp.authCommon.data.model.UserState

class UgcFragment :
    BaseFragment() {
    /**
     * Non-null only from the end of onCreateView until the end of onDestroyView; most methods
     * dereference it with !! and so must run inside that window.
     */
    var binding: UgcFragmentBinding? = null
    private var webViewClient: UgcWebViewClient? = null
    /**
     * Both launchers are assigned in onAttach; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcherPermission: ActivityResultLauncher<Array<String>>
    private lateinit var launcherFile: ActivityResultLauncher<String>
    /**
     * Answered at most once from launcherFile's result, then cleared; it is also dropped when the
     * view is destroyed.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val viewModel: UgcViewModel by viewModel()
    private val featureFlagsLazy: Lazy<FeatureFlagProvider> = inject()
    private val urlConfigLazy: Lazy<UrlConfig> = inject()
    val appConfigLazy: Lazy<UrlConfig> = inject()
    val deepLinkRouter = lazy { DeepLinkRouter() }
    /**
     * Built on the first interception and reused by every later call of the companion functions.
     */
    private val okHttpClientLazy = lazy {
        OkHttpClient()
    }
    /**
     * Held by the fragment, not the view, so a page saved in onPause survives until onViewCreated
     * runs again; an empty bundle means there is nothing to restore.
     */
    private val savedWebState: Bundle = Bundle(0)
    private val cookieManager: CookieManager = CookieManager.getInstance()
    private val contextMenuLazy = lazy {
        object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                return true
            }
        }
    }
    /**
     * Enabled from construction, so every back press reaches this callback while it is registered;
     * it navigates the page history first and calls resetBackPressState() only once there is none
     * left or there is no view.
     */
    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding?.let {
                if (!it.webview.canGoBack()) {
                    resetBackPressState()
                } else {
                    // The callback stays enabled, so in fullscreen the press is consumed without
                    // going back.
                    val isFullScreen =
                        (requireActivity() as? BaseActivity)?.isFullscreenEnabled == true
                    if (!isFullScreen) binding!!.webview.goBack()
                }
            } ?: resetBackPressState()
        }
    }

    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        onVisibilityChanged(false)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        binding?.let {
            it.layoutBtnFabUgc.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The listener is replaced on every call; a tap reloads the current page.
            binding!!.layoutBtnFabUgc.fab.setOnClickListener { binding?.webview?.reload() }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A view keeps one scroll-change listener, so the FAB and pull-to-refresh
                // listeners are set together.
                setScrollListeners()
            }
        }
    }

    /**
     * Each call builds fresh listeners and replaces the single scroll listener, and each scroll
     * event goes to the FAB listener first, then to the swipe listener.
     */
    private fun setScrollListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fabListener = UgcFabScrollListener(this)
            val swipeListener = SwipeRefreshScrollListener(this)
            binding?.webview?.setOnScrollChangeListener { v, x, y, oldX, oldY ->
                fabListener.onScrollChange(v, x, y, oldX, oldY)
                swipeListener.onScrollChange(v, x, y, oldX, oldY)
            }
        }
    }

    /**
     * A javascript: URL runs the script in the current page instead of navigating away.
     */
    override fun onStopped() {
        // Scroll the page back to the top
        binding!!.webview.loadUrl("javascript:window.scrollTo({top: 0, behavior: 'smooth'})")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration must happen before the fragment is created, which onAttach satisfies; the
        // permission result is ignored here.
        launcherPermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
        launcherFile = registerForActivityResult(ActivityResultContracts.GetContent()) {
            // pass the selected file URI to the callback
            filePathCallback?.onReceiveValue(it?.let { uri -> arrayOf(uri) })
            // reset the stored callback
            filePathCallback = null
        }
    }

    /**
     * Progress 100 means the page finished loading. At 60, for example, the spinner shows and the
     * WebView is made invisible, so it keeps its layout space while loading. The error view is
     * hidden in both cases.
     */
    fun updateLoadingViews() {
        val loadingLayout = binding!!.ugcLoading
        val errorLayout = binding!!.ugcError
        val webViewLayout = binding!!.webview

        if (webViewLayout.progress == 100) {
            loadingLayout.hide()
            errorLayout.hide()
            webViewLayout.show()
        } else {
            loadingLayout.show()
            webViewLayout.makeInvisible()
            errorLayout.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_ugc, container, false)
        // Bind the required child views; fail with the ID of the first missing one
        var missingId = R.id.layout_btn_fab_ugc
        val fabView = ViewBindings.findChildViewById<View>(view, R.id.layout_btn_fab_ugc)
        if (fabView != null) {
            val fabBinding = FabBinding.bind(fabView)
            val root = view as CoordinatorLayout
            missingId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
            if (swipeRefreshLayout != null) {
                missingId = R.id.ugc_error
                val ugcError = ViewBindings.findChildViewById<TextView>(view, R.id.ugc_error)
                if (ugcError != null) {
                    missingId = R.id.ugc_loading
                    val ugcLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.ugc_loading)
                    if (ugcLoading != null) {
                        missingId = R.id.ugc_webView_container
                        // The container is only required to exist; it is not kept in the binding.
                        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.ugc_webView_container) != null) {
                            missingId = R.id.ugc_webview
                            val ugcWebview = ViewBindings.findChildViewById<WebView>(view, R.id.ugc_webview)
                            if (ugcWebview != null) {
                                // The root CoordinatorLayout is passed for two of the
                                // constructor's parameters.
                                binding = UgcFragmentBinding(
                                    root,
                                    fabBinding,
                                    root,
                                    swipeRefreshLayout,
                                    ugcError,
                                    ugcLoading,
                                    ugcWebview,
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the ID of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun loadUrl(url: String) {
        binding!!.webview.loadUrl(url)
    }

    override fun onDetach() {
        super.onDetach()
        // Once removed and nulled, the callback is not recreated, so onStart after a later attach
        // registers no back handler.
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it is pointed back at the archive URL before the
        // WebView goes away.
        viewModel.updateUrl(appConfigLazy.value.getArchiveUrl())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.webview.setOnScrollChangeListener(null)
        }
        // Steps run before binding is cleared, because each dereferences it; clearCache(true) also
        // removes disk cache files, and destroy comes last.
        binding!!.webview.clearCache(true)
        binding!!.webview.webChromeClient = null
        binding!!.webview.removeAllViews()
        binding!!.webview.destroy()
        filePathCallback = null
        webViewClient = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The state is replaced on every pause, so the latest page is kept until
        // onViewCreated restores and clears it.
        if (binding != null) {
            savedWebState.clear()
            // Save the WebView's state so it can be restored when the view is recreated
            binding!!.webview.saveState(savedWebState)
        }
    }

    override fun onStart() {
        super.onStart()
        listenToLoginEvent()
        // Registered without a lifecycle owner, so it stays in the dispatcher until onDetach
        // removes it.
        backPressedCallback?.let { cb ->
            this.activity?.onBackPressedDispatcher?.addCallback(cb)
        }
    }

    /**
     * Lives in the fragment's lifecycleScope, not the view's, so one collector survives view
     * recreation; the isActive check stops a second collector on each onStart.
     */
    private var loginEventJob: Job? = null

    private fun listenToLoginEvent() {
        if (loginEventJob?.isActive == true) return
        loginEventJob = this.lifecycleScope.launch {
            val authSession = viewModel.archiveRepository
            // Values that are not a UserState map to false. stateIn waits for the first value, and
            // a StateFlow drops equal consecutive values. A sequence of true, true, false, true
            // therefore calls readToken twice: once for the first true and once for the later
            // return to true.
            val newFlow = authSession.getLoginStateFlow()!!.map { isLoggedIn ->
                (isLoggedIn as? UserState)?.isLogin == true
            }.stateIn(this)
            newFlow.collect { isLoggedIn ->
                if (isLoggedIn) {
                    viewModel.readToken()
                }
            }
        }
    }

    private fun listenToViewModel(keepRestoredPage: Boolean = false) {
        var keepPage = keepRestoredPage
        // Tied to the view's lifecycle, so the collector ends in onDestroyView and a new one
        // starts with each view.
        this.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                // A restored page stays for the first state, which it was saved from; later states load.
                val keep = keepPage.also { keepPage = false }
                state.url?.let { url ->
                    if (url.isEmpty()) return@let
                    // Logged out clears every WebView cookie and flushes the store; logged in sets
                    // the state's token cookie for domainSuffix.
                    if (!viewModel.archiveRepository.isLoggedIn()) {
                        cookieManager.removeAllCookies(null)
                        cookieManager.flush()
                    } else {
                        cookieManager.setCookie(appConfigLazy.value.domainSuffix, state.tokenForCookie)
                    }
                    if (keep) return@let
                    // A non-empty currentUrl takes precedence over the URL carried by the state.
                    if (viewModel.currentUrl != "") {
                        loadUrl(viewModel.currentUrl)
                    } else {
                        loadUrl(url)
                    }
                }
            }
        }
    }

    private fun readArgumentUrl(deeplink: String) {
        lifecycleScope.launch {
            val urlConfig = viewModel.urlConfig
            // Paths with more than one segment belong to the web site, others to the archive
            val slashCount = deeplink.count { it == '/' }
            val deeplinkWebUrl: String = if (slashCount > 1) {
                urlConfig.webUrl + deeplink
            } else {
                urlConfig.getArchiveUrl() + deeplink
            }
            // The URL is published 200 ms after the launch; the coroutine uses the fragment's
            // scope, so it is not cancelled with the view.
            delay(200L)
            viewModel.updateUrl(deeplinkWebUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onVisibilityChanged(isBackHandlerActive())
        binding!!.webview.apply {

            // The client is stored so onDestroyView can release it, then installed on the WebView.
            this@UgcFragment.webViewClient = UgcWebViewClient(this@UgcFragment)
            // Page scripts reach the bridge through the global name "Android", and its callback
            // opens the permission and file-picker flow.
            addJavascriptInterface(UgcJsBridge { requestPermissionsAndPickFile() }, "Android")

            webChromeClient = UgcWebChromeClient(this@UgcFragment)

            this@UgcFragment.webViewClient?.let(::setWebViewClient)

            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                domStorageEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
            }

            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            isClickable = true
            // Cached resources are used even when expired; the network is used only when nothing
            // is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
        }

        /**
         * In Android versions below Marshmallow it doesn't have an event listener for scroll position changing,
         * so we disable pull to refresh and it will work to Android versions above it
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setScrollListeners()
        } else {
            binding!!.swipeRefreshLayout.isEnabled = false
        }
        val swipeRefreshLayout = binding!!.swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is dismissed at once; the reload itself drives the loading views.
            swipeRefreshLayout.isRefreshing = false
            binding?.webview?.reload()
        }
        // The restore path returns early, so neither the deep link nor the home archive replaces
        // the restored page.
        if (!savedWebState.isEmpty) {
            binding!!.webview.restoreState(savedWebState) // Load the saved state
            savedWebState.clear() // Clear the saved state
            listenToViewModel(keepRestoredPage = true)
            return
        }
        listenToViewModel()
        // No payload starts at the home archive; otherwise the payload is treated as a deep-link
        // path.
        when (val deeplink = this.payload) {
            null -> viewModel.initHomeArchive()

            else -> readArgumentUrl(deeplink)
        }
    }

    /**
     * With permissions granted, it opens the picker filtered to video MIME types. Otherwise it
     * only requests the permissions with empty callbacks, so the picker opens on a later call.
     */
    fun requestPermissionsAndPickFile() {
        val permissionRequest = PermissionRequester(
            requireActivity(),
            permissions = PermissionRequester.STORAGE_PERMISSIONS,
        ).apply {
            permissionLauncher = launcherPermission
        }
        when {
            permissionRequest.hasPermissions() -> launcherFile.launch("video/*")
            else -> permissionRequest.requestPermissions(
                { },
                { },
            )
        }
    }

    companion object {
        @JvmStatic
        fun interceptWebRequest(
            fragment: UgcFragment,
            request: WebResourceRequest,
        ): WebResourceResponse {
            // execute() blocks the calling thread until the response headers arrive; a null body
            // throws here.
            val urlBuilder = Request.Builder().url(request.url.toString())
            val pin = urlBuilder.build()
            val response = fragment.okHttpClientLazy.value.newCall(pin).execute()
            val body = response.body!!
            val contentType = body.contentType()
            return WebResourceResponse(
                contentType?.run { "$type/$subtype" },
                contentType?.charset()?.name(),
                response.code,
                response.message.ifEmpty { response.code.toString() },
                response.headers.toMultimap().mapValues { h ->
                    h.value.joinToString(
                        separator = ",",
                    )
                },
                body.byteStream(),
            )
        }

        @JvmStatic
        fun interceptUrlRequest(fragment: UgcFragment, url: String?): WebResourceResponse? {
            // A null or blank URL returns null without any network call; only the MIME type,
            // encoding and body are passed on, not the status or headers.
            return url?.takeIf(String::isNotBlank)?.let { urlNonNullable ->
                val urlBuilder = Request.Builder().url(urlNonNullable)
                val pin = urlBuilder.build()
                val body = fragment.okHttpClientLazy.value.newCall(pin).execute().body!!
                val contentType = body.contentType()
                WebResourceResponse(
                    /* mimeType = */ contentType?.run { "$type/$subtype" },
                    /* encoding = */ contentType?.charset()?.name(),
                    /* data = */ body.byteStream(),
                )
            }
        }
    }
}
