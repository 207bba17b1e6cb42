package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.jalvatec.presentation.MainActivity

/**
 * Every callback but onDestroy only forwards to the default no-op implementation.
 */
class MainActivityLifecycleObserver(
    val activity: MainActivity,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters itself on destroy so this observer gets no further callbacks from that
        // lifecycle.
        activity.lifecycle.removeObserver(observer = this)
    }
}
