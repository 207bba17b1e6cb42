package observer

import androidx.lifecycle.DefaultLifecycleObserver

/** What a screen registers on its lifecycle for a com.jalvatec.player.Player view; releasePlayer() removes it. */
interface PlayerLifecycleObserver : DefaultLifecycleObserver
