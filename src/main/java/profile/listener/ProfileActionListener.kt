package profile.listener

// Listener for profile actions
interface ProfileActionListener {
    fun onNameChanged(name: String)
    fun onConfirm()
    fun onPrevious()
    fun onDismiss()
    /**
     * Only onNameChanged carries data; the other actions take no arguments.
     */
    fun onRetry()
}
