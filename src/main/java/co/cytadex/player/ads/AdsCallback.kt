package co.cytadex.player.ads

/**
 * This interface is used to notify the user of the current state of the ads.
 * The user can use this to display a progress bar or show a skip button after certain countdown.
 */
interface AdsCallback {

    /**
     * This method is called when an ad starts playing, with its skip offset (0 when it has none).
     */
    fun onAdStarted(skipOffsetMs: Long)

    /**
     * This method is called when the ads starts the countdown to be able to be skipped.
     */
    fun onSkipCountdown(timeInMillis : Long)

    /**
     * This method is called with the ad's skip offset when the ad starts.
     */
    fun onSkipOffset(timeInMillis : Long)

    /**
     * This method is called when the current duration of ads has changed.
     */
    fun onProgressUpdate(currentTime : Long, duration : Long, buffer : Long, isLive : Boolean)

    /**
     * This method is called when the playing state of the ads is changed.
     */
    fun onPlayingChanged(isPlaying : Boolean)

    /**
     * This method is called when the ads content is tapped.
     */
    fun onTapped()

    /**
     * This method is called when the ads has been completed or skipped.
     */
    fun onCompleted()

    /**
     * This method is called when the ads has encounters an error.
     */
    fun onError(errorMessage : String)
}
