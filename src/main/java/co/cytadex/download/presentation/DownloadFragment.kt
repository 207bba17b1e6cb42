/*
 * Shows the user's downloads in a list, and sends each item action from the adapter to the view
 * model or to its download repository's client. A selection mode swaps the trash button for cancel
 * and submit buttons. The mode is stored in the view model, so back presses and a recreated view
 * can restore it. The binding is built by hand in onCreateView and dropped in onDestroyView, and
 * every method that uses it needs a live view. While the fragment is resumed, it registers a fetch
 * listener on the client and asks the client for the current downloads. Downloads and events from
 * the view model are observed for as long as the view lives.
 */
package co.cytadex.download.presentation

import adapter.DownloadAdapter
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BackPressCallback
import co.cytadex.base.BaseFragment
import base.DeepLinks
import bundles.BundleUtils
import co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel
import co.cytadex.state.globalstate.model.ConnectionState
import com.google.android.gms.internal.pal.qh_2
import com.yandex.metrica.YandexMetrica
import commonbinding.BackButtonBinding
import connection.ConnectionStateHolder
import databinding.FragmentDownloadBinding
import dispatch.AppDispatchers
import downloader.ExistingDownloadCallback
import downloading.BackButtonClickListener
import downloading.CancelClickListener
import downloading.DownloadEventHandler
import downloading.DownloadLinkFailed
import downloading.DownloadListRenderer
import downloading.DownloadStarted
import downloading.DownloadViewModel
import downloading.DownloadsCallback
import downloading.ObserverAdapter
import downloading.SubmitClickListener
import downloading.TrashClickListener
import downloadstatus.DownloadStatus
import errors.DownloadException
import events.FlowEvents
import ui.extensions.hide as gone
import ui.extensions.show2 as visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.DownloadActionListener
import net.jalvatec.R
import net.jalvatec.data.sharemodel.download.Download
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.ViewLookup

class DownloadFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Set only between onCreateView and onDestroyView; anything that reads it through checkNotNull
     * outside that window throws IllegalStateException.
     */
    private var binding: FragmentDownloadBinding? = null
    val viewModel: DownloadViewModel by viewModel()

    /**
     * The adapter is created with the fragment and lives longer than any one view, and its
     * listener reaches the view model only when a callback fires.
     */
    private val adapter = DownloadAdapter(object : DownloadActionListener {
        // Builds the new list through itemSelector, then stores the copied state both in the plain
        // field and in viewStateData, so that readers of either one see the same selection.
        override fun onSelectionChanged(position: Int, selected: Boolean) {
            val downloads = viewModel.viewState.list
            val updatedDownloads = viewModel.itemSelector.select(position, downloads, selected)
            val state = viewModel.viewState.copy(list = updatedDownloads)
            viewModel.viewState = state
            viewModel.viewStateData.value = state
        }

        override fun onAdultDetails(alias: String) {
            // Returns before any analytics or navigation when there is no connection, so an
            // offline tap does nothing.
            if (!(ConnectionStateHolder.state.value as ConnectionState).isConnect) return

            YandexMetrica.reportEvent("download_adult_details")
            AnalyticsTracker.logEvent(
                "download_adult_details",
                "download_adult_details"
            )

            navigateToLink(
                DeepLinks.build(
                    "product",
                    alias,
                    false,
                ).toString()
            )
        }

        override fun onAdultPlay(download: Download) {
            YandexMetrica.reportEvent("download_adult_play")
            AnalyticsTracker.logEvent(
                "download_adult_play",
                "download_adult_play"
            )
            // Navigates from this fragment's destination using the action to the player, and
            // passes the model under the key "navigationModel".
            postNavigate(
                R.id.DownloadFragment,
                R.id.action_downloadFragment_to_playerFragment,
                BundleUtils.bundleOf(
                    "navigationModel" to EncryptionPlayerNavigationModel(
                        nid = download.nid,
                        quality = download.quality ,
                        contentUrl = download.path,
                        title = download.title,
                        // Only the first download type plays without encryption
                        isEncrypted = download.type.ordinal != 0,
                    )
                )
            )
        }

        // Any other status ordinal, such as 0, does nothing.
        override fun onStatusChanged(status: DownloadStatus, id: Int) {
            val repository = viewModel.downloadRepository
            // Status ordinals 1 and 2 pause the download, 3 resumes it
            when (status.ordinal) {
                1 -> repository.manager.client.pause(id)
                2 -> repository.manager.client.pause(id)
                3 -> repository.manager.client.resume(id)
            }
        }

        // Type ordinal 0 sends a DownloadStarted event and then fetches a link off the main
        // thread. Type ordinal 1 looks up the existing request by requestId, with a callback that
        // carries the stored link. Any other type does nothing.
        override fun onDownloadAction(download: Download) {
            val requestId = download.requestId
            when (download.type.ordinal) {
                0 -> {
                    val nid = download.nid.toString()
                    val quality = download.quality
                    FlowEvents.send(viewModel.mutableEvents, DownloadStarted(requestId, nid, quality))
                    val contentToken = download.contentToken
                    // Runs in the view model's scope, so the link request goes on even if this
                    // view is destroyed.
                    viewModel.viewModelScope.launch(AppDispatchers.io) {
                        viewModel.requestDownloadLink(contentToken)
                    }
                }

                1 -> {
                    val link = download.link
                    try {
                        val manager = viewModel.downloadRepository.manager
                        manager.client.getDownload(requestId, ExistingDownloadCallback(manager, link, requestId))
                    } catch (e: DownloadException) {
                        FlowEvents.send(viewModel.mutableEvents, DownloadLinkFailed)
                    }
                }
            }
        }

    })

    /**
     * Turns the adapter's selection mode on and redraws it, shows cancel and submit in place of
     * trash, and saves the mode in the view model for back presses and view recreation.
     */
    fun enterSelectionMode() = with(checkNotNull(binding)) {
        adapter.isSelectionMode = true
        adapter.notifySelectionChanged()
        btnDownloadTrash.gone()
        btnDownloadCancel.visible()
        btnDownloadSubmit.visible()
        viewModel.updateSelectionMode(true)
    }

    /**
     * The reverse of enterSelectionMode; it also sets the initial button visibility when a view is
     * created outside selection mode.
     */
    fun exitSelectionMode() = with(checkNotNull(binding)) {
        adapter.isSelectionMode = false
        adapter.notifySelectionChanged()
        btnDownloadTrash.visible()
        btnDownloadCancel.gone()
        btnDownloadSubmit.gone()
        viewModel.updateSelectionMode(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A press in selection mode only leaves that mode. Otherwise, the fragment navigates back
        // only while navigateBackOnBackPress is set, and the flag is cleared first so that a
        // second press does not navigate again.
        val callback = BackPressCallback {
            if (viewModel.isSelectionMode) {
                exitSelectionMode()
            } else if (viewModel.navigateBackOnBackPress) {
                viewModel.navigateBackOnBackPress = false
                navigateBack()
            }
        }
        // Registered with this fragment as the lifecycle owner, so the dispatcher uses it only
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Under the "DOWNLOAD_REMOVE_LISTENER" key, deletes each selected item in the current view
        // state and then leaves selection mode. exitSelectionMode needs the binding, so this path
        // relies on a live view.
        qh_2.a(this, "DOWNLOAD_REMOVE_LISTENER") { _, _ ->
            for (download in viewModel.viewState.list) {
                if (download.isSelected) {
                    val id = download.id
                    val manager = viewModel.downloadRepository.manager
                    // Each delete runs in its own new scope on the manager's io dispatcher and is
                    // not awaited, so selection mode ends before the deletes finish, and they
                    // outlive the fragment.
                    CoroutineScope(manager.dispatcherProvider.io).launch {
                        manager.deleteDownload(id)
                    }
                }
            }
            exitSelectionMode()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        // Binds the layout's views, failing on the first missing one
        var missingId = R.id.btn_download_cancel
        // missingId is moved forward before each lookup, so the thrown message names the first
        // absent view. The header and the progress bar are only checked for and are not kept in
        // the binding.
        val btnDownloadCancel = ViewLookup.findChildViewById<ImageButton>(view, R.id.btn_download_cancel)
        if (btnDownloadCancel != null) {
            missingId = R.id.btn_download_submit
            val btnDownloadSubmit = ViewLookup.findChildViewById<ImageButton>(view, R.id.btn_download_submit)
            if (btnDownloadSubmit != null) {
                missingId = R.id.btn_download_trash
                val btnDownloadTrash = ViewLookup.findChildViewById<ImageButton>(view, R.id.btn_download_trash)
                if (btnDownloadTrash != null) {
                    missingId = R.id.download_header
                    if (ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.download_header) != null) {
                        missingId = R.id.img_download_screen
                        val imgDownloadScreen = ViewLookup.findChildViewById<ImageView>(view, R.id.img_download_screen)
                        if (imgDownloadScreen != null) {
                            missingId = R.id.layout_back_download
                            val layoutBackDownload = ViewLookup.findChildViewById<View>(view, R.id.layout_back_download)
                            if (layoutBackDownload != null) {
                                // The back layout must be a Button, or the cast throws
                                // ClassCastException; the same view is passed as both the root and
                                // the button of the back binding.
                                val btnRegular = layoutBackDownload as Button
                                val backButtonDownload = BackButtonBinding(btnRegular, btnRegular, 0)
                                missingId = R.id.pb_download_screen
                                if (ViewLookup.findChildViewById<ProgressBar>(view, R.id.pb_download_screen) != null) {
                                    missingId = R.id.rv_download
                                    val rvDownload = ViewLookup.findChildViewById<RecyclerView>(view, R.id.rv_download)
                                    if (rvDownload != null) {
                                        missingId = R.id.txt_download_screen
                                        val txtDownloadScreen =
                                            ViewLookup.findChildViewById<TextView>(view, R.id.txt_download_screen)
                                        if (txtDownloadScreen != null) {
                                            val root = view as ConstraintLayout
                                            binding = FragmentDownloadBinding(
                                                root, btnDownloadCancel, btnDownloadSubmit, btnDownloadTrash,
                                                imgDownloadScreen, backButtonDownload, rvDownload, txtDownloadScreen
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the old views be collected; later binding use throws through checkNotNull until the
        // next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Loads the current downloads, then listens for their updates
        val repository = viewModel.downloadRepository
        // Asks for the full current list each time the fragment resumes, then listens for changes
        // until onPause removes the same listener read from fetchListenerLazy.
        repository.manager.client.getDownloads(DownloadsCallback(viewModel))
        val fetchListener = viewModel.fetchListenerLazy.value
        repository.manager.client.addListener(fetchListener)
    }

    override fun onPause() {
        super.onPause()
        val repository = viewModel.downloadRepository
        val fetchListener = viewModel.fetchListenerLazy.value
        repository.manager.client.removeListener(fetchListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(checkNotNull(binding)) {
            // The back button both navigates through BackButtonClickListener and shows the
            // download_more text in place of its layout label.
            backButtonDownload.let {
                (it.btnRegular as Button).setOnClickListener(BackButtonClickListener(this@DownloadFragment))
                (it.btnRegular as Button).text = getString(R.string.download_more)
            }

            setupView()

            rvDownload.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@DownloadFragment.adapter
                // With no item animator, selection and progress updates redraw the rows without
                // animation.
                itemAnimator = null
            }.visible()

            btnDownloadSubmit.setOnClickListener(SubmitClickListener(0, this@DownloadFragment))

            btnDownloadTrash.setOnClickListener(TrashClickListener(0, this@DownloadFragment))

            btnDownloadCancel.setOnClickListener(CancelClickListener(this@DownloadFragment, 0))

            // Observed with viewLifecycleOwner, so the observers stop at onDestroyView and a new
            // view gets fresh observers instead of duplicates.
            viewModel.downloads.asLiveData().observe(
                viewLifecycleOwner,
                ObserverAdapter(DownloadListRenderer(this@DownloadFragment))
            )

            viewModel.events.asLiveData().observe(
                viewLifecycleOwner,
                ObserverAdapter(DownloadEventHandler(this@DownloadFragment))
            )

            // Restores the selection mode saved in the view model after the view is recreated, and
            // sets the buttons to match it.
            if (viewModel.isSelectionMode) enterSelectionMode()
            else exitSelectionMode()

        }
    }
}
