/*
 * Turns episode data into a sorted list of download qualities, shows that list in a bottom sheet,
 * starts downloads through the service and reports download outcomes in snackbars. Callers must
 * set context first, and anchorView as well before any snackbar appears; fragmentManager and
 * hasBottomBar decide where sheets and snackbars go. Coroutine work runs in scopes built on the
 * injected dispatcher. Status updates from the service's download list flow are collected by one
 * job at a time and moved to the main thread before a snackbar is shown.
 */
package co.cytadex.downloadmanager.controller

import ui.extensions.show2 as show
import android.content.Intent
import android.view.View
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.ui.graphics.toPersianSizeText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityBottomSheet
import co.cytadex.downloadmanager.service.DownloadManager2 as DownloadService
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarLayout
import co.cytadex.general.snackbar.SnackBarRequirement
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import download4.DownloadEpisode
import download.quality.DownloadQuality
import app.download.request.DownloadListRequest
import app.download.request.DownloadRequestRequirement
import fragmentutils.getCurrentFragment
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvatec.R
import net.jalvatec.domain.download.model.DownloadType
import net.jalvatec.presentation.MainActivity
import org.koin.java.KoinJavaComponent

/**
 * The dispatcher named scope backs every CoroutineScope created here; only the list collector's
 * job is kept so it can be cancelled.
 */
