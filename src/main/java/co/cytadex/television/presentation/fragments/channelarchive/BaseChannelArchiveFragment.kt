/*
 * Hosts a channel's archive: a horizontal, snapping date strip above an episode list, both fed
 * from view-model state flows. onCreateView binds the inflated layout into a
 * LayoutProgressListBinding. onViewCreated reads the navigation arguments, seeds the view model
 * with dates, channel and episode, wires adapters and listeners, and observes page and date state.
 * Tapping a date calls selectNewDate; whenever the dates state carries a selected position, the
 * observer scrolls the strip there and may fetch that day's episodes. Scroll listeners are added
 * and removed in pairs, and view references are released in onDestroyView.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import app.data.HeaderBinding
import app.data.LayoutProgressListBinding
import layoutbinding.LayoutSnackButtonBinding as SnackButtonSetup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.cytadex.persiandatepicker.PersianDatePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import epg.date.EpgDateAdapter as EpisodeDateAdapter
import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.general.views.AppBarStateChangeListener
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.recyclerview.extension.UserScrollTrackingListener
import app.channel.episodes.EpisodeAdapter
import archive.EpisodeChannelArchiveViewState
import databinding.FabBinding
import databinding.LayoutUiFailedBinding
import androidx.viewbinding.ViewBindings
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import co.cytadex.recyclerview.extension.LoadMoreScrollListener as RecyclerScrollListener
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import app.datetime.PersianDateFormatter
import auth.AuthSession
import com.jalvatec.kmp.authCommon.data.model.UserState
import co.cytadex.base.enum_.ViewStatus
import org.koin.android.ext.android.get

open class BaseChannelArchiveFragment: BaseFragment() {

    /**
     * Public because DateSelectedListener reaches it through the fragment.
     */
    val viewModel: BaseChannelArchiveViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so the same instance outlives this
     * fragment's view.
     */
    internal val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()


    /**
     * Nullable so onDestroyView can drop it; onViewCreated creates a new one when it finds null
     * here.
     */
    private var snapHelper: LinearSnapHelper? = LinearSnapHelper()

    private var fabScrollListener: FabScrollListener? = null
    private var loginJob: Job? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading bindingLazy outside that window
     * throws a NullPointerException.
     */
    var binding: LayoutProgressListBinding? = null

    // Resolved on every access
    val bindingLazy: LayoutProgressListBinding get() = binding!!


    class AppBarExpandedListener : AppBarStateChangeListener() {
        override fun onStateChanged(state: State) {
            val expandedState = State.EXPANDED
        }
    }


    /**
     * Must stay declared above dateAdapter: property initializers run top to bottom, and the !! in
     * dateAdapter's initializer would throw if this were still null.
     */
    private var dateClickListener: ((Int) -> Unit)? = { position -> viewModel.selectNewDate(position) }

    /**
     * An episode with a non-null id asks the float player to show the archive at the currently
     * selected timestamp; episodes without an id are ignored, and a missing channel descriptor is
     * passed as an empty string.
     */
    open val episodeAdapter: EpisodeAdapter = EpisodeAdapter { episode: Episode, _: Int -> episode.episodeId?.let { floatPlayerViewModel.showArchive(viewModel.selectedTimestamp, it, episode.channel?.descriptor ?: "", episode.channel?.name, floatPlayerViewModel.userPath) }; Unit }
    val dateAdapter: EpisodeDateAdapter? = EpisodeDateAdapter(dateClickListener!!)
    private var recyclerScrollListener: UserScrollTrackingListener? = null

    init {
        AppBarExpandedListener()
    }

    override fun onBackStackPopped(){
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        onVisibilityChanged(false)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // onEnter and onBackStackPopped can arrive while no view exists, so this returns instead
        // of throwing through bindingLazy.
        if (binding == null) return

        bindingLazy.pager.root.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Removing the previous listener first leaves exactly one FAB scroll listener on the
        // episode list however often visibility changes.
        fabScrollListener?.let { bindingLazy.secondaryList.removeOnScrollListener(it) }
        fabScrollListener = bindingLazy.secondaryList.attachFabScrollListener(
            bindingLazy.pager.fab
        )

        bindingLazy.pager.fab.setOnClickListener(
            BackClickListener(
                this
            )
        )
    }


    /**
     * Exactly one of the empty-state text and the episode list is visible after this call.
     */
    fun showEmptyState(show: Boolean) {
        bindingLazy.subtitleView.visibility = if (show) View.VISIBLE else View.GONE
        bindingLazy.secondaryList.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_channel_archive, container, false)

        // Fails with the resource name of a required child view that is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Every required child is looked up, and a missing one fails at once with its name; the
        // coordinator and toolbar container are only checked for presence and not kept.
        val snackButton = ViewBindings.findChildViewById<View>(view, R.id.btn_snack) ?: missingView(R.id.btn_snack)
        SnackButtonSetup.bind(snackButton)
        ViewBindings.findChildViewById<View>(view, R.id.coordinator_layout) as CoordinatorLayout? ?: missingView(R.id.coordinator_layout)
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.layout_back_channel_archive) as Button?
            ?: missingView(R.id.layout_back_channel_archive)
        val header = HeaderBinding(2, backButton, backButton)
        val fabView = ViewBindings.findChildViewById<View>(view, R.id.layout_btn_fab_archive) ?: missingView(R.id.layout_btn_fab_archive)
        val fab = FabBinding.bind(fabView)
        val channelArchiveLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_channel_archive) as LinearLayout?
            ?: missingView(R.id.layout_channel_archive)
        ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar_contain) as FrameLayout? ?: missingView(R.id.layout_toolbar_contain)
        val uiFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed) ?: missingView(R.id.layout_ui_failed)
        val uiFailed = LayoutUiFailedBinding.bind(uiFailedView)
        val lineView = ViewBindings.findChildViewById<View>(view, R.id.line_view) ?: missingView(R.id.line_view)
        val episodesProgress = ViewBindings.findChildViewById<View>(view, R.id.pb_episodes) as ProgressBar?
            ?: missingView(R.id.pb_episodes)
        val networkProgress = ViewBindings.findChildViewById<View>(view, R.id.pb_load_network) as ProgressBar?
            ?: missingView(R.id.pb_load_network)
        val dateList = ViewBindings.findChildViewById<View>(view, R.id.rv_date_channel_archive) as RecyclerView?
            ?: missingView(R.id.rv_date_channel_archive)
        val episodeList = ViewBindings.findChildViewById<View>(view, R.id.rv_episode_channel_archive) as RecyclerView?
            ?: missingView(R.id.rv_episode_channel_archive)
        val changeDateText = ViewBindings.findChildViewById<View>(view, R.id.txt_change_date) as TextView?
            ?: missingView(R.id.txt_change_date)
        val emptyStateText = ViewBindings.findChildViewById<View>(view, R.id.txt_empty_state) as TextView?
            ?: missingView(R.id.txt_empty_state)

        // The inflated root must be a LinearLayout, otherwise this cast throws a
        // ClassCastException before binding is set.
        binding = LayoutProgressListBinding(
            view as LinearLayout, header, fab, channelArchiveLayout, uiFailed, lineView,
            episodesProgress, networkProgress, dateList, episodeList, changeDateText, emptyStateText
        )
        // bindingLazy reads the binding created just
        // above.
        return bindingLazy.root
    }



    override fun onDestroyView() {
        super.onDestroyView()

        dateClickListener = null
        snapHelper = null
        recyclerScrollListener = null


        // Listeners and adapters are detached before binding is cleared, because bindingLazy
        // throws once binding is null.
        fabScrollListener?.let { listener ->
            bindingLazy.secondaryList.removeOnScrollListener(listener)
            fabScrollListener = null
        }

        bindingLazy.secondaryList.removeCallbacks(null)
        bindingLazy.list.removeCallbacks(null)
        bindingLazy.secondaryList.adapter = null
        bindingLazy.list.adapter = null
        binding = null

        CustomSnackBar.currentSnackbar?.dismiss()
    }


    override fun onPause() {
        super.onPause()
        // onResume adds this listener and onPause removes it, so the episode list carries at most
        // one of them.
        recyclerScrollListener?.let { listener ->
            bindingLazy.secondaryList.removeOnScrollListener(listener)
        }
        recyclerScrollListener = null
    }

    override fun onResume() {
        super.onResume()
        val binding = bindingLazy
        val visibilityCheck = ArchiveVisibilityCheck(this)
        @Suppress("UNCHECKED_CAST")
        val listener = UserScrollTrackingListener(Ref.BooleanRef(), visibilityCheck as (Boolean, Int, Int, Int) -> Boolean)
        recyclerScrollListener = listener
        binding.secondaryList.addOnScrollListener(listener)
    }

    override fun onStart() {
        super.onStart()
        // Each start cancels the previous login collector and launches a new one.
        listenToLoginEvent()
    }

    /**
     * Each call cancels the previous collector and launches a new one in the fragment's
     * lifecycleScope. The collector keeps running when the fragment stops and ends at the next
     * call or when the fragment is destroyed.
     */
    private fun listenToLoginEvent() {
        loginJob?.cancel()
        loginJob = lifecycleScope.launch {
            get<AuthSession>().getLoginStateFlow()?.collect { isLogin ->
                if ((isLogin as UserState).isLogin) {
                    viewModel.getEpisodeDetail(viewModel.episodeDetailState.value.episodeId)
                }
            }
        }
    }


    fun renderState(state: EpisodeChannelArchiveViewState) {
        // The empty state is hidden on every render; the page-state observer shows it again only
        // for a SUCCESS state with no episodes.
        showEmptyState(false)

        val pb = bindingLazy.progressBar

        with(pb) {
            // The progress bar is visible only when isLoading is true.
            visibility =
                when (state.isLoading) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }

        // Submit episodes list to adapter
        episodeAdapter.submitList(state.episodes.toList())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A navigation model takes precedence over the plain payload; with neither, no dates are
        // generated and the view model's page state is left unchanged.
        val channelDescriptorArgument = getPayload()
        val navigationModel = getArgument("navigationModel") as ChannelArchiveNavigationModel?

        // Handle argument -> single episode
        if (navigationModel != null) {
            // A missing timestamp falls back to the current time.
            viewModel.generateDates(navigationModel.timeStamp ?: Date().time)
            viewModel.pageState.value =
                viewModel.pageState.value.copy(channelDescriptor = navigationModel.channelDescriptor)
            viewModel.pageState.value =
                viewModel.pageState.value.copy(channelName = navigationModel.channelName)

            // An episode already held by the view model is kept; the argument's id is used only
            // when that held id is null or empty.
            val epId = if(viewModel.episodeDetailStateFlow.value.episode?.episodeId.isNullOrEmpty()){
                navigationModel.episodeId
            }else{
                viewModel.episodeDetailStateFlow.value.episode?.episodeId

            }
            viewModel.episodeDetailState.value = viewModel.episodeDetailState.value.copy(episodeId = epId)
            viewModel.getEpisodeDetail(epId)
        }
        // Handle argument -> channel episodes list
        else if (channelDescriptorArgument != null) {
            viewModel.generateDates(Date().time)
            viewModel.pageState.value =
                viewModel.pageState.value.copy(channelDescriptor = channelDescriptorArgument)
        }
        val channelDescriptor = viewModel.pageState.value.channelDescriptor
        // listOfNotNull drops a null episode id, so descriptor "abc" yields "abc", and with
        // episode id "42" yields "abc,42".
        setPageName(
            listOfNotNull(channelDescriptor ?: "", viewModel.episodeDetailState.value.episodeId)
                .joinToString(","),
            "normal"
        )
        super.onViewCreated(view, savedInstanceState)
        onVisibilityChanged(isBackHandlerActive())


        val binding = bindingLazy

        val dateList = binding.list

        val episodeList = binding.secondaryList

        dateList.adapter = dateAdapter
        (snapHelper ?: LinearSnapHelper().also { snapHelper = it }).attachToRecyclerView(dateList)
        dateList.itemAnimator = null

        dateList.addOnScrollListener(
            RecyclerScrollListener(
                dateList,
                @Suppress("UNCHECKED_CAST") (ExpandDatesAction(this) as () -> Unit)
            )
        )

        episodeList.adapter = episodeAdapter
        episodeList.setHasFixedSize(true)

        // A date chosen in the picker is handed to DateSelectedListener only when the picker
        // returns a non-null value.
        binding.titleView.setOnDebouncedClickListener { PersianDatePicker(requireContext()) { it?.let(DateSelectedListener(this)) }.show() }

        // Resets the back-press state and dismisses any snackbar that is showing.
        binding.header.btnSubmit.setOnClickListener {
            resetBackPressState()
            CustomSnackBar.currentSnackbar?.dismiss()
        }

        binding.footer.retryButton.setOnClickListener(
            ArchiveClickListener(
                this,
                1
            )
        )

        viewModel.pageStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            renderState(state)
            // The failure footer shows only for FAILED; the header title and empty state change
            // only on SUCCESS, so other states keep the previous title.
            binding.footer.container.visibility = if (state.viewStatus == ViewStatus.FAILED) View.VISIBLE else View.GONE
            if (state.viewStatus == ViewStatus.SUCCESS) {
                binding.header.backButton.text = String.format(getString(R.string.channel_archive), state.channelName)
                showEmptyState(state.episodes.isEmpty())
            }
        }
        viewModel.datesStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            dateAdapter?.submitList(state.dates.toList())
            // With no selected position, only the date list is submitted; reselecting the loaded day does not refetch.
            state.selectedPosition?.let { position ->
                dateList.post { dateList.smoothScrollToPosition(position) }
                val day = PersianDateFormatter.toLocalDateTime(viewModel.dates[position].date.time)
                // The range start uses the false day boundary and the range end the true one, both
                // formatted with dateTimeFormat; the start is compared as a string with the page
                // state's fromDate.
                val fromDate = PersianDateFormatter.dateTimeFormat().format(PersianDateFormatter.atDayBoundary(day, false))
                if (fromDate != viewModel.pageState.value.fromDate) {
                    viewModel.getChannelEpisodesByDate(fromDate, PersianDateFormatter.dateTimeFormat().format(PersianDateFormatter.atDayBoundary(day, true)))
                }
            }
        }
    }
}
