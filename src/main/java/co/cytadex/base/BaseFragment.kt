/*
 * Base fragment that holds page-view tracking, back-handling queries against the hosting
 * BaseActivity, posted navigation and argument access. After the view is created it reports a
 * screen view with pageName unless shouldTrackView is off, so pageName must be set before then.
 * Navigation requests are posted to the view and run later, and they go ahead only if the given
 * destination is still current. Helpers that cast the activity to BaseActivity do nothing or
 * return false under any other host.
 */
package co.cytadex.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackScreenView
import app.connection.ConnectionStateStore
import ui.extensions.openUrl
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import net.jalvatec.R
import generated.common.PageClass

abstract class BaseFragment : Fragment() {
    var pageName: String? = null

    val analyticsLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }
    /**
     * Renamed on the JVM because the default getter name would clash with getAnalytics().
     */
    @get:JvmName("analyticsValue")
    val analytics: AnalyticsTracker get() = analyticsLazy.value

    fun getAnalytics(): AnalyticsTracker = analytics

    fun analytics(): AnalyticsTracker = analytics

    // Whether the screen view is reported once the view is created
    var shouldTrackView: Boolean = true

    // Set by screens that leave the remote-config refresh out (the favourites list)
    var scheduleRemoteConfig: Boolean = true

    open val pageClass: PageClass
        get() = PageClass.UNSPECIFIED

    fun isStartedOrResumed(): Boolean {
        return lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED
    }

    fun isBackHandled(): Boolean {
        return (requireActivity() as? BaseActivity)?.backHandlerEnabled == true
    }

    /**
     * True only when the host is a BaseActivity with both backHandlerEnabled and isVisibleToUser
     * set.
     */
    fun isBackHandlerActive(): Boolean {
        val isEnabled = (requireActivity() as? BaseActivity)?.backHandlerEnabled == true
        val isVisible = (requireActivity() as? BaseActivity)?.isVisibleToUser == true
        return isEnabled && isVisible
    }

    fun postNavigate(
        currentDestinationID: Int,
        navigateDestinationID: Int,
        bundle: Bundle?
    ) {
        // Nothing is posted while the fragment has no view. Example: a request posted from screen
        // A to go to B does nothing if the user has left A before it runs.
        view?.post(
            NavigateOrScrollRunnable(
                this,
                currentDestinationID,
                navigateDestinationID,
                bundle
            )
        )
    }

    fun postNavigateRoute(currentDestinationID: Int, route: String) {
        view?.post(
            NavigateOrScrollArchiveRunnable(
                this,
                currentDestinationID,
                route
            )
        )
    }

    fun postNavigateUri(currentDestination: Int, data: Uri) {
        view?.post(
            NavigateToUriRunnable(
                this,
                currentDestination,
                data
            )
        )
    }

    /**
     * Tied to the given fragment's lifecycle; as the newest callback it runs before the activity's
     * own back handler.
     */
    fun addBackCallback(fragment: BaseFragment, onBack: () -> Unit) {
        val callback = InvokeOnBackPressedCallback(onBack)
        requireActivity().onBackPressedDispatcher.addCallback(
            fragment,
            callback
        )
    }

    fun runIfResumed(action: () -> Unit) {
        if (isStartedOrResumed()) {
            action()
        }
    }

    open fun onVisibilityChanged(visible: Boolean) {

    }

    open fun onStopped() {

    }

    open fun onEnter() {

    }

    open fun onBackStackPopped() {}

    fun isFragmentVisible(): Boolean = isAdded && !isHidden

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldTrackView) {
            trackAction(pageName)
        }
    }

    fun trackAction(
        screenName: String?
    ) {
        // The state falls back to "normal" when getState() returns null.
        analytics.trackScreenView(
            javaClass.simpleName, screenName, analytics.getState() ?: "normal",
            pageClass
        )
    }

    /** A short message at the bottom of the screen. */
    fun showSnackBar(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    fun resetBackPressState() {
        (requireActivity() as? BaseActivity)?.onBackPressHandled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onScreenResume() {
        (requireActivity() as? BaseActivity)?.onScreenResumed()
    }

    open fun createAnalytics(): AnalyticsTracker = analytics

    /**
     * onViewCreated reports pageName, so a name set after the view exists is not included in that
     * report.
     */
    fun setPageName(name: String, deviceID: String) {
        pageName = name
        analytics.setDeviceId(deviceID)
    }

    fun reportScreenName() {
        val baseActivity = requireActivity() as? BaseActivity ?: return
        // With an explicit activity receiver this resolves to the imported openUrl extension, not
        // this fragment's openUrl member; nothing happens when screenName is null.
        baseActivity.screenName?.let { baseActivity.openUrl(it) }
    }

    fun shareText(text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        requireActivity().startActivity(shareIntent)
    }

    /**
     * A null url does nothing; otherwise the parsed Uri is stored in ConnectionStateStore before
     * the activity is told through onUrlHandled.
     */
    fun openUrl(url: String?) {
        if (url != null) {
            ConnectionStateStore.setUri(Uri.parse(url))
            (requireActivity() as? BaseActivity)?.onUrlHandled()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getArgument(key: String): T? {
        val arguments = arguments ?: return null
        // The cast is unchecked, so a value of another type fails only where the caller uses it; a
        // missing key or absent arguments give null.
        return arguments[key]?.let { it as T }
    }

    /** The content a player screen is opened for, when it is given by id alone. */
    fun getContentIdArgument(): String? = getArgument("contentId")

    /** True while the fragment has its view. */
    fun isViewActive(): Boolean = view != null

    fun getPayload(): String? {
        return arguments?.getString("payload", null)
    }

    /**
     * Renamed on the JVM because the default getter would clash with getPayload().
     */
    @get:JvmName("payloadValue")
    val payload: String? get() = getPayload()

    fun navigateBack() {
        findNavController().popBackStack()
    }

    fun popToProfile() {
        // Pops down to ProfileFragment, keeping it on the stack.
        findNavController().popBackStack(R.id.ProfileFragment, false)
    }

    companion object {
        /** Names the screen's page after the content it shows. */
        fun trackContentView(fragment: BaseFragment, contentId: String?) {
            // A null contentId leaves pageName unchanged.
            contentId?.let { fragment.pageName = it }
        }
    }
}
