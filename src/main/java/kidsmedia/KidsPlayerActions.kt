package kidsmedia

/**
 * The host's answers to the kids player's buttons (written from the player's and its listeners'
 * calls); an action left null does nothing.
 */
class KidsPlayerActions(
    val onNextActionEvent: (() -> Unit)? = null,
    val onReplayClick: (() -> Unit)? = null,
    val onTimeBarInteraction: (() -> Unit)? = null,
    val onRewindClick: (() -> Unit)? = null,
    val onFastForwardClick: (() -> Unit)? = null,
    val onFullScreenClick: (() -> Unit)? = null,
    val onBackClick: (() -> Unit)? = null,
    val onSettingClick: (() -> Unit)? = null,
    val onQualityClick: (() -> Unit)? = null,
    val onSpeedClick: (() -> Unit)? = null,
    val onSerialsClick: (() -> Unit)? = null,
    val onChannelsClick: (() -> Unit)? = null,
    val onTitrationClick: (() -> Unit)? = null,
)
