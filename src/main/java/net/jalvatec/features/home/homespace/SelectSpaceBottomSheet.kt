package net.jalvatec.features.home.homespace

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import mapper.toMenuItem

const val THEME_TAG = "THEME_TAG"
const val FRAGMENT_TAG_SELECT_SPACE = "FRAGMENT_TAG_SELECT_SPACE"

/**
 * The space picker that the space header's title opens: the spaces of the space on show, one row each;
 * the picked one goes back as RESULT_CLICK_SPACE with ARG_SELECTED_SPACE.
 */
class SelectSpaceBottomSheet : BaseBottomSheetFragment<ViewBinding>(DialogBottomSheetTheme.BLACK) {

    override fun createBinding(): ViewBinding {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val host = parentFragmentManager.fragments.filterIsInstance<HomeSpaceFragment>().lastOrNull()
        host?.spaceMenus.orEmpty().filter { it.nameEn.isNotEmpty() }.forEach { menu ->
            list.addView(TextView(requireContext()).apply {
                text = menu.nameFa
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    parentFragmentManager.setFragmentResult(
                        "RESULT_CLICK_SPACE", bundleOf("ARG_SELECTED_SPACE" to menu.toMenuItem())
                    )
                    dismiss()
                }
            })
        }
        return ViewBinding { list }
    }
}
