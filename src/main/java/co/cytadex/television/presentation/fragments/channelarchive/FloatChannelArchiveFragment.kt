package co.cytadex.television.presentation.fragments.channelarchive

import android.os.Bundle
import android.view.View
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel

/**
 * The channel archive page under the float player (no file held it; written from the Koin factory
 * `floatArchiveFragment`, which hands in the played archive as ARG_ARCHIVE_MODEL, and its base).
 */
class FloatChannelArchiveFragment : BaseChannelArchiveFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base reads the archive model under the navigation argument's name.
        arguments?.run { putParcelable("navigationModel", getParcelable<ChannelArchiveNavigationModel>("ARG_ARCHIVE_MODEL")) }
        super.onViewCreated(view, savedInstanceState)
    }
}
