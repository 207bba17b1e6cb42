/*
 * Singleton function object that wraps a four-argument callback into a RecyclerView scroll
 * listener, each with its own flag.
 */
package co.cytadex.recyclerview.extension

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Lambda wrapper برای تبدیل lambda به OnScrollListener
 */
internal object ScrollListenerFactory : ((Boolean, Int, Int, Int) -> Boolean) -> RecyclerView.OnScrollListener {
    override fun invoke(callBack: (Boolean, Int, Int, Int) -> Boolean): RecyclerView.OnScrollListener {
        // A new BooleanRef is made per call and starts false, so listeners never share scrolling
        // state.
        val isScrolling = Ref.BooleanRef()
        return UserScrollTrackingListener(isScrolling, callBack)
    }
}
