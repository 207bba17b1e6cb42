/*
 * Shows the avatar screen: the user's name and picture, a vertical list of avatars, and a save
 * button. onCreateView binds the layout into an AvatarBinding, which lives until onDestroyView
 * clears it. onViewCreated fills the header from the navigation argument, wires the back and save
 * buttons, and observes both view models' state for the view's lifetime. It then requests the
 * avatar list. Strings given to accept go to setAvatarUrl. The save button sends the avatar held
 * in the save state, together with the logged-in profile's fields, to SaveAvatarViewModel.
 */
package co.cytadex.avatar.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.holders.AvatarBinding
import app.callback.StringConsumer
import app.data.LayoutBackBinding as KSerializerCache
import co.cytadex.avatar.presentation.functionality.fragment.renderAvatars
import co.cytadex.avatar.presentation.functionality.fragment.renderSave
import co.cytadex.avatar.presentation.functionality.fragment.setAvatarUrl
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.buildHttpsUrl
import co.cytadex.image.loadDrawable
import co.cytadex.navigation.model.avatar.AvatarNavigationModel
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import net.jalvatec.R

class AvatarFragment : BaseFragment(), StringConsumer {

    /**
     * Non-null only between onCreateView and onDestroyView, so any code that dereferences it with
     * !! has to run inside that window.
     */
    var binding: AvatarBinding? = null

    private val avatarViewModel: GetAvatarViewModel by viewModel()

    val saveAvatarViewModel: SaveAvatarViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_avatar, container, false)
        // Binds the layout; a missing view ends in the exception below.
        var missingId = R.id.avatar_content
        val avatarContent = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_content) as RecyclerView?
        if (avatarContent != null) {
            missingId = R.id.avatar_loading
            val avatarLoading = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_loading) as ProgressBar?
            if (avatarLoading != null) {
                missingId = R.id.avatar_profile_image
                val avatarProfileImage = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_profile_image) as ImageView?
                if (avatarProfileImage != null) {
                    missingId = R.id.avatar_profile_name
                    val avatarProfileName = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_profile_name) as TextView?
                    if (avatarProfileName != null) {
                        missingId = R.id.avatar_save
                        val avatarSave = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_save) as Button?
                        if (avatarSave != null) {
                            missingId = R.id.avatar_save_loading
                            val avatarSaveLoading =
                                androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.avatar_save_loading) as ProgressBar?
                            if (avatarSaveLoading != null) {
                                missingId = R.id.layout_back_avatar
                                val layoutBackAvatar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layout_back_avatar) as View?
                                if (layoutBackAvatar != null) {
                                    // The back layout's root is cast to Button and passed as both
                                    // view fields of the back binding.
                                    val backButton = layoutBackAvatar as Button
                                    val backBinding = KSerializerCache(2, backButton, backButton)
                                    val root = view as ConstraintLayout
                                    binding = AvatarBinding(
                                        root, avatarContent, avatarLoading, avatarProfileImage,
                                        avatarProfileName, avatarSave, avatarSaveLoading, backBinding
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last view looked up, which is the one that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument, the header, list layout and button handlers stay unset, but
        // observation and loading below still run.
        val avatarNavigationModel = getArgument<AvatarNavigationModel>("navigationModel")
        if (avatarNavigationModel != null) {
            val name = avatarNavigationModel.name
            val image = avatarNavigationModel.image
            // Set in onCreateView, which always runs before this method.
            val currentBinding = binding!!
            currentBinding.avatarProfileName.text = name
            val placeholder = R.drawable.ic_human_secondary_19_5pp
            // The relative image path becomes a full URL via buildHttpsUrl, and the same drawable
            // fills both of the last two arguments.
            currentBinding.avatarProfileImage.loadDrawable(
                "/avatar/image/$image".buildHttpsUrl(),
                placeholder,
                placeholder,
            )
            val avatarContent = currentBinding.avatarContent
            // Requires the fragment to be attached.
            requireContext()
            // A vertical list whose order is not reversed.
            avatarContent.layoutManager = RTLLinearLayoutManager(RecyclerView.VERTICAL, false)
            val backButton = currentBinding.backBinding.backButton
            backButton.setOnClickListener {
                getAnalytics().trackNavigationBack()
                resetBackPressState()
            }
            // The back button doubles as the screen title.
            backButton.text = getString(R.string.profile_image)
            currentBinding.avatarSave.setOnClickListener {
                // Nothing is saved when no profile is logged in or when the avatar is empty, and
                // the analytics event is sent only when a save actually starts.
                val profile = saveAvatarViewModel.userLoginState.getProfile()
                if (profile != null) {
                    val avatar = saveAvatarViewModel.state.value.avatar
                    if (avatar != "") {
                        // Profile fields go in the order saveAvatar declares them, with the age
                        // value converted to a string.
                        saveAvatarViewModel.saveAvatar(
                            profile.id,
                            profile.ps,
                            profile.nm,
                            profile.ap,
                            profile.al,
                            profile.ag.toString(),
                            avatar
                        )
                        getAnalytics().trackEvent("picture_edit_complete")
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so renders
        // stop along with the binding.
        avatarViewModel.stateFlow
            .asLiveData()
            .observe(viewLifecycleOwner, CallbackObserver { renderAvatars(it) })

        saveAvatarViewModel.stateFlow
            .asLiveData()
            .observe(viewLifecycleOwner, CallbackObserver { renderSave(it) })

        // Called after both observers are attached, so the loading state and the result reach
        // renderAvatars.
        avatarViewModel.getAvatars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the fragment keeps none of a destroyed view.
        binding = null
    }

    override fun accept(url: String?) {
        // Null becomes an empty string, the value the save button treats as no avatar chosen.
        setAvatarUrl(url.orEmpty())
    }
}
