/*
 * Drives the terms screen. onCreateView inflates fragment_terms, finds the back button, privacy
 * policy button, guideline and terms-of-use button, and stores them in binding. If any of them is
 * absent it throws a NullPointerException naming the first missing id. onViewCreated then sets the
 * back button's label and attaches click listeners, each of which receives this fragment.
 * onDestroyView clears binding, so binding is non-null only between a successful onCreateView and
 * onDestroyView.
 */
package co.cytadex.profile.presentation.fragments.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.data.LayoutBackBinding as KSerializerCache
import co.cytadex.base.BaseFragment
import co.cytadex.general.utils.CommunicationInfoProvider
import databinding.FragmentTermsBinding
import androidx.viewbinding.ViewBindings
import kotlin.LazyThreadSafetyMode
import net.jalvatec.R
import org.koin.android.ext.android.getKoinScope

class TermsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated dereferences it with !!, so
     * it relies on onCreateView having returned normally.
     */
    private var binding: FragmentTermsBinding? = null
    /**
     * Resolved from the fragment's Koin scope on first read, then cached. The synchronized lazy
     * makes concurrent first reads share one lookup, and the cast throws ClassCastException if the
     * result is another type.
     */
    val communicationInfoProvider: CommunicationInfoProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Any>(CommunicationInfoProvider::class, null, null) as CommunicationInfoProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_terms, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.layout_back_terms
        // Each lookup runs only if the one before it succeeded. So missingId ends as the first
        // absent id in the order back, privacy policy, guideline, terms of use.
        val backView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_terms)
        if (backView != null) {
            val backButton = backView as Button
            val backBinding = KSerializerCache(2, backButton, backButton)
            val privacyPolicyButton = ViewBindings.findChildViewById<View>(view, R.id.terms_privacyPolicy) as Button?
            if (privacyPolicyButton != null) {
                // The guideline is only checked for presence and is not passed into the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.terms_privacyPolicy_guideLine) as Guideline? != null) {
                    val termsOfUseButton = ViewBindings.findChildViewById<View>(view, R.id.terms_termsOfUse) as Button?
                    if (termsOfUseButton != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if the
                        // layout root is another type.
                        val root = view as ConstraintLayout
                        binding = FragmentTermsBinding(root, backBinding, privacyPolicyButton, termsOfUseButton)
                        return root
                    }
                    missingId = R.id.terms_termsOfUse
                } else {
                    missingId = R.id.terms_privacyPolicy_guideLine
                }
            } else {
                missingId = R.id.terms_privacyPolicy
            }
        }
        // For example, if the privacy policy button exists but the guideline does not, missingId
        // is terms_privacyPolicy_guideLine and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button's text comes from profile_terms_conditions. All three listeners get this
        // fragment as their argument.
        binding!!.apply {
            ((layoutBackTerms as KSerializerCache).cache as Button).apply {
                setOnClickListener(TermsBackClickListener(this@TermsFragment))
                text = getString(R.string.profile_terms_conditions)
            }
            (termsPrivacyPolicy as Button).setOnClickListener(TermsPrivacyClickListener(this@TermsFragment))
            (termsTermsOfUse as Button).setOnClickListener(TermsOfUseClickListener(this@TermsFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment lives on.
        // A later onCreateView builds a new binding.
        binding = null
    }
}
