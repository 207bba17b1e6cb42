/*
 * Favourite-button callback for the float live event. A logged-in user gets ChangeFavoriteTask on
 * the fragment's lifecycle scope and a bookmark analytics event. Anyone else gets the login
 * dialog.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.lifecycleScope
import com.jalvatec.kmp.analytics.thirdparty.trackContentBookmark
import kotlinx.coroutines.launch
import app.ui.dispatch.PlayerInfoData

class FloatLiveEventFavoriteToggle(
    private val fragment: FloatLiveEventFragment,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // The cast only checks the argument's type; a value of another type throws, and the data
        // isn't used otherwise.
        p1 as PlayerInfoData
        val a = fragment
        val auth = a.floatLiveEventViewModel.getFavoriteManager()
        if (auth.isLoggedIn()) {
            a.lifecycleScope.launch {
                ChangeFavoriteTask(a).run()
            }
            a.analytics.trackContentBookmark(false)
        } else {
            a.showLoginDialog()
        }
        return Unit
    }
}
