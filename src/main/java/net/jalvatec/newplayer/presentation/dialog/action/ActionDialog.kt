/*
 * Shows a themed dialog listing the UiSelector entries passed in its arguments, with the title
 * taken from the same arguments. Tapping an entry hands it back to the parent fragment manager as
 * a fragment result and closes the dialog. An empty list shows a placeholder text instead. Each
 * dismissal detaches the adapter and then runs the supplied callback.
 */
package net.jalvatec.newplayer.presentation.dialog.action

import adapter.AdapterConfig
import adapter.ItemAdapter
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import co.cytadex.base.BaseDialogFragment
import co.cytadex.general.utils.Theme
import databinding.ActionDialogBinding
import mapper.toThemedItems
import net.jalvatec.newplayer.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import ui.extensions.hide
import ui.extensions.show2 as show

class ActionDialog<T>(
    private val theme: Theme,
    private val onDismissCallback: () -> Unit
) : BaseDialogFragment<ActionDialogBinding>(dialogStyleRes = R.style.AlertDialog, theme = theme) {

    private val adapter: ItemAdapter<T> = ItemAdapter(AdapterConfig<T>()).apply {
        // Posts the tapped item under the same key for both bundle entry and result, so a listener
        // on that key receives it before the dialog closes.
        onItemClick = {
            val result = bundleOf("bundle_result_key" to it)
            parentFragmentManager.setFragmentResult("bundle_result_key", result)
            dismiss()
        }
    }

    override fun initViews() {
        val type = requireArguments().getString("bundle_title_key")
        // API 33 and later use the typed getter; older versions use the deprecated untyped one.
        val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("bundle_key", UiSelector::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<UiSelector>("bundle_key")
        }
        // Without the list argument, the method returns before title, adapter and close button are
        // set up.
        if (bundle == null) return

        binding.title.text = type
        binding.recyclerView.adapter = adapter

        if (bundle.isEmpty())
            binding.txtEmptyList.show()
        else {
            binding.txtEmptyList.hide()
            adapter.submitList(bundle.toThemedItems(theme))
        }
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun initListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Light theme gets night text and a green light button background; other themes get white
        // text and keep the default background.
        val textColor = if (theme == Theme.LIGHT) {
            ContextCompat.getColor(requireContext(), R.color.req_night_100)
        } else {
            ContextCompat.getColor(requireContext(), R.color.req_white)
        }
        binding.apply {
            title.setTextColor(textColor)
            button.setTextColor(textColor)
            if (theme == Theme.LIGHT)
                ViewCompat.setBackground(
                    button,
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_button_light)
                )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from an item tap, the button or elsewhere, before the
        // callback fires.
        binding.recyclerView.adapter = null
        onDismissCallback.invoke()
    }

    override fun createBinding(): ActionDialogBinding {
        return ActionDialogBinding.inflate(layoutInflater)
    }
}
