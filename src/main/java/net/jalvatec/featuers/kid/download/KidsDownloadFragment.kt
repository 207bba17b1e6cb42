/*
 * Kids downloads screen whose view binding lives from onCreateView to onDestroyView; the back
 * button pops the navigation stack, and the view model's state stream toggles the progress bar,
 * list and empty-state button.
 */
package net.jalvatec.featuers.kid.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import databinding.FragmentKidsDownloadBinding
import net.jalvatec.featuers.kid.download.KidDownloadViewModel as KidsDownloadViewModel
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsDownloadFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that window.
     */
    private var binding: FragmentKidsDownloadBinding? = null
    private val viewModel by viewModel<KidsDownloadViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentKidsDownloadBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the RecyclerView lets go of it
        // along with the destroyed view.
        binding!!.rvKidsDownload.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.layoutBackKidDownload.button.apply {
            setOnClickListener {
                findNavController().popBackStack()
            }
            text = requireContext().getText(R.string.downloads)
        }

        // Tying the observer to viewLifecycleOwner ends updates when the view is destroyed.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) {
            binding?.pbKidsDownload?.isVisible = it.isLoading
            // Loading and emptiness are decided separately: an empty list while isLoading is true
            // shows the progress bar and the empty button together.
            if (it.list.isNotEmpty()) {
                binding?.apply {
                    rvKidsDownload.isVisible = true
                    btnKidsDownloadEmpty.isVisible = false
                }
            } else {
                binding?.apply {
                    rvKidsDownload.isVisible = false
                    btnKidsDownloadEmpty.isVisible = true
                }
            }

        }

    }
}
