/*
 * Builds the profile screen's view binding by hand from the inflated layout. If a required child
 * view is missing, it fails with that view's name. It then routes the selected profile item to
 * navigation, an external URL and analytics events. The binding exists only between onCreateView
 * and onDestroyView. The auth session is read from the ProfileDependencies view model once the
 * view is created. Koin resolves the Client and CommunicationInfoProvider lazily, on first use.
 */
package co.cytadex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import bindings.BackButtonBinding
import co.cytadex.base.BaseFragment
import co.cytadex.general.utils.CommunicationInfoProvider
import co.cytadex.profile.utils.constant.enums.ProfileType
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.analytics.thirdparty.trackLoginAttempt
import databinding.FragmentProfileBinding
import app.profile.ui.bindProfileView
import androidx.viewbinding.ViewBindings
import profile.listener.ProfileTypeListener
import net.jalvatec.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.AuthSession

class ProfileFragment : BaseFragment(), ProfileTypeListener {

    private var _binding: FragmentProfileBinding? = null
    /**
     * This returns null before onCreateView and after onDestroyView, so callers must handle a
     * missing view.
     */
    val binding get() = _binding

    /**
     * Koin resolves the Client only when this value is first read.
     */
    val lazyDependencies = lazy { get<Client>() }
    /**
     * This is a lazy view model delegate scoped to this fragment, so the same ProfileDependencies
     * instance survives configuration changes.
     */
    private val lazyProfileDependencies = viewModel<ProfileDependencies>()
    private val lazyCommunicationInfo = lazy { get<CommunicationInfoProvider>() }
    val commInfo by lazyCommunicationInfo
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var profileViewModel: AuthSession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.layout_back_profile
        // Each lookup first sets missingId to the view being checked, so the exception below names
        // the first view that was not found.
        val backView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_profile) as View?
        if (backView != null) {
            // The back layout is cast straight to Button; any other view type throws
            // ClassCastException.
            val button = backView as Button
            val backBinding = BackButtonBinding(2, button, button)
            missingId = R.id.profile
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.profile) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.profile_copyRightAndVersion
                val copyRightText = ViewBindings.findChildViewById<View>(view, R.id.profile_copyRightAndVersion) as TextView?
                if (copyRightText != null) {
                    missingId = R.id.profile_guideLine
                    // The guideline is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.profile_guideLine) as Guideline? != null) {
                        // The layout root is assumed to be a ConstraintLayout.
                        val layout = view as ConstraintLayout
                        _binding = FragmentProfileBinding(layout, backBinding, recyclerView, copyRightText, 2)
                        return layout
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to views that are being destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first time the screen is shown.
        bindProfileView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first access here creates the view model, and Koin resolves authSession when it is
        // read.
        profileViewModel = lazyProfileDependencies.value.authSession
    }
    override fun onProfileTypeSelected(type: ProfileType) {
        // The communication info is resolved once here, even for item types that don't use it.
        val communicationInfo = commInfo

        when (type) {
            ProfileType.LOGIN -> {
                // Each navigation passes the current destination id along with the action id.
                postNavigate(
                    R.id.ProfileFragment,
                    R.id.action_ProfileFragment_to_phoneFragment,
                    null
                )
                // For LOGIN, the attempt is tracked after navigation is posted; the other items
                // track their event first.
                analytics.trackLoginAttempt()
            }
            ProfileType.ACCOUNT_SETTING -> {
                analytics.trackEvent("account_settings")
                postNavigate(
                    R.id.ProfileFragment,
                    R.id.action_profileFragment_to_accountSettingFragment,
                    null
                )
            }

            ProfileType.FEEDBACK -> {
                // FEEDBACK opens the chat URL instead of navigating within the app.
                openUrl(communicationInfo.goftinoChatUrl)
                analytics.trackEvent("feedback_attempt")
            }

            ProfileType.ABOUT_US -> {
                analytics.trackEvent("about_us")

                postNavigate(
                    R.id.ProfileFragment,
                    R.id.action_profileFragment_to_aboutUsFragment,
                    null
                )
            }

            ProfileType.TERMS_OF_SERVICE -> {
                analytics.trackEvent("terms_of_service")

                postNavigate(
                    R.id.ProfileFragment,
                    R.id.action_profileFragment_to_termsFragment,
                    null
                )
            }
            }
        }
    }
