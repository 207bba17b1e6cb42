package net.jalvatec.newplayer.presentation.television

import androidx.lifecycle.ViewModel
import app.evdetix.MelneNiaItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import va.DanaUseCase

/**
 * The live channel's fullscreen screen state: the channel and episode it was opened with, the saved
 * volume and brightness, whether it plays, the continue-watching position and the ISP-cost text.
 */
class TelevisionPlayerViewModel(val ispCostRepository: DanaUseCase) : ViewModel() {
    var savedVolume = 0
    var savedBrightness = -1f

    var alias: String? = null
    var title: String? = null
    var episodeId: String? = null
    var programId: String? = null
    var programTitle: String? = null
    var isClip = false
    var nid: String? = null
    var channelTitle: String? = null
    var channelId: String? = null
    var duration: Int? = null
    var isSingleton = false

    /** Kept across a replay, so the rebuilt player plays or stays paused as the window last was. */
    var autoPlay = true
    var currentIndex = 0
    var melneNia: MelneNiaItem? = null

    /** The ISP-cost text of the live player, or null when the check failed (fetchIspCost). */
    val ispCostFlow = MutableSharedFlow<String?>(replay = 1)
    val ispCost: SharedFlow<String?> = ispCostFlow.asSharedFlow()
}
