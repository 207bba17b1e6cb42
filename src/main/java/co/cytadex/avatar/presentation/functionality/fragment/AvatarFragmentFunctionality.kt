package co.cytadex.avatar.presentation.functionality.fragment

import androidx.lifecycle.lifecycleScope
import avatar.ui.AvatarParentAdapter
import co.cytadex.avatar.presentation.AvatarFragment
import co.cytadex.avatar.presentation.state.GetAvatarViewState
import co.cytadex.avatar.presentation.state.SaveAvatarViewState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.buildHttpsUrl
import co.cytadex.image.loadDrawable
import kotlinx.coroutines.launch
import net.jalvatec.R as DR
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show

/**
 * Stores the chosen avatar and resets viewStatus to INITIAL, then loads it from the https
 * "/avatar/image/<url>" path, using the same drawable for both fallbacks.
 */
fun AvatarFragment.setAvatarUrl(url: String) {
    with(saveAvatarViewModel.state) {
        value = value.copy(
            avatar = url,
            viewStatus = ViewStatus.INITIAL,
        )
    }
    binding!!.avatarProfileImage.loadDrawable(
        "/avatar/image/$url".buildHttpsUrl(),
        DR.drawable.ic_human_secondary_19_5pp,
        DR.drawable.ic_human_secondary_19_5pp,
    )
}

/**
 * A null token is ignored. Otherwise the back-press state resets only after the token is saved,
 * both in one lifecycle-bound coroutine.
 */
fun AvatarFragment.updateToken(accessToken: String?) {
    if (accessToken == null) {
        return
    }
    lifecycleScope.launch {
        saveAvatarViewModel.repository.storeLocally(accessToken)
        this@updateToken.resetBackPressState()
    }
}

fun AvatarFragment.updateLoadingState(
    isLoading: Boolean,
    loadingMode: Int,
) {
    // 0: initial page loading, 1: saving the selected avatar
    when (loadingMode) {
        // Any loadingMode other than 0 or 1 changes nothing.
        0 -> {
            if (isLoading) {
                binding!!.avatarLoading.show()
            } else {
                binding!!.avatarLoading.hide()
            }
        }

        1 -> {
            if (isLoading) {
                binding!!.avatarSave.makeInvisible()
                binding!!.avatarSaveLoading.show()
            } else {
                binding!!.avatarSave.show()
                binding!!.avatarSaveLoading.hide()
            }
        }
    }
}

/**
 * The avatar list: loading shows the page's progress; the loaded groups fill the list, each a row
 * of pictures that hands a tapped one to setAvatarUrl.
 */
fun AvatarFragment.renderAvatars(state: GetAvatarViewState) {
    updateLoadingState(state.isLoading, 0)
    val avatars = state.avatars ?: return
    val content = binding!!.avatarContent
    val adapter = content.adapter as? AvatarParentAdapter ?: AvatarParentAdapter(this).also { content.adapter = it }
    adapter.differ.submitList(avatars)
}

/**
 * The save: loading swaps the button for its progress; a saved profile's new token is stored
 * (updateToken), a failure shows the server's message.
 */
fun AvatarFragment.renderSave(state: SaveAvatarViewState) {
    updateLoadingState(state.isLoading, 1)
    when (state.viewStatus) {
        ViewStatus.SUCCESS -> updateToken(state.accessToken)
        ViewStatus.FAILED -> showSnackBar(state.message.orEmpty())
        else -> Unit
    }
}
