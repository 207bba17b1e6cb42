package app.lifecycle

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.SessionStore
import net.jalvatec.presentation.MainActivity
import org.koin.android.ext.android.get

/**
 * onStart and onStop time the session id's renewal (SessionStore); the others but onDestroy only forward to the default
 * no-op implementation.
 */
class MainActivityLifecycleObserver(
    val activity: MainActivity,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // back in the app: the session id is renewed after 30 minutes away (SessionManagerImpl)
        activity.get<SessionStore>().setRefreshTime(SystemClock.elapsedRealtime())
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        activity.get<SessionStore>().setLoginTime(SystemClock.elapsedRealtime())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters itself on destroy so this observer gets no further callbacks from that
        // lifecycle.
        activity.lifecycle.removeObserver(observer = this)
    }
}
