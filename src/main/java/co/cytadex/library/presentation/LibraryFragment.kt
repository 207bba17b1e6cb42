/*
 * Hosts the library screen: it inflates the layout, sets up lifecycle-bound observers and
 * listeners, and implements LibraryActions by logging analytics and navigating to sub-screens.
 * LibraryRegistrar registration and the auth bottom-sheet result listener start in onViewCreated
 * and are torn down in onDestroyView. A LibraryListener is added in onStart and removed in onStop.
 * Each open action calls postNavigate with the library destination id and an action id, and only
 * the offline player passes arguments.
 */
package co.cytadex.library.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import library.LibraryActions
import net.jalvatec.R
import net.jalvatec.data.sharemodel.download.DownloadInformation
import user.UserManager
import co.cytadex.base.BaseFragment
import base.RouteBuilder
import viewmodel.LibraryViewModel
import auth.AuthSheetResult
import auth.AuthViewModel
import auth.LibraryAnalyticsHook
import auth.LoginUpdate
import databinding.LibraryBinding
import eventkeys.LibraryEvent
import events.ReportingEvents
import registrar.LibraryListener
import registrar.LibraryRegistrar
import tracking.AnalyticsLogger
import tracking.FirebaseTrackHelper
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.os.bundleOf

class LibraryFragment : BaseFragment(), LibraryActions {

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it in onDestroyView drops the
     * view reference while the fragment instance stays alive.
     */
    private var binding: LibraryBinding? = null

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    private val analyticsTracker by lazy {
        get<AnalyticsTracker>()
    }

    private val userManager by lazy {
        get<UserManager>()
    }

    /**
     * Fetched with plain Koin get, not with the viewModel delegate that the AuthViewModel below
     * uses.
     */
    private val libraryViewModel: LibraryViewModel by lazy { get<LibraryViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the fragment's lifecycle scope, so the screen-tracking call is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            analyticsTracker.trackScreen(javaClass.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibraryBinding.inflate(inflater, container, false)

        // binding was assigned on the previous line, so the non-null assertion cannot fail here.
        val view: View = binding!!.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared by the same "auth_bottom_sheet" key on the activity's fragment manager that
        // onViewCreated registers.
        requireActivity().supportFragmentManager.clearFragmentResultListener("auth_bottom_sheet")
        LibraryRegistrar.unregister(this)
        binding = null
    }

    override fun openProductPage(alias: String) {
        // Logs the selection under "favorite", then builds a product route for the alias and opens
        // it as a URL string.
        FirebaseTrackHelper.logSelection("favorite", alias)
        openUrl(RouteBuilder.build("product", alias, false).toString())
    }

    override fun onStart() {
        super.onStart()
        libraryViewModel.stateHolder.listeners.addListener(LibraryListener(this))
    }

    override fun onStop() {
        super.onStop()
        libraryViewModel.stateHolder.listeners.removeListener(LibraryListener(this))
    }

    private val viewModel: AuthViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LibraryRegistrar.register(this)

        // The loginState flow is converted to LiveData and bound to viewLifecycleOwner, so updates
        // stop once the view is destroyed.
        viewModel.loginState.asLiveData().observe(
            viewLifecycleOwner,
            ReportingEvents.LoginObserver(LoginUpdate(this))
        )

        ReportingEvents.attachObservable(LibraryEvent, viewLifecycleOwner, LibraryAnalyticsHook(this))

        viewModel.setLoading(true)

        // Registered on the activity's fragment manager, so the bottom sheet must publish its
        // result under this exact key for AuthSheetResult to receive it.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "auth_bottom_sheet",
            viewLifecycleOwner,
            AuthSheetResult(this)
        )
    }

    override fun openMelneNia() {
        postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_melneNiaFragment, null)
    }

    override fun openRecommend() {
        postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_recommendFragment, null)
    }

    override fun openMySubmissions() {
        YandexMetrica.reportEvent("my_submissions")
        AnalyticsLogger.log("my_submissions", "my_submissions")
        postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_mySubmissionsFragment, null)
    }

    override fun openDownloads() {
        YandexMetrica.reportEvent("other_download")
        AnalyticsLogger.log("other_download", "other_download")
        postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_downloadFragment, null)
    }

    override fun openFavorites() {
        postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_favoriteFragment, null)
    }

    override fun openOfflinePlayer(data: DownloadInformation.Data) {
        YandexMetrica.reportEvent("download_adult_play")
        AnalyticsLogger.log("download_adult_play", "download_adult_play")
        // Copies the download's fields into the player's navigation model; the final flag is false
        // only for ADULT downloads and true for every other type.
        val navigationModel: EncryptionPlayerNavigationModel = EncryptionPlayerNavigationModel(
            data.nid,
            data.quality,
            data.path,
            data.poster,
            data.title,
            when (data.type) {
                DownloadInformation.Type.ADULT -> false
                else -> true
            }
        )
        // The model travels under the key "navigationModel", which the offline destination must
        // read with that same key.
        postNavigate(
            R.id.LibraryFragment,
            R.id.action_libraryFragment_to_offlineFragment,
            bundleOf("navigationModel" to navigationModel)
        )
    }
}
