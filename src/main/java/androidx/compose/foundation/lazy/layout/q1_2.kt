package androidx.compose.foundation.lazy.layout

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.jalvatec.R
import net.jalvatec.features.followedvideos.FollowedVideosFragment

/**
 * A merged lambda class (R8): [kind] picks the body, [receiver] is what it captured. Written from its
 * callers; only the kinds a built caller makes are here.
 */
class q1_2(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // DownloadActionHandler: a restart refused for lack of space opens the phone's storage settings, as the
            // controller's own startDownload does.
            4 -> (receiver as co.cytadex.downloadmanager.controller.DownloadManager).openInternalStorageSettings()
            // FollowedVideosContentLambda: a followed programme (its id) opens the programme's page.
            14 -> (receiver as FollowedVideosFragment).findNavController().navigate(R.id.ProgramFragment, bundleOf("payload" to value))
        }
    }
}
