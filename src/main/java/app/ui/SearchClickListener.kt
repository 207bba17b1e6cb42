/*
 * Routes clicks by action code, taking the receiver from target and the data from extra. Codes 1
 * and 3 pass a selector or a channel to a nullable callback. Code 2 clears or focuses the search,
 * code 4 starts a background task and closes the dialog activity, and any other code opens a VOD
 * item.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import accountsetting.AccountSettingItemBinding

import co.cytadex.general.tools.KeyboardUtils
import co.cytadex.television.search.presentation.SearchFragment

import com.jalvatec.kmp.channel.channel.domian.model.Channel
import co.cytadex.base.enum_.ViewStatus

import content.VodItem

import ir.myket.billingclient.util.DialogActivity

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlin.collections.r_2

import kotlinx.coroutines.flow.update

import net.jalvatec.features.kid.home.adapter.vod.normal.VodEpisodeNormalViewHolder
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

import search.SearchBinding

import strings.StringChecks

class SearchClickListener(
    val action: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // A null target skips the call, but extra must be a non-null UiSelector or the
                // cast throws.
                val listener = target as ((UiSelector) -> Unit)?
                val selector = extra as UiSelector
                listener?.invoke(selector)
            }
            2 -> { (target as SearchFragment).run {
                val binding = extra as SearchBinding
                // A blank query leaves nothing to clear, so the keyboard is raised instead.
                val isBlank = StringChecks.isBlank(searchViewModel().currentQuery())
                if (isBlank) {
                    KeyboardUtils.showKeyboard(_binding!!.searchInput)
                } else {
                    searchViewModel().run {
                        searchJob?.k(null)
                        // The state moves to LOADING before the query is emptied and the initial
                        // list reloaded.
                        uiState.update { it.copy(viewStatus = ViewStatus.LOADING) }
                        searchQuery.value = ""
                        loadInitial()
                    }
                    // The field cleared here comes from extra, while the keyboard branch uses the
                    // fragment's _binding.
                    binding.searchInput.text.clear()
                }
            } }
            3 -> {
                val listener = target as ((Channel) -> Unit)?
                val channel = extra as Channel
                listener?.invoke(channel)
            }
            4 -> {
                val activity: Activity = target as DialogActivity
                val dialog = extra as com.google.android.material.bottomsheet.b_2
                // Each click creates a new single-thread executor, and a main-looper handler is
                // handed to the task.
                val executor: Executor = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                val callback = DialogActivity.a_2()
                executor.execute(
                    io.sentry.android.core.b_2(
                        activity, callback, handler, 1
                    )
                )
                // The dialog is dismissed and the activity finished right away, without waiting
                // for the task.
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                // Reached for every code outside 1 to 4; if no listener is set, the click does
                // nothing.
                val holder = target as VodEpisodeNormalViewHolder
                val item = extra as VodItem
                val listener = holder.listener
                if (listener != null) {
                    val id = item.id
                    val first = r_2.h0(item.items)
                    listener.onVodClick(id, first?.thumbnail)
                }
            }
        }
    }
}
