/*
 * Packs several unrelated roles into one object, and the constructor chosen fixes kind, target and
 * logMethod. getRoot casts target to FrameLayout for kind 1 and to ConstraintLayout otherwise. log
 * calls a static method found by reflection and falls back to the MessageLogger delegate.
 */
package pribenix.domain.implementation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import product.MelneNiaLocalDataSource
import domain.AdsProvider
import domain.ContinueWatchRepository
import androidx.viewbinding.ViewBinding
import io.ktor.client.plugins.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import logging.MessageLogger

/**
 * Plays one of several roles, selected by [kind]: a view binding over [target],
 * a Ktor logger that writes through Logcat when available, or a plain holder.
 */
class LayoutOrLoggerHolder : AdsProvider, ViewBinding, Logger {
    /**
     * Only the constructors set this: 0 for the repository form, 2 for the logger form, 3 for the
     * single-target form, and any caller value for the view form.
     */
    val kind: Int
    val target: Any
    val logMethod: Any?

    constructor(root: ViewGroup, text: TextView, kind: Int) {
        this.kind = kind
        target = root
        logMethod = text
    }

    constructor(holder: ContinueWatchRepository, repo: MelneNiaLocalDataSource, callback: CoroutineDispatcher) {
        kind = 0
        target = holder
        logMethod = repo
    }

    constructor(target: Any) {
        kind = 3
        this.target = target
        logMethod = Thread.currentThread()
    }

    constructor(ktorClientClass: Class<*>, delegate: MessageLogger) {
        kind = 2
        target = delegate
        // Looks up a static method i(String, String), and if it is missing logMethod becomes null
        // instead of construction failing.
        logMethod = runCatching {
            ktorClientClass.getDeclaredMethod("i", String::class.java, String::class.java)
        }.getOrNull()
    }

    override fun getRoot(): View =
        when (kind) {
            1 -> (target as FrameLayout)
            else -> (target as ConstraintLayout)
        }

    override fun log(message: String) {
        val delegate = target as MessageLogger
        val m = logMethod as java.lang.reflect.Method?
        if (m == null) {
            delegate.log(message); return
        }
        // The receiver is null because the method is static, and the tag is Ktor Client. Any throw
        // from the call sends the message to the delegate instead.
        try { m.invoke(null, "Ktor Client", message) }
        catch (e: Throwable) { delegate.log(message) }
    }

}
