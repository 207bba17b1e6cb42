/*
 * Shows the items of one tag, identified by the fragment's payload, in a list with a back header,
 * a progress bar and an empty-state text. onCreateView inflates the layout and binds its views by
 * hand, throwing on the first one it cannot find. onViewCreated sets up the list and the back
 * button and starts observing the view model's state; only then does it request the tag. Item taps
 * reach tagListener, which turns each callback into a route opened with openUrl and, for episodes,
 * also logs the click.
 */
package co.cytadex.television.presentation.fragments.tagbyid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import app.data.SingleViewBinding
import app.data.SwitchableLayoutBinding
import co.cytadex.base.BaseFragment
import co.cytadex.base.buildRouteString
import co.cytadex.base.DeepLinkUtils.buildRouteUriFor
import co.cytadex.general.tools.ToolsKt.buildProgramUrl
import co.cytadex.base.enum_.ViewStatus
import androidx.lifecycle.Observer
import uistate.TagByIdState
import com.jalvatec.kmp.analytics.thirdparty.trackEpisodeCardClick
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import tagbyid.adapter.TagByIdAdapter
import co.cytadex.base.ROUTE

class TagByIdFragment : BaseFragment() {
    private val viewModel by viewModel<TagByIdViewModel>()
    private var binding: SwitchableLayoutBinding? = null
    /**
     * Assigned in onCreateView, before setupList reads it.
     */
    private lateinit var tagByIdAdapter: TagByIdAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new adapter is made for each view and routes item callbacks to tagListener.
        tagByIdAdapter = TagByIdAdapter(tagListener)
        val view = inflater.inflate(net.jalvatec.R.layout.fragment_tag_by_id, container, false)
        // missingId always names the view currently being looked up, so the exception below
        // reports the first view that was not found.
        var missingId = net.jalvatec.R.id.layout_back_tag_id
        val backView: View? = ViewBindings.findChildViewById<View>(view, net.jalvatec.R.id.layout_back_tag_id)
        if (backView != null) {
            val button = backView as Button
            // The same button fills both view slots of the header binding.
            val header = SingleViewBinding(2, button, button)
            missingId = net.jalvatec.R.id.pb_episode_by_tag
            val progressBar: ProgressBar? = ViewBindings.findChildViewById<ProgressBar>(view, net.jalvatec.R.id.pb_episode_by_tag)
            if (progressBar != null) {
                missingId = net.jalvatec.R.id.rv_tag_by_id
                val list: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(view, net.jalvatec.R.id.rv_tag_by_id)
                if (list != null) {
                    missingId = net.jalvatec.R.id.txt_empty_state_archive
                    val emptyText: TextView? = ViewBindings.findChildViewById<TextView>(view, net.jalvatec.R.id.txt_empty_state_archive)
                    if (emptyText != null) {
                        val root = view as FrameLayout
                        binding = SwitchableLayoutBinding(root, header, progressBar, list, emptyText)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: with the progress bar absent,
        // missingId is still pb_episode_by_tag, and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers registered with viewLifecycleOwner are removed along with the view, so later
        // states do not reach the cleared binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null id is passed to setPageName as a blank string, and further down it skips the
        // request.
        val id = getPayload()
        setPageName(id.orEmpty(), "normal")
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupListener()
        observeLiveData()

        if (id == null) return
        // Results arrive through the observer registered in observeLiveData.
        viewModel.getTagById(id)
    }

    private fun observeLiveData() {
        viewModel.stateFlow.asLiveData().observe(viewLifecycleOwner, Observer { state: TagByIdState ->
            // The progress bar follows isLoading in LOADING and SUCCESS; FAILED hides it and shows the empty state; INITIAL leaves every view as it was.
            when (state.viewStatus) {
                ViewStatus.LOADING -> binding!!.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                ViewStatus.SUCCESS -> {
                    binding!!.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // The empty-state text shows only for an empty list.
                    binding!!.titleView.visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
                    tagByIdAdapter.submitList(state.items)
                    // Null or blank info keeps the header button's current label.
                    if (!state.info.isNullOrBlank()) binding!!.header.button.text = state.info
                }
                ViewStatus.FAILED -> {
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.titleView.visibility = View.VISIBLE
                }
                else -> Unit
            }
        })
    }

    private fun setupListener() {
        binding!!.header.cache.setOnClickListener { resetBackPressState() } // Back button
    }

    private fun setupList() {
        binding!!.list.apply {
            adapter = tagByIdAdapter
            // setHasFixedSize tells RecyclerView that adapter changes never change the list's own
            // size.
            itemAnimator = null
            setHasFixedSize(true)
        }
    }

    /**
     * Each callback builds a route and opens it with openUrl; only logEvent also sends analytics.
     */
    private val tagListener = object : AnalyticsListener {
        override fun logEvent(episodeID: String, programId: String?, index: Int, isShorts: Boolean?) {
            // The route depends on isShorts as well as on the episode id.
            val route = buildRouteString(isShorts, episodeID)
            openUrl(route)
            analytics.trackEpisodeCardClick(episodeID, programId, index, isShorts)
        }

        override fun logScreen(programId: String) { // open program details
            openUrl(buildProgramUrl(programId))
        }

        override fun logError(tagId: String) { // open tag details
            val route = buildRouteUriFor(ROUTE.ROUTE_TAGS, tagId).toString()
            openUrl(route)
        }

        override fun logUser(id: String?) { // open the tag-by-id page
            val route = buildRouteUriFor(ROUTE.ROUTE_TAG_BY_ID, id).toString()
            openUrl(route)
        }
    }
}
