/*
 * Builds an account-settings list in which position 0 is a user header with avatar, edit toggle
 * and editable name, and every later position is a button row whose icons, label and click
 * listener are chosen by its adapter position. onCreateViewHolder picks the holder from
 * getItemViewType and builds the header binding by looking up each required child in turn,
 * throwing if one is absent. onBindViewHolder reads the shared editMode and username fields, so
 * changing them and rebinding row 0 switches the header between viewing and editing. The header
 * holder receives an AccountSettingRecyclerViewUsernameListener built around this adapter.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import accountsetting.AccountSettingItemBinding as MultiViewBinding
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.session.diff.IntIdDiffCallback
import app.ui.AccountSettingButtonViewHolder
import app.ui.AccountSettingItemViewHolder
import app.ui.AccountSettingButtonClickListener
import app.ui.AccountSettingNameClickListener
import app.ui.AccountSettingImageClickListener
import auth.AuthSession
import co.cytadex.profile.presentation.adapter.AccountSettingRecyclerViewUsernameListener
import button.ButtonItemBinding as AccountSettingItemBinding
import co.cytadex.image.loadDrawable
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import ui.extensions.makeInvisible
import ui.extensions.show2
import app.util.view.ViewInflater

class AccountSettingAdapter(
    val fragment: AccountSettingFragment,
    val userLoginState: AuthSession,
    val analytics: AnalyticsTracker
) : BaseListAdapter<Int, BaseViewHolder>(IntIdDiffCallback()) {

    /**
     * Read only during binding: false shows the edit icon with a disabled name field and hides the
     * second and third views; true shows the check icon, enables the field and shows those views.
     * A change appears only after row 0 is rebound.
     */
    var editMode: Boolean = false

    /**
     * Starts as the session's phone number, or "" when that is null; every bind of row 0 writes
     * this value into the name field, replacing whatever text it held.
     */
    var username: String = userLoginState.getPhoneNumber().orEmpty()

    /**
     * Only position 0 is type 1; positions 1, 2, 3 and beyond all get type 2 and share the button
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 1
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                // Inflated without attaching to parent; RecyclerView attaches the row itself.
                val view = ViewInflater.inflate(parent, R.layout.row_account_setting_user_item, parent, false)
                // Tracks the view id reported when a required child is missing
                var missingId = R.id.account_setting_user_action
                // The nested checks run in a fixed order and missingId is advanced just before
                // each lookup, so the exception names the first absent child; for example, if the
                // action button and user image exist but the enabled image does not, the message
                // names account_setting_user_image_enabled.
                val actionButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.account_setting_user_action) as ImageButton?
                if (actionButton != null) {
                    missingId = R.id.account_setting_user_image
                    val userImage = ViewBindings.findChildViewById<android.view.View>(view, R.id.account_setting_user_image) as ImageView?
                    if (userImage != null) {
                        missingId = R.id.account_setting_user_image_enabled
                        val enabledImage = ViewBindings.findChildViewById<android.view.View>(view, R.id.account_setting_user_image_enabled) as ImageView?
                        if (enabledImage != null) {
                            missingId = R.id.account_setting_user_name
                            val nameText = ViewBindings.findChildViewById<android.view.View>(view, R.id.account_setting_user_name) as EditText?
                            if (nameText != null) {
                                missingId = R.id.account_setting_user_name_underline
                                val underline = ViewBindings.findChildViewById<android.view.View>(view, R.id.account_setting_user_name_underline)
                                if (underline != null) {
                                    // Assumes the row's root is a ConstraintLayout; any other root
                                    // type makes this cast throw.
                                    val layout = view as ConstraintLayout
                                    val binding = MultiViewBinding(
                                        layout,
                                        actionButton,
                                        userImage,
                                        enabledImage,
                                        nameText,
                                        underline,
                                        1
                                    )
                                    // Only reached after all five children were found.
                                    return AccountSettingItemViewHolder(
                                        binding,
                                        fragment,
                                        userLoginState,
                                        AccountSettingRecyclerViewUsernameListener(this)
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup above returned null; getResourceName turns
                // missingId into its readable resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Every type other than 1 gets a plain button row.
                AccountSettingButtonViewHolder(
                    AccountSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                    fragment
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = holder
        if (item is AccountSettingItemViewHolder) {
            val binding = item.binding
            val editing = editMode
            // The access token is passed as the first argument, with the same placeholder drawable
            // given for both drawable arguments.
            binding.imageView.loadDrawable(
                item.userLoginState.getAccessToken(),
                R.drawable.ic_placeholder_tw_circle_black,
                R.drawable.ic_placeholder_tw_circle_black
            )
            val ib2 = (binding.secondView as ImageView)
            // Listeners are reassigned on every bind, so a recycled holder never keeps one wired
            // to an earlier item.
            ib2.setOnClickListener(AccountSettingImageClickListener(item))
            if (editing)
                ib2.show2()
            else
                ib2.makeInvisible()
            val tv1 = binding.thirdView
            if (editing)
                tv1.show2()
            else
                tv1.makeInvisible()
            // The icon doubles as the mode indicator: check while editing, edit pencil otherwise.
            val ibU = binding.firstView as ImageButton
            ibU.setImageDrawable(
                if (editing)
                    ibU.context.getDrawable(R.drawable.ic_check_white_6_1pp)
                else
                    ibU.context.getDrawable(R.drawable.ic_edit_white_6_1pp)
            )
            ibU.setOnClickListener(AccountSettingNameClickListener(item, binding))
            val tv3 = binding.titleView as EditText
            // The field accepts input only in edit mode; its text is reset from username on each
            // bind regardless.
            tv3.isEnabled = editing
            tv3.setText(username)
        } else if (item is AccountSettingButtonViewHolder) {
            val binding = item.binding
            val button = binding.rootView as Button
            // Uses bindingAdapterPosition rather than the position argument; positions 1 and 2 get
            // the forward arrow on the left, and position 3, any higher position or NO_POSITION
            // (-1) falls to the external icon.
            val image = when (item.bindingAdapterPosition) {
                1 -> button.context.getDrawable(R.drawable.ic_forward_grey_5_9pp)
                2 -> button.context.getDrawable(R.drawable.ic_forward_grey_5_9pp)
                else -> button.context.getDrawable(R.drawable.ic_external_gray_24)
            }
            button.setCompoundDrawablesWithIntrinsicBounds(
                image,
                null,
                when (item.bindingAdapterPosition) {
                    // Right icon and label below follow the same position switch: 1 gives devices
                    // icon and active devices, 2 gives password icon and setting password,
                    // anything else gives delete account; these three branches must stay aligned.
                    1 -> button.context.getDrawable(R.drawable.ic_all_device_5_9pp)
                    2 -> button.context.getDrawable(R.drawable.ic_password_grey_5_9pp)
                    else -> button.context.getDrawable(R.drawable.ic_delete_account_24)
                },
                null
            )

            button.text = when (item.bindingAdapterPosition) {
                1 -> button.context.getString(R.string.active_devices)
                2 -> button.context.getString(R.string.setting_password)
                else -> button.context.getString(R.string.delete_account)
            }
            // The click listener receives the holder, not a position, so it can read the position
            // when clicked.
            button.setOnClickListener(AccountSettingButtonClickListener(item))
        }
    }
}