class DownloadManager(
    internal val downloadService: DownloadService, private val scope: CoroutineDispatcher
) {
    /**
     * Resolved from Koin on first access, which in this class is the first startDownload call.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java)
    }

    /**
     * Assigned from outside; showSnackBar does nothing while this is null or context is unset.
     */
    var anchorView: View? = null
    var fragmentManager: FragmentManager? = null
    lateinit var context: MainActivity
    /**
     * Only true adds bottom-bar spacing to the snackbar; null and false add none.
     */
    var hasBottomBar: Boolean? = null
    var textContextMenuState: Any? = null
    /**
     * Holds the collector started by the latest downloadsSharedFlow call so the next call can
     * cancel it.
     */
    private var downloadListCollectorJob: Job? = null

    private inner class DownloadListCollector(private val manager: DownloadManager) :
        FlowCollector<DownloadListRequest> {

        /**
         * Switches to Main because showSnackBar reads fragment views; any other status returns
         * without showing anything.
         */
        override suspend fun emit(value: DownloadListRequest) {
            withContext(Dispatchers.Main) {
                // Status ordinal 9 is a failed download, 10 a completed one
                when (value.downloadStatus.ordinal) {
                    // Both snackbars pass an empty retry action.
                    10 -> manager.showSnackBar(
                        statusMsg = R.string.download_completed,
                        statusColor = R.string.downloads,
                    ) {}

                    9 -> manager.showSnackBar(
                        statusMsg = R.string.download_error,
                        statusColor = R.string.downloads,
                    ) {}

                    else -> return@withContext
                }
            }
        }
    }

    /**
     * Returns the service flow itself, so callers collect it on their own, apart from the internal
     * collector that only drives snackbars.
     */
    fun downloadsSharedFlow(): SharedFlow<DownloadListRequest> {
        val downloadListFlow = downloadService.getDownloadListFlow()
        // Each call cancels the previous collector before starting another, so only one is
        // active at a time.
        downloadListCollectorJob?.cancel()
        downloadListCollectorJob = CoroutineScope(scope).launch {
            downloadListFlow.collect(
                DownloadListCollector(manager = this@DownloadManager),
            )
        }
        return downloadListFlow
    }

    /**
     * Maps the non-null episode files to DownloadQuality entries, sorts them by ascending quality,
     * then lets the service merge in the current download state. A null or empty file list shows
     * the impossible-download snackbar on the main thread and returns an empty list. A list
     * holding only nulls returns an empty list with no snackbar.
     */
    suspend fun prepareDownloadQualityList(episode: DownloadEpisode): List<DownloadQuality> {
        val episodeFiles = episode.episodeFile
        return if (!episodeFiles.isNullOrEmpty()) {
            // A null or empty file title falls back to the R.string.clip format filled with the
            // qualityPlay text and the variant.
            val downloadQualityList = episodeFiles.filterNotNull().map { episodeFile ->
                DownloadQuality(
                    episodeId = episode.episodeId,
                    episodeTitle = episode.title.orEmpty(),
                    subtitle = episode.programTitle.orEmpty(),
                    image = episode.image.orEmpty(),
                    qualityId = episodeFile.episodeFileId,
                    downloadQualityTitle = episodeFile.title.takeIf { !it.isNullOrEmpty() } ?: context.getString(
                        R.string.clip, context.getString(R.string.qualityPlay), episodeFile.variant
                    ),
                    quality = episodeFile.variant.split("p")[0].let {
                        // Quality is the text before the first "p": "720p" gives 720, while "HD"
                        // fails to parse and becomes 0, so it sorts first.
                        try {
                            it.toInt()
                        } catch (_: NumberFormatException) {
                            0
                        }
                    },
                    qualityTextColorId = R.color.white,
                    downloadSize = episodeFile.size?.toDouble() ?: 0.0,
                    sizeInPersian = (episodeFile.size ?: 0.0).toPersianSizeText(),
                    isDownloaded = episodeFile.hasBeenDownloaded,
                    downloadType = DownloadType.EPISODE,
                    duration = episode.duration ?: 0,
                )
            }.sortedWith(SortComparator(0))
            // Needs context to be set, since titles may be built from string resources above.
            downloadService.mergeWithDownloadStatus(downloadQualityList)
        } else {
            withContext(Dispatchers.Main) {
                showSnackBar(R.string.impossible_download, R.string.downloads) { }
            }
            listOf()
        }
    }

    /**
     * Does nothing when context is unset, and shows the dialog only if fragmentManager is set. The
     * quality list is copied into an ArrayList and passed under the key "download_quality_list".
     */
    fun showDownloadOptions(episode: DownloadEpisode) {
        CoroutineScope(scope).launch {
            if (::context.isInitialized) {
                val qualityList = prepareDownloadQualityList(episode)
                val downloadQualityList = qualityList.toCollection(ArrayList())
                val bundle = bundleOf("download_quality_list" to downloadQualityList)
                val dialog = DownloadQualityBottomSheet().apply {
                    arguments = bundle
                }
                fragmentManager?.let { dialog.show(it, "download_quality_bottom_sheet") }
            }
        }
    }

    /**
     * Both arguments are string resources: statusMsg becomes the title and statusColor becomes the
     * action text.
     */
    fun showSnackBar(statusMsg: Int, statusColor: Int, onRetry: () -> Unit) {
        if (anchorView != null && ::context.isInitialized) {
            val currentFragment = fragmentManager?.getCurrentFragment()
            // Keeps the simple class name, so "a.b.SomeFragment" gives "SomeFragment"; this is
            // null when there is no fragment manager or no current fragment.
            val currentFragmentName = currentFragment?.javaClass?.name?.split(".")?.lastOrNull()
            // The survey button and the bottom bar each add d_2.dpToPx(context, 56). With both present
            // the margin is twice that.
            val marginBottom =
                (if (currentFragment?.view?.findViewById<ExtendedFloatingActionButton>(R.id.fab_survey) != null) {
                    d_2.dpToPx(context, 56)
                } else {
                    0
                }) + (if (hasBottomBar == true) {
                    d_2.dpToPx(context, 56)
                } else {
                    0
                })
            // The layout is black when the simple name contains the R.string.kid text, and white
            // otherwise, including when the name is null.
            val layout = if (currentFragmentName?.contains(context.getString(R.string.kid)) == true) {
                SnackBarLayout.BLACK
            } else {
                SnackBarLayout.WHITE
            }
            // Controls the action button. A null name gives null == false, which is false, so the
            // button is hidden both for an unknown fragment and for names containing the
            // my_videos_fragment text.
            val paddingExists = currentFragmentName?.contains(context.getString(R.string.my_videos_fragment)) == false
            CustomSnackBar.showSnackBar(
                snackBarRequirement = SnackBarRequirement(
                    title = context.getString(statusMsg),
                    actionText = context.getString(statusColor),
                    view = anchorView!!,
                    context = context,
                    paddingBottom = marginBottom,
                    snackBarLayout = layout,
                    shouldShowActionButton = paddingExists,
                ),
                action = { onRetry() },
            )
        }
    }

    /**
     * Opens internal storage settings as a new task and does nothing when no activity resolves the
     * intent; reading context before it is set throws.
     */
    fun openInternalStorageSettings() {
        val internalStorageSettingsIntent = android.content.Intent(
            android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
        ).apply {
            flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        }

        if (internalStorageSettingsIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(internalStorageSettingsIntent)
        }
    }

    /**
     * The analytics event is sent once the service's startDownload returns, with the request
     * quality as a string.
     */
    suspend fun startDownload(request: DownloadRequestRequirement) {
        // The service reports "start_download" or "low_storage"; only the latter opens the storage settings.
        downloadService.startDownload(request) { if (it == "low_storage") openInternalStorageSettings() }
        analytics.trackEvent(
            "content_download_complete",
            Pair("download_quality", request.quality.toString()),
        )
    }
}
