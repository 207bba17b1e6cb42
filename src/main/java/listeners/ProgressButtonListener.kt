package listeners

/** Told when a ProgressBtnView's bar has filled. */
interface ProgressButtonListener {
    fun onProgressComplete()
}
