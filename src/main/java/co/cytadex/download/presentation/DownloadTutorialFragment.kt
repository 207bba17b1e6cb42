/*
 * Shows a static download tutorial page whose only action is a back button. onCreateView checks
 * the layout's views by hand and builds the binding, and onViewCreated attaches the back handler.
 * The binding exists only while the view does.
 */
package co.cytadex.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytadex.base.BaseFragment
import databinding.DownloadTutorialBinding
import downloading.TutorialBackClickListener
import net.jalvatec.R
import androidx.viewbinding.ViewBindings

class DownloadTutorialFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    private var binding: DownloadTutorialBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        // Binds the layout's views, failing on the first missing one
        var missingId = R.id.download_tutorial_back
        // missingId moves forward before each lookup, so the exception names the first absent
        // view; the three text views are only checked for and are not kept in the binding.
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.download_tutorial_back)
        if (btnBack != null) {
            missingId = R.id.download_tutorial_first_question
            if (ViewBindings.findChildViewById<TextView>(view, R.id.download_tutorial_first_question) != null) {
                missingId = R.id.download_tutorial_notice
                if (ViewBindings.findChildViewById<TextView>(view, R.id.download_tutorial_notice) != null) {
                    missingId = R.id.download_tutorial_second_question
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.download_tutorial_second_question) != null) {
                        // The inflated root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = DownloadTutorialBinding(root, btnBack)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the old views can be collected; using it afterwards fails through
        // checkNotNull.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(checkNotNull(binding)) {

            // The click handler receives this fragment and the value 0.
            btnBack.setOnClickListener(TutorialBackClickListener(this@DownloadTutorialFragment, 0))
        }
    }

    // This page does nothing here
    fun configurePage() {}
}
