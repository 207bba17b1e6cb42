/*
 * Renders one of three composable bodies, picked by kind: 0 shows a BaseSnackbar for the snackbar
 * data, 1 shows FavoriteVideosListItem and any other value shows LoadingState. Each branch reads
 * the composer from p2 and a change bitmask from p3, and returns Unit.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import net.jalvatec.features.favoritevideos.FavoriteVideosListItem
import net.jalvatec.features.watchedvideos.LoadingState

class SnackbarContentLambda (val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when(kind) {
            0->{
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1–2 are zero the data's change state is unknown, so the composer is
                // asked and 4 (changed) or 2 (same) is recorded. The result sets dataChanged
                // below.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(data)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18, meaning the data is
                // unchanged and skipping is allowed; bit 0 is passed on as the second argument.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val dataChanged = changed and 0xe
                    // The dismiss callback is remembered and only rebuilt when the snackbar data changes
                    val invalid = composer.changed(null) or (dataChanged == 4)
                    var onDismiss = composer.rememberedValue()
                    if (invalid || onDismiss === Composer.Empty) {
                        onDismiss = { data.dismiss() }
                        composer.updateRememberedValue(onDismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    BaseSnackbar(data, null, onDismiss as () -> Unit, null, null, null, null, composer, dataChanged, 114)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1->{
                val composer = p2 as Composer
                val changed = p3 as Int
                // Kinds 1 and 2 take no data, so only the skip bits 0x11 are checked: a value of
                // 16 lets the composer skip.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    FavoriteVideosListItem(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    LoadingState(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }


}
