package co.cytadex.avatar.presentation.functionality.fragment

import androidx.lifecycle.lifecycleScope
import co.cytadex.avatar.presentation.AvatarFragment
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
    binding.avatarImage.loadDrawable(
        url = buildHttpsUrl("/avatar/image/$url"),
        imageResID = DR.drawable.ic_human_secondary_19_5pp,
        circularImageResID = DR.drawable.ic_human_secondary_19_5pp,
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
        saveAvatarViewModel.repository.saveAccessToken(accessToken)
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
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }
        }

        1 -> {
            if (isLoading) {
                binding.saveButton.makeInvisible()
                binding.saveProgressBar.show()
            } else {
                binding.saveButton.show()
                binding.saveProgressBar.hide()
            }
        }
    }
}
