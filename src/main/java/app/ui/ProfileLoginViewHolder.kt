package app.ui

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytadex.profile.presentation.ProfileFragment
import com.fasterxml.jackson.databind.type.a_2
import profile.listener.ProfileTypeListener
import app.recycler.BaseViewHolder

/**
 * The root must be a ConstraintLayout and profileEntry a Button. Otherwise construction or bind throws.
 */
class ProfileLoginViewHolder(
    val binding: a_2,
    listener: ProfileFragment
) : BaseViewHolder(binding.rootView as ConstraintLayout) {

    val listener: ProfileTypeListener = listener

    override fun bind() {
        (binding.profileEntry as Button).setOnClickListener(null)
    }
}
