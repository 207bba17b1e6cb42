/*
 * Feeds a fixed four-row profile menu: row 0 is a header and rows 1 to 3 are buttons. For the
 * header, onCreateViewHolder checks the session's login state and builds either a signed-in
 * details row or a logged-out entry row, looking up each required child and throwing if one is
 * absent. onBindViewHolder branches on the holder's class and wires every click to the holder's
 * listener with a ProfileType chosen from the row. Button rows pick icon, label and ProfileType
 * from currentPosition().
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ProfileAvatarViewHolder
import app.ui.ProfileButtonViewHolder
import app.ui.ProfileLoginViewHolder
import button.ButtonItemBinding
import co.cytadex.profile.utils.constant.enums.ProfileType
import auth.AuthSession
import bindings.RowProfileDetailsItemBinding
import co.cytadex.image.loadDrawable
import co.cytadex.profile.presentation.ProfileFragment
import com.fasterxml.jackson.databind.type.a_2
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import app.util.view.ViewInflater

class ProfileAdapter(
    val fragment: ProfileFragment,
    val userLoginState: AuthSession
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Only its size is read here, giving a constant count of four rows.
     */
    val items = arrayOf(1, 2, 3, 4).toList()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position 0 becomes the header type; positions 1, 2 and 3 become button rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 1
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // Login state is read when the holder is created, not when it is bound; since both
                // header layouts share view type 1, a recycled type-1 holder keeps the layout
                // chosen at its creation.
                if (userLoginState.isLoggedIn()) {
                    val view = ViewInflater.inflate(parent, R.layout.row_profile_details_item, parent, false)
                    // Tracks the view id reported when a required child is missing
                    var missingId = R.id.profile_details
                    // missingId is advanced before each lookup so the thrown message names the
                    // first absent child; for example, a missing phone view reports
                    // profile_details_phone.
                    val detailsButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_details) as Button?
                    if (detailsButton != null) {
                        missingId = R.id.profile_details_image
                        val detailsImage = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_details_image) as ImageView?
                        if (detailsImage != null) {
                            missingId = R.id.profile_details_name
                            val nameView = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_details_name) as TextView?
                            if (nameView != null) {
                                missingId = R.id.profile_details_phone
                                val phoneView = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_details_phone) as TextView?
                                if (phoneView != null) {
                                    missingId = R.id.profile_details_separator
                                    val separator = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_details_separator)
                                    if (separator != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = RowProfileDetailsItemBinding(
                                            layout,
                                            detailsButton,
                                            detailsImage,
                                            nameView,
                                            phoneView,
                                            separator
                                        )
                                        return ProfileAvatarViewHolder(binding, fragment, userLoginState)
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a signed-in lookup returned null; the logged-out layout
                    // below is never tried in that case.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // Logged-out path, reached only when isLoggedIn() is false.
                val view = ViewInflater.inflate(parent, R.layout.row_profile_entry_item, parent, false)
                var missingId = R.id.profile_entry
                val entryButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_entry) as Button?
                if (entryButton != null) {
                    missingId = R.id.profile_entry_description
                    // The description and image are looked up only to confirm they exist; neither
                    // is passed into the binding.
                    if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_entry_description) as TextView?) != null) {
                        missingId = R.id.profile_entry_image
                        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_entry_image) as ImageView?) != null) {
                            missingId = R.id.profile_entry_separator
                            val separator = ViewBindings.findChildViewById<android.view.View>(view, R.id.profile_entry_separator)
                            if (separator != null) {
                                val layout = view as ConstraintLayout
                                // Built from the root layout, entry button, separator and the
                                // literal 2.
                                val binding = a_2(layout, entryButton, separator, 2)
                                return ProfileLoginViewHolder(binding, fragment)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Every non-header type gets a button row inflated without attaching to parent.
                ProfileButtonViewHolder(
                    ButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    fragment
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ProfileAvatarViewHolder) {
            val binding = holder.binding
            binding.profileDetailsImage.loadDrawable(
                holder.userLoginState.getAccessToken(),
                null,
                null
            )
            binding.profileDetailsName.text = holder.userLoginState.getPhoneNumber()
            binding.profileDetailsPhone.text = holder.userLoginState.getUserId()
            // The signed-in header opens the account setting screen.
            binding.profileDetails.setOnClickListener { holder.listener.onProfileTypeSelected(ProfileType.ACCOUNT_SETTING) }
        } else if (holder is ProfileLoginViewHolder) {
            val binding = holder.binding
            (binding.profileEntry as Button).setOnClickListener { holder.listener.onProfileTypeSelected(ProfileType.LOGIN) }
        } else if (holder is ProfileButtonViewHolder) {
            val binding = holder.binding
            val btn = binding.root as Button
            // Every button row gets the same forward arrow on the left; only the right icon and
            // label vary with currentPosition().
            val buttonIcon = btn.context.getDrawable(R.drawable.ic_forward_grey_5_9pp)
            btn.setCompoundDrawablesWithIntrinsicBounds(
                buttonIcon,
                null,
                when (holder.currentPosition()) {
                    1 -> btn.context.getDrawable(R.drawable.ic_feedback_grey_5_9pp)
                    2 -> btn.context.getDrawable(R.drawable.ic_friends_grey_5_9pp)
                    else -> btn.context.getDrawable(R.drawable.ic_shield_grey_5_9pp)
                },
                null
            )
            btn.text = when (holder.currentPosition()) {
                1 -> btn.context.getString(R.string.reports_problem)
                2 -> btn.context.getString(R.string.profile_aboutUs)
                else -> btn.context.getString(R.string.profile_terms_conditions)
            }
            // currentPosition() is evaluated again at click time, so the ProfileType follows the
            // row's position when tapped rather than when bound.
            btn.setOnClickListener {
                holder.listener.onProfileTypeSelected(
                    when (holder.currentPosition()) {
                        1 -> ProfileType.FEEDBACK
                        2 -> ProfileType.ABOUT_US
                        else -> ProfileType.TERMS_OF_SERVICE
                    }
                )
            }
        }
    }
}
