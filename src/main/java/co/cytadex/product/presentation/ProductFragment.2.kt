/*
 * Shows the screen for one content item: a collapsing header with controller buttons above a
 * single RecyclerView. The list stacks seasons, episodes, a load-more row, details and related
 * items through one ConcatAdapter, and a separate tab strip sits beside it. ProductViewModel holds
 * all state. onViewCreated reads the content id from the arguments, starts loading it, and
 * launches one collector per state flow; each collector either submits a list to its adapter or
 * re-renders the controller area. Scrolling the list selects the matching tab, and tapping a tab
 * scrolls the list to the first row of that tab's section. The scroll and app-bar listeners are
 * attached in onResume and removed in onPause, and the binding exists only from onCreateView until
 * onDestroyView.
 */
package co.cytadex.product.presentation

import ui.extensions.hide
import ui.extensions.show2 as show
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.avatar.presentation.functionality.fragment.AvatarClickListener
import co.cytadex.base.BaseActivity
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUriBuilder
import co.cytadex.base.ROUTE
import co.cytadex.channel.presentation.bottomsheet.ChannelSheetListener
import co.cytadex.filter.presentation.FilterClickListener
import co.cytadex.floatplayer.ui.FloatPlayerClickListener
import co.cytadex.floatplayer.ui.bottomsheets.BottomSheetClickListener
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.tools.ResourceUtils
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.gesturemodal.GestureModal
import co.cytadex.navigation.model.product.EkranNavigationModel
import co.cytadex.navigation.model.product.ProductNavigationModel
import co.cytadex.player.ui.PlayerClickListener
import co.cytadex.product.presentation.adapters.details.DetailsAdapter
import co.cytadex.product.presentation.adapters.related.RelatedAdapter
import co.cytadex.product.uihelper.AppBarCallback
import co.cytadex.product.uihelper.AppBarOffsetListener
import co.cytadex.recyclerview.extension.scrollToPositionSmoothly
import com.jalvatec.kmp.analytics.thirdparty.trackEpisodeClick
import com.jalvatec.kmp.analytics.thirdparty.trackEpisodePlay
import com.jalvatec.kmp.analytics.thirdparty.trackRelatedClick
import com.jalvatec.kmp.analytics.thirdparty.trackTabClick
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.TabType
import co.cytadex.base.enum_.ViewStatus
import countdown.CountdownTimerTask
import databinding.FragmentProductBinding
import databinding.SeasonModalBinding
import databinding.VoteLayoutBinding
import e.c_2
import ekran.EkranClickListener
import episodes.EpisodeAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import listeners.ActorCardListener
import listeners.EpisodeListener
import listeners.MoreEpisodesListener
import listeners.RelatedListener
import listeners.SeasonListener
import listeners.SeasonModalListener
import listeners.TabListener
import loadmore.LoadMoreAdapter
import modal.ModalManager
import model.EpisodeItemModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.PlayControllerClickListener
import refresh.RefreshListener
import seasons.SeasonAdapter
import seasons.SeasonItemAdapter
import state.DetailsState
import state.EpisodeState
import state.ProductListState
import state.SeasonState
import tabs.TabAdapter
import viewext.hide
import viewext.show

/**
 * The adapters and their listeners are fragment fields built once at construction, so they outlive
 * any single view, while everything reached through binding lasts only as long as the view.
 */
class ProductFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below therefore needs
     * the view to exist when it runs.
     */
    private var binding: FragmentProductBinding? = null
    private val viewModel by viewModel<ProductViewModel>()
    /**
     * Receives app-bar scroll changes from appBarOffsetListener and applies them to the toolbar
     * views. onDestroyView sets this field to null.
     */
    private var appBarCallback: AppBarCallback? = object : AppBarCallback {
        override fun onBackgroundColorChanged(color: Int) {
            // The same color goes to the toolbar and the background view so the two stay matched.
            binding!!.viewProductToolbar.setBackgroundColor(color)
            binding!!.viewProductBackground.setBackgroundColor(color)
        }

        override fun onToolbarElevationChanged(elevation: Float) {
            ViewCompat.setElevation(binding!!.viewProductToolbar, elevation)
        }

        override fun onRefreshEnabledChanged(enabled: Boolean) {
            // The root view is the one given the refresh listener in onViewCreated, so this turns
            // that view on or off as the app bar moves.
            binding!!.root.isEnabled = enabled
        }

        override fun onTitleAlphaChanged(alpha: Float) {
            binding!!.txtToolbarTitle.alpha = alpha
        }

        override fun onToolbarBackgroundAlphaChanged(alpha: Int) {
            // The value is an Int because it is applied as a Drawable alpha, in the 0–255 range.
            binding!!.toolbar.background.alpha = alpha
        }

        override fun onCollapsingElevationChanged(elevation: Float) {
            ViewCompat.setElevation(binding!!.collapsingToolbar, elevation)
        }
    }
    /**
     * Holds the current FabScrollListener so that onVisibilityChanged can remove it before adding
     * a new one; otherwise each call would stack another listener on the list.
     */
    private var fabScrollListener: FabScrollListener? = null
    /**
     * Held so that listenToLoginEvent can cancel the previous collector, leaving only one active
     * after repeated onStart calls.
     */
    private var loginJob: Job? = null

    /**
     * Maps the list's current scroll position back to a tab and publishes the new selection
     * through tabState.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {

                // True when the content has seasons or episodes; it decides which of the two
                // layout-manager positions is read. A null content counts as false for both
                // checks.
                val reverseLayout = viewModel.productContent()?.hasSeasons ?: false || viewModel.productContent()?.hasEpisodes ?: false

                val firstVisibleItem = if(reverseLayout) (recyclerView.layoutManager as LinearLayoutManager).V0() else (recyclerView.layoutManager as LinearLayoutManager).W0()

                // When the list cannot scroll further down, 1 is added to the position. For
                // example, at the bottom with position 10, the adapter owning row 11 decides the
                // tab, so the last section can still be selected.
                val loadedAllData: Int = if (recyclerView.canScrollVertically(1).not()) 1 else 0

                // Returns with no change when the list has no ConcatAdapter, as after clearData
                // sets the adapter to null.
                val concatAdapter = recyclerView.adapter as? ConcatAdapter ?: return
                // A position this lookup rejects throws IllegalArgumentException; the catch below
                // logs it and the tab selection stays as it was.
                val itemTab = concatAdapter.getWrappedAdapterAndPosition(firstVisibleItem + loadedAllData)
                val adapter = itemTab.first

                // Season, episode and load-more rows all belong to the episode tab.
                val isEpisodePart = adapter is SeasonAdapter || adapter is EpisodeAdapter || adapter is LoadMoreAdapter

                val tabTypeToFind = if (isEpisodePart)
                    TabType.EPISODE
                else
                    when (adapter) {
                        is DetailsAdapter -> TabType.DETAILS
                        is RelatedAdapter -> TabType.RELATED
                        else -> TabType.NONE
                    }

                val index = viewModel.tabHelper.indexOf(viewModel.tabs(), tabTypeToFind)
                // A tab type not found in the list (index below 0) falls back to the first tab.
                val postion = if (index < 0) 0 else index
                // selectTab returns a new list; publishing it through tabState makes
                // listenTabState resubmit it to tabAdapter.
                val updateTabList =  viewModel.tabHelper.selectTab(postion, viewModel.tabs())
                viewModel.tabState.update { ProductListState(updateTabList) }

            }catch (e: IllegalArgumentException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared by the season modal's item adapter, so picking a season both reloads episodes through
     * changeSeason and logs the change.
     */
    private val seasonListener = object : SeasonListener {
        override fun onSeasonSelected(seasonId: Int) {
            changeSeason(seasonId)
            // The season id is logged as text under click_text.
            analytics.logEvent("season_change",
                "click_text" to seasonId.toString())
        }
    }

    /**
     * Each tap on the season button inflates a fresh SeasonModalBinding and shows it in a
     * GestureModal. Its season list gets a new SeasonItemAdapter wired to seasonListener.
     */
    private val seasonAdapter = SeasonAdapter(object : SeasonModalListener {
        override fun onSeasonModalClicked() {
            val seasonBinding = SeasonModalBinding.inflate(LayoutInflater.from(requireActivity()))
            GestureModal(requireActivity(), seasonBinding).show { modalBinding ->
                (modalBinding as SeasonModalBinding).rvSeasons.adapter = SeasonItemAdapter(seasonListener)
            }
        }
    })

    private val episodeAdapter = EpisodeAdapter(object : EpisodeListener {
        override fun onEpisodeShown(episode: EpisodeItemModel) {
        }

        override fun onEpisodePlayClicked(episode: EpisodeItemModel, index: Int) {
            // Playing an episode opens a ROUTE_PLAY deep link for the episode id; index is the
            // episode's position, passed to analytics.
            navigateDeepLink(2131361829, DeepLinkUriBuilder.build(ROUTE.ROUTE_PLAY.value(), episode.id, false))
            analytics.trackEpisodePlay(index, null, episode.id, episode.title, null, null)
        }

        override fun onEpisodeClicked(episode: EpisodeItemModel, index: Int) {
            // Tapping an episode body opens another product screen for that episode id, not the
            // player.
            navigateToProduct(episode.id)
            analytics.trackEpisodeClick(
                episode.id,
                episode.title,
                episodeNumber = index)
        }
    })

    /**
     * The only path to getMoreEpisodes. listenEpisodeMoreState removes this adapter once the last
     * page has loaded.
     */
    private val loadMoreAdapter = LoadMoreAdapter(object : MoreEpisodesListener {
        override fun onLoadMoreClicked() {
            getMoreEpisodes()
        }
    })

    private val detailsAdapter = DetailsAdapter(object : ActorCardListener {
        override fun onActorClicked(position: Int, id: String, title: String) {
            // The actor id travels under the "tag" key. The logged card number is 1-based, so
            // position 0 is logged as "1".
            navigate(2131361829, 2131361991, bundleOf("tag" to id))
            analytics.logEvent("actor_card_click", "content_id" to id, "content_title" to title, "card_number" to (position + 1).toString())
        }
    })

    private val relatedAdapter = RelatedAdapter(object : RelatedListener {
        override fun onRelatedClicked(contentId: String, title: String?) {
            navigateToProduct(contentId)
            analytics.trackRelatedClick(contentId, title)
        }
    })

    private val tabAdapter = TabAdapter(object : TabListener {
        override fun onTabClicked(index: Int) {
            // LinkedHashMap keeps the adapters in ConcatAdapter order, and the summing loop below
            // depends on that order.
            val positions = LinkedHashMap<RecyclerView.Adapter<*>, Int>()
            // The tab's type ordinal picks the adapter that begins its section: 0 the season
            // adapter, 1 details, 2 related. Any other ordinal returns without scrolling.
            val firstAdapterPosition = viewModel.tabHelper.tabAt(index, viewModel.tabs())
            val firstAdapter =
                when (firstAdapterPosition.type.ordinal) {
                    0 -> seasonAdapter
                    1 -> detailsAdapter
                    2 -> relatedAdapter
                    else -> null
                } ?: return

            for (adapter in concatAdapter.adapters) {
                positions[adapter] = adapter.itemCount
            }
            // Position of the tab's first adapter is the item count of all adapters before it
            var totalCount = 0
            // Example: with 1 season row, 10 episodes and 1 load-more row, the details section
            // starts at 12. If firstAdapter is not in the list, the loop runs to the end and
            // totalCount equals the total item count.
            for ((adapter, count) in positions) {
                if (adapter == firstAdapter) {
                    break
                }
                totalCount += count
            }
            if (!binding!!.rvProduct.O()) {
                // Collapses the app bar with animation before the list scrolls.
                binding!!.appBar.setExpanded(false, true)
            }
            binding!!.rvProduct.scrollToPositionSmoothly(totalCount, -1)
            // The tab is looked up a second time only to read its title for analytics.
            analytics.trackTabClick(viewModel.tabHelper.tabAt(index, viewModel.tabs()).title)
        }
    })

    /**
     * This order fixes the section order. Both the scroll listener and the tab click rely on it,
     * and clearData re-inserts loadMoreAdapter at index 2 to keep it.
     */
    private val concatAdapter = ConcatAdapter(seasonAdapter, episodeAdapter, loadMoreAdapter, detailsAdapter, relatedAdapter)

    /**
     * Attached in onResume and removed in onPause; its maxOffset is set in onViewCreated.
     */
    private val appBarOffsetListener = AppBarOffsetListener(appBarCallback)

    /**
     * Fills both vote buttons from the view model. Status ordinal 1 selects one like icon and
     * ordinal 2 one dislike icon; every other status shows the alternative drawable on each side.
     */
    fun updateVoteViews(voteBinding: VoteLayoutBinding) {
        val status = viewModel.voteStatus()
        val likeCount = viewModel.voteState.value.likeCount
        val dislikeCount = viewModel.voteState.value.dislikeCount
        val likeView = voteBinding.layoutLike
        likeView.txtCount.text = likeCount.toString()
        likeView.imgIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), if (status.ordinal == 1) 2131231117 else 2131231119)
        )
        val dislikeView = voteBinding.layoutDislike
        dislikeView.txtCount.text = dislikeCount.toString()
        dislikeView.imgIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), if (status.ordinal == 2) 2131231059 else 2131231061)
        )
    }

    /**
     * Uses the same "navigationModel" key that readArgument reads, so the opened screen loads
     * contentId.
     */
    private fun navigateToProduct(contentId: String) {
        val model = ProductNavigationModel(contentId)
        navigate(2131361829, 2131361996, bundleOf("navigationModel" to model))
    }

    /**
     * Hiding always hides the survey, while showing depends on shouldShowSurvey.
     */
    override fun onHidden() {
        onVisibilityChanged(false)
    }

    override fun onScreenShown() {
        onVisibilityChanged(shouldShowSurvey())
    }

    /**
     * Does nothing while binding is null. Each call swaps in a fresh FabScrollListener bound to
     * the survey button, so only one stays attached.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        binding?.let { binding ->
            binding.survey.layoutSurvey.visibility = if (isVisible) View.VISIBLE else View.GONE
            fabScrollListener?.let { binding.rvProduct.removeOnScrollListener(it) }
            binding.rvProduct.addOnScrollListener(
                FabScrollListener(binding.survey.fabSurvey).also {
                    fabScrollListener = it
                },
            )
            binding.survey.fabSurvey.setOnClickListener(FilterClickListener(this, 2))
        }
    }

    /**
     * Returns the screen to its empty starting state: the header is hidden, every section state is
     * reset to INITIAL or empty, and both lists lose their adapters. With rvProduct's adapter
     * null, the scroll listener returns early.
     */
    fun clearData() {
        binding!!.viewProductHeader.hide()
        // Puts the load-more adapter back at index 2, between episodes and details, in case a last
        // page had removed it.
        concatAdapter.addAdapter(2, loadMoreAdapter)
        viewModel.tabState.update { ProductListState(emptyList()) }
        viewModel.seasonState.update { SeasonState(false, ViewStatus.INITIAL, null, null) }
        viewModel.episodeState.update { EpisodeState(false, false, 0, 1, null, null, ViewStatus.INITIAL, null) }
        viewModel.productSetState.update { it.copy(emptyList()) }
        viewModel.detailsState.update { DetailsState(false, ViewStatus.INITIAL, emptyList(), null) }
        binding!!.rvTabs.adapter = null
        binding!!.rvProduct.adapter = null
    }

    fun onControllerClicked(type: ControllerType) {
        // A user who is not logged in may only use PLAY; any other controller shows the login
        // modal and returns. The modal message depends on whether userType is "3".
        if (!viewModel.userSession.isLoggedIn() && type != ControllerType.PLAY) {
            val context = requireContext()
            val message = if (viewModel.userSession.userType() == "3") {
                getString(2132017538)
            } else {
                getString(2132017537)
            }
            val actionText = getString(2132017373)
            val cancelText = getString(2132017241)
            // create runs first so that current refers to a modal manager when show is called.
            ModalManager.create(context)
            val content = LoginModalContent(message, actionText, cancelText, this)
            ModalManager.current?.show(content)
            return
        }
        // The branch follows the controller's ordinal: 0 opens the vote modal, 2 toggles favorite,
        // 3 and 4 both open the ROUTE_PLAY deep link for the content id, and 5 opens the ekran
        // screen. Ordinal 1 and any others do nothing.
        when (type.ordinal) {
            0 -> {
                val voteBinding = VoteLayoutBinding.inflate(LayoutInflater.from(requireActivity()))
                GestureModal(requireActivity(), voteBinding).show(VoteModalContent(this))
            }
            2 -> changeFavorite()
            3 -> {
                viewModel.productContent()?.id?.let { id ->
                    navigateDeepLink(2131361829, DeepLinkUriBuilder.build(ROUTE.ROUTE_PLAY.value(), id, false))
                }
            }
            4 -> {
                if (viewModel.productContent() != null) {
                    viewModel.productContent()?.id?.let { id ->
                        navigateDeepLink(2131361829, DeepLinkUriBuilder.build(ROUTE.ROUTE_PLAY.value(), id, false))
                    }
                }
            }
            5 -> {
                val content = viewModel.productContent()
                if (content != null) {
                    val extraInfo = content.extraInfo
                    // If extraInfo is null, its name, id and image are passed as null.
                    val model = EkranNavigationModel(
                        content.id,
                        content.title,
                        content.imageUrl,
                        content.description,
                        extraInfo?.name,
                        extraInfo?.id,
                        extraInfo?.image,
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("EKRAN_MODEL", model)
                    navigate(2131361829, 2131361994, bundle)
                }
            }
        }
    }

    /**
     * A ProductNavigationModel argument takes precedence over argumentContentId. With no id at
     * all, nothing loads.
     */
    private fun readArgument() {
        val model = getArgument<ProductNavigationModel>("navigationModel")
        var contentId = argumentContentId()
        if (model != null) {
            contentId = model.contentId
        }
        if (contentId == null) {
            return
        }
        currentContentId = contentId
        lifecycleScope.launch {
            // The view model survives view recreation, so a view model that already holds this id
            // skips the reload.
            if (viewModel.contentId() == contentId) {
                return@launch
            }
            viewModel.loadProduct(contentId)
        }
    }

    /**
     * Re-run by the product, vote, favorite and login collectors and by the countdown lambda, so
     * each call sets its listeners again and has no effect until content is loaded.
     */
    fun renderController() {
        val content = viewModel.productContent() ?: return
        // A null favorite value is treated as not favorite.
        val isFavorite = viewModel.favoriteState.value.isFavorite ?: false
        val shareLayout = binding!!.layoutShare
        shareLayout.root.setOnClickListener(ControllerClickHandler(this, 0))
        shareLayout.root.show()
        val favoriteLayout = binding!!.layoutFavorite
        favoriteLayout.imgFavorite.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), if (isFavorite) 2131231090 else 2131231218)
        )
        val favoriteButton: View = favoriteLayout.root
        favoriteButton.setOnClickListener(AvatarClickListener(this, 5))
        favoriteButton.show()
        val type = content.controllerType
        val controllerText = content.controllerText
        // A null controller type matches no number and falls through to the text branch.
        when (type?.ordinal) {
            3 -> {
                val playLayout = binding!!.layoutPlay
                playLayout.root.show()
                if (type != null) {
                    playLayout.root.setOnClickListener(PlayControllerClickListener(2, this, type))
                }
            }
            4 -> {
                val layoutParams = binding!!.guideline.layoutParams as ConstraintLayout.LayoutParams
                // Moves the guideline to 60% of the parent for the countdown layout.
                layoutParams.guidePercent = 0.6F
                binding!!.guideline.layoutParams = layoutParams
                var remaining: Long? = null
                val startTime = viewModel.productContent()?.ekranStartTime
                if (startTime != null && startTime > 0L) {
                    // ekranStartTime is multiplied by 1000 to compare it with epoch milliseconds.
                    // For example, a start of 1_000_100 at a now of 1_000_000_000 ms leaves
                    // 100_000 ms.
                    remaining = startTime * 1000 - Clock.System.now().toEpochMilliseconds()
                }
                // The timer is shown only for a start time in the future; a zero, past or missing
                // start time shows no countdown.
                if (remaining != null && remaining > 0L) {
                    binding!!.txtProductEkranTimerTitle.show()
                    binding!!.countdownView.show()
                    val countdownView = binding!!.countdownView
                    countdownView.visibility = View.VISIBLE
                    // Cancels any earlier task first, because renderController can run many times.
                    countdownView.timer?.cancel()
                    // The lambda given to the task calls renderController again, which re-renders
                    // the controller from the current content.
                    countdownView.timer = CountdownTimerTask(remaining, countdownView) {
                        renderController()
                    }.start()
                }
                binding!!.layoutEkran.root.hide()
                val playLayout = binding!!.layoutPlay
                playLayout.root.show()
                if (type != null) {
                    playLayout.root.setOnClickListener(ControllerTypeClickListener(this, type))
                }
            }
            5 -> {
                binding!!.layoutPlay.root.hide()
                binding!!.layoutEkran.root.show()
                val ekranLayout = binding!!.layoutEkran
                ekranLayout.root.show()
                if (type != null) {
                    ekranLayout.root.setOnClickListener(EkranClickListener(3, this, type))
                }
            }
            else -> {
                val textLayout = binding!!.layoutControllerText
                textLayout.root.show()
                textLayout.txtControllerText.text = controllerText
            }
        }
        // For ordinal 3 this runs after the branch above. Its setOnClickListener replaces the
        // PlayControllerClickListener set there, so PlayerClickListener is what the play button
        // keeps.
        if (type?.ordinal == 3) {
            binding!!.layoutControllerText.txtControllerText.text = controllerText
            val playLayout = binding!!.layoutPlay
            playLayout.root.show()
            playLayout.root.setOnClickListener(PlayerClickListener(1, content, this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        f0(e_2(2), c_2())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = FragmentProductBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The listeners and adapters are released before binding is set to null, since each step reads
     * the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.onFragmentDestroyed()
        binding!!.rvProduct.removeOnScrollListener(scrollListener)
        binding!!.rvTabs.adapter = null
        binding!!.rvProduct.adapter = null
        fabScrollListener?.let { binding!!.rvProduct.removeOnScrollListener(it) }
        binding = null
        appBarCallback = null
        CustomSnackBar.snackbar?.dismiss()
    }

    /**
     * Dismisses any open modal. It also removes the two listeners that onResume adds, so each
     * resume leaves exactly one of each attached.
     */
    override fun onPause() {
        super.onPause()
        ModalManager.dismiss()
        binding!!.let { binding ->
            binding.apply {
                binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
                binding.rvProduct.removeOnScrollListener(scrollListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh each time the screen resumes.
        viewModel.refreshOnResume()
        binding!!.let { binding ->
            binding.apply {
                binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)
                binding.rvProduct.addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Relaunched on every start; listenToLoginEvent cancels the previous collector first.
        listenToLoginEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so loading can begin before the base class sets up the
        // view.
        readArgument()
        super.onViewCreated(view, savedInstanceState)

        // The dimension resource, converted to a float, becomes the app-bar offset limit.
        val guideLine = ResourceUtils.asFloat(ResourceUtils.dimension(resources, 2131165298)).toFloat()
        appBarOffsetListener.maxOffset = guideLine

        onVisibilityChanged(shouldShowSurvey())

        binding!!.also { binding ->
            binding.apply {
                binding.btnBack.setOnClickListener(FloatPlayerClickListener(this@ProductFragment, 2))
                binding.btnShare.setOnClickListener(ChannelSheetListener(this@ProductFragment, 2))
                binding.root.setOnRefreshListener(RefreshListener(this@ProductFragment, 2))
            }
        }
        binding!!.layoutError.btnRetry.setOnClickListener(BottomSheetClickListener(this, 1))
        // Only the product list gets its adapter here; the tab strip gets tabAdapter on the first
        // tabState emission.
        binding!!.rvProduct.adapter = concatAdapter

        // Each collector runs in the view lifecycle scope and ends with the view, so a new set
        // starts with every onViewCreated.
        listenProductState()
        listenVoteState()
        listenFavoriteState()
        listenEpisodeState()
        listenTabState()
        listenSeasonState()
        listenEpisodeMoreState()
        listenDetailsState()
        listenRelatedState()

        // Posted to the list's message queue, so it runs after this method returns.
        binding!!.rvProduct.post(ArchiveBannerUseCase(this))
    }

    private fun changeSeason(seasonNumber: Int) {
        // Runs in the fragment's lifecycleScope rather than the view's, so the request can
        // continue while the view is torn down.
        lifecycleScope.launch {
            viewModel.changeSeason(seasonNumber)
        }
    }

    private fun getMoreEpisodes() {
        lifecycleScope.launch {
            viewModel.loadMoreEpisodes()
        }
    }

    private fun changeFavorite() {
        lifecycleScope.launch {
            viewModel.changeFavorite()
        }
    }

    /**
     * Each login event re-renders the controller area.
     */
    private fun listenToLoginEvent() {
        loginJob?.cancel()
        loginJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginEvents.collect {
                renderController()
            }
        }
    }

    private fun listenProductState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.productState.collect { state ->
                if (state.viewStatus == ViewStatus.SUCCESS) {
                    renderController()
                }
            }
        }
    }

    private fun listenVoteState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.voteState.collect {
                renderController()
            }
        }
    }

    private fun listenFavoriteState() {
        // This collector uses the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoriteState.collect {
                renderController()
            }
        }
    }

    /**
     * episodeState has two collectors: this one fills the episode list, and listenEpisodeMoreState
     * handles the last page.
     */
    private fun listenEpisodeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.episodeState.collect { state ->
                episodeAdapter.submitList(state.episodes)
            }
        }
    }

    private fun listenTabState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabState.collect { state ->
                binding?.rvTabs?.adapter = tabAdapter
                tabAdapter.submitList(state.list)
            }
        }
    }

    private fun listenSeasonState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.seasonState.collect { state ->
                seasonAdapter.submitList(state.seasons)
            }
        }
    }

    private fun listenEpisodeMoreState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.episodeState.collect { state ->
                if (state.isLastPage) {
                    concatAdapter.removeAdapter(loadMoreAdapter)
                }
            }
        }
    }

    private fun listenDetailsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailsState.collect { state ->
                detailsAdapter.submitList(state.list)
            }
        }
    }

    private fun listenRelatedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.relatedState.collect { state ->
                relatedAdapter.submitList(state.list)
            }
        }
    }
}
