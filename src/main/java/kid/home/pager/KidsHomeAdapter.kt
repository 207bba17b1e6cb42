/*
 * Builds the kids home screen as a vertical list of sections, one per KidsComponent, where each
 * section holds its own inner list. getItemViewType maps each component class to a view-type
 * constant. onCreateViewHolder inflates the matching layout and wraps it in a holder.
 * onBindViewHolder then casts the item back to its component class and fills that holder's inner
 * adapter and title. The shared RecycledViewPools and the cached inflater exist only between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView, so a holder created outside that window
 * is given null pools. KidsHomeDiffCallback, passed to the base adapter, decides item identity and
 * change detection.
 */
package kid.home.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.node.j_2
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.y4_2
import com.google.android.material.tabs.TabLayout


import app.recycler.BaseViewHolder

import bannerbinding.ItemOuterBannerLargeKidsBinding
import app.ui.binding.EpisodeKidsItemBinding
import sliderbinding.ItemOuterSliderKidsBinding
import titledlistbinding.TitledListBinding
import app.ui.binding2.ViewHolderBinding

import net.jalvatec.features.kid.home.adapter.banner.large.BannerLargeViewHolderKids
import bannernormal.BannerNormalViewHolder
import kids.home.bannertitleinside.KidsBannerTitleInsideViewHolder

import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentBannerCircle
import app.editorial.component.KidsComponentBannerLarge
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentBannerTitleInside
import app.editorial.component.KidsComponentEpisodeLarge
import app.editorial.component.KidsComponentEpisodeNormal
import app.editorial.component.KidsComponentSlider
import app.editorial.component.KidsComponentVodEpisodeLarge
import app.editorial.component.KidsComponentVodEpisodeNormal
import app.editorial.component.KidsComponentWatchedVideos

import slideradapter.KidsSliderPagerHolder

import viewpool.ViewPools
import ui.recycler.ViewStateAdapter

import net.jalvatec.R
import net.jalvatec.features.kid.home.adapter.character.BannerCircleViewHolder
import net.jalvatec.features.kid.home.adapter.episode.large.EpisodeLargeViewHolder
import net.jalvatec.features.kid.home.adapter.episode.normal.EpisodeNormalViewHolder
import net.jalvatec.features.kid.home.adapter.vod.large.VodEpisodeLargeViewHolder
import net.jalvatec.features.kid.home.adapter.vod.normal.VodEpisodeNormalViewHolder
import net.jalvatec.features.kid.home.adapter.watchedvideos.KidsWatchedVideosViewHolder
import net.jalvatec.features.kid.home.KidsHomeListener
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener

/**
 * homeCallback is handed to every holder this adapter creates and is what title clicks call into.
 * itemClickListener goes only to the slider holder.
 */
class KidsHomeAdapter(
    val homeCallback: KidsHomeListener,
    val itemClickListener: (SliderListener) -> Unit,
) : ViewStateAdapter<KidsComponent, BaseViewHolder>(KidsHomeDiffCallback()) {
    /**
     * Each pool is null until onAttachedToRecyclerView runs. Each is passed to the holders of one
     * section kind, so all sections of that kind share a single pool instance. The banner-normal,
     * title-inside and slider holders receive no pool.
     */
    var episodeLargePool: RecyclerView.RecycledViewPool? = null
    var episodeNormalPool: RecyclerView.RecycledViewPool? = null
    var vodEpisodeLargePool: RecyclerView.RecycledViewPool? = null
    var watchedVideosPool: RecyclerView.RecycledViewPool? = null
    var vodEpisodeNormalPool: RecyclerView.RecycledViewPool? = null
    var bannerCirclePool: RecyclerView.RecycledViewPool? = null
    var bannerLargePool: RecyclerView.RecycledViewPool? = null

    /**
     * The holder class chosen here must match the class that onBindViewHolder checks for the same
     * item. Otherwise the bind falls through every branch and only restoreState runs. Branches
     * that assemble their binding by hand look up each required child in turn, and on failure they
     * throw with the resource name of the first one missing.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        // Starts as the title id because the title is always the last lookup in these branches,
        // and no branch reassigns this value when only the title is missing. For example, if the
        // recycler is found but txt_title is absent, the exception names txt_title.
        var missingId = R.id.txt_title
        // inflater2 is assigned only on attach. Until then, the parent's context supplies
        // one.
        val inflater = inflater2 ?: LayoutInflater.from(group.context)
        // The episode and VOD branches yield their holder as the value of the when. The hand-built
        // branches return early on success, and otherwise fall through to their throw.
        return when (viewType) {
            componentViewTypeWatchedVideos -> {
                val view = inflater.inflate(R.layout.item_outer_kids_watched_videos, group, false)
                // findChildViewById searches the inflated hierarchy and returns null when no
                // descendant has the id. The as RecyclerView? cast keeps a missing view as null
                // rather than failing.
                val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.recycler_kids_watched_videos) as RecyclerView?
                if (recycler != null) {
                    // The root is cast only after the recycler is found. A root that is not a
                    // LinearLayout would throw ClassCastException here instead of the missing-view
                    // exception.
                    val layout = view as LinearLayout
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                    if (title != null) {
                        return KidsWatchedVideosViewHolder(
                            io.sentry.android.replay.capture.b_2(layout, recycler, title, 2),
                            homeCallback,
                            watchedVideosPool,
                        )
                    }
                } else {
                    missingId = R.id.recycler_kids_watched_videos
                }
                // This line is reached only when a lookup failed. missingId then holds either the
                // recycler id set in the else branch, or the initial title id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Here missingId is reassigned before each lookup rather than in else branches, so the
            // throw always names the view whose lookup just came back null.
            componentViewTypeSliderPager -> {
                val view = inflater.inflate(R.layout.item_outer_slider_kids, group, false)
                val layout = view as LinearLayout
                missingId = R.id.rv_slider
                val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_slider) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.tab_layout
                    val tabs = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
                    if (tabs != null) {
                        // The slider holder is the only one that gets itemClickListener and the
                        // only hand-built holder that gets no pool.
                        return KidsSliderPagerHolder(
                            ItemOuterSliderKidsBinding(layout, recycler, tabs),
                            homeCallback,
                            itemClickListener,
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Large and normal episode sections share EpisodeKidsItemBinding. They differ only in
            // holder class and pool.
            componentViewTypeEpisodeLarge -> {
                EpisodeLargeViewHolder(
                    EpisodeKidsItemBinding.inflate(inflater, group),
                    homeCallback,
                    episodeLargePool,
                )
            }

            componentViewTypeEpisodeNormal -> {
                EpisodeNormalViewHolder(
                    EpisodeKidsItemBinding.inflate(inflater, group),
                    homeCallback,
                    episodeNormalPool,
                )
            }

            // Large and normal VOD sections share ViewHolderBinding. They differ only in
            // holder class and pool.
            componentViewTypeVodEpisodeLarge -> {
                VodEpisodeLargeViewHolder(
                    ViewHolderBinding.inflateKidsEpisodeList(inflater, group),
                    homeCallback,
                    vodEpisodeLargePool,
                )
            }

            componentViewTypeVodEpisodeNormal -> {
                VodEpisodeNormalViewHolder(
                    ViewHolderBinding.inflateKidsEpisodeList(inflater, group),
                    homeCallback,
                    vodEpisodeNormalPool,
                )
            }

            // This follows the same lookup order as watched videos, recycler first and then title,
            // with the characters recycler as the required list.
            componentViewTypeBannerCircle -> {
                val view = inflater.inflate(R.layout.item_outer_banner_circle_kids, group, false)
                val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.recycler_view_characters) as RecyclerView?
                if (recycler != null) {
                    val layout = view as LinearLayout
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                    if (title != null) {
                        return BannerCircleViewHolder(
                            j_2(layout, recycler, title),
                            homeCallback,
                            bannerCirclePool,
                        )
                    }
                } else {
                    missingId = R.id.recycler_view_characters
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            componentViewTypeBannerLarge -> {
                val view = inflater.inflate(R.layout.item_outer_banner_large_kids, group, false)
                // The three banner branches check the divider, then the recycler, then the title.
                // Each else records the id that failed. A missing title again leaves the initial
                // txt_title in place.
                val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.recycler_view_banners_large) as RecyclerView?
                    if (recycler != null) {
                        val layout = view as LinearLayout
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                        if (title != null) {
                            return BannerLargeViewHolderKids(
                                ItemOuterBannerLargeKidsBinding(layout, divider, recycler, title),
                                homeCallback,
                                bannerLargePool,
                            )
                        }
                    } else {
                        missingId = R.id.recycler_view_banners_large
                    }
                } else {
                    missingId = R.id.divider
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            componentViewTypeBannerNormal -> {
                val view = inflater.inflate(R.layout.item_outer_banner_normal_kids, group, false)
                val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.recycler_view_banner_normal) as RecyclerView?
                    if (recycler != null) {
                        val layout = view as LinearLayout
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                        if (title != null) {
                            // No pool is passed, so banner-normal sections do not share any inner
                            // pool here.
                            return BannerNormalViewHolder(
                                TitledListBinding(layout, divider, recycler, title, 1),
                                homeCallback,
                            )
                        }
                    } else {
                        missingId = R.id.recycler_view_banner_normal
                    }
                } else {
                    missingId = R.id.divider
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            componentViewTypeTitleBanner -> {
                val view = inflater.inflate(R.layout.item_outer_banner_title_inside_kids, group, false)
                val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    val recycler = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.recycler_view_banners_title_inside) as RecyclerView?
                    if (recycler != null) {
                        val layout = view as LinearLayout
                        val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                        if (title != null) {
                            // As with banner-normal, no pool is passed.
                            return KidsBannerTitleInsideViewHolder(
                                y4_2(layout, divider, recycler, title),
                                homeCallback,
                            )
                        }
                    } else {
                        missingId = R.id.recycler_view_banners_title_inside
                    }
                } else {
                    missingId = R.id.divider
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Reached for any viewType that has no branch, for example a value returned by
                // getItemViewType with no matching constant case here.
                throw IllegalArgumentException("Unknown item type at  $viewType: ${Int::class.java}")
            }
        }
    }

    /**
     * Fresh pools are created on every attach. Holders created before this call were given null,
     * or the instances from an earlier attach, and were not given these new ones.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        episodeLargePool = ViewPools.create()
        episodeNormalPool = ViewPools.create()
        vodEpisodeLargePool = ViewPools.create()
        vodEpisodeNormalPool = ViewPools.create()
        bannerCirclePool = ViewPools.create()
        bannerLargePool = ViewPools.create()
        watchedVideosPool = ViewPools.create()
        // onCreateViewHolder prefers this inflater over building one from the parent's context.
        inflater2 = LayoutInflater.from(recyclerView.context)
    }

    /**
     * Each component class maps to exactly one constant. Adding a section kind needs a new
     * constant, a case here, a creation branch in onCreateViewHolder and a bind branch in
     * onBindViewHolder, all kept consistent.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // An unknown component ends in a failed cast of Unit to Int.
        return when (item) {
            is KidsComponentVodEpisodeNormal -> componentViewTypeVodEpisodeNormal
            is KidsComponentVodEpisodeLarge -> componentViewTypeVodEpisodeLarge
            is KidsComponentEpisodeNormal -> componentViewTypeEpisodeNormal
            is KidsComponentEpisodeLarge -> componentViewTypeEpisodeLarge
            is KidsComponentBannerCircle -> componentViewTypeBannerCircle
            is KidsComponentWatchedVideos -> componentViewTypeWatchedVideos
            is KidsComponentSlider -> componentViewTypeSliderPager
            is KidsComponentBannerNormal -> componentViewTypeBannerNormal
            is KidsComponentBannerLarge -> componentViewTypeBannerLarge
            is KidsComponentBannerTitleInside -> componentViewTypeTitleBanner
            else -> Unit
        } as Int
    }

    /**
     * These values are compared only inside this class, so each one just has to be distinct from
     * the others and tied to the same component in getItemViewType and onCreateViewHolder.
     */
    private val componentViewTypeSliderPager = 1024
    private val componentViewTypeVodEpisodeLarge = 1025
    private val componentViewTypeVodEpisodeNormal = 1026
    private val componentViewTypeEpisodeLarge = 1027
    private val componentViewTypeEpisodeNormal = 1028
    private val componentViewTypeBannerCircle = 1029
    private val componentViewTypeBannerLarge = 1030
    private val componentViewTypeBannerNormal = 1031
    private val componentViewTypeTitleBanner = 1032
    private val componentViewTypeWatchedVideos = 1297

    /**
     * Drops every pool and the inflater. A later attach builds new ones, and any holder still
     * alive keeps whatever was passed to it when it was created.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        episodeLargePool = null
        episodeNormalPool = null
        vodEpisodeLargePool = null
        vodEpisodeNormalPool = null
        bannerCirclePool = null
        bannerLargePool = null
        watchedVideosPool = null
        inflater2 = null
    }

    /**
     * Dispatches on the holder's class and casts the item to the matching component. The cast
     * holds because getItemViewType and onCreateViewHolder pair each component class with one
     * holder class. A holder matching no branch is only passed to restoreState.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holderComponent = holder as BaseViewHolder
        val component = getItem(position)
        when (holderComponent) {
            is KidsSliderPagerHolder -> {
                val sliderPagerComponent = component as KidsComponentSlider
                val list = sliderPagerComponent.sliders
                // If the inner adapter's count is not 100 times the slide count, the saved
                // selection is cleared. With 3 slides, any count other than 300 clears
                // selectedIndex. The check runs before submitList, so it compares against the
                // count from the previous bind.
                if (holderComponent.adapter.value.itemCount != list.size * 100) {
                    holderComponent.selectedIndex = null
                }
                val binding = holderComponent.binding
                val recyclerView = binding.recycler as RecyclerView
                val tabLayout = binding.tabs as TabLayout
                // The inner adapter is reattached on every bind, so a holder reused for a
                // different slider row still shows this holder's own adapter.
                recyclerView.adapter = holderComponent.adapter.value
                // Removing first keeps exactly one registration of scrollListener. RecyclerView
                // keeps added listeners in a list, so rebinding without the remove would add the
                // same listener again each time.
                recyclerView.removeOnScrollListener(holderComponent.scrollListener)
                recyclerView.addOnScrollListener(holderComponent.scrollListener)
                // The new slides are submitted before showGradient is set, and both happen before
                // the posted initial scroll runs.
                holderComponent.adapter.value.submitList(list)
                holderComponent.adapter.value.showGradient = true
                // Posting defers the initial scroll until after this bind returns and the queued
                // work ahead of it has run.
                recyclerView.post {
                    holderComponent.scrollToInitialPosition(binding, list)
                }
                // Tabs are rebuilt from scratch each bind, so the tab count always equals the
                // current slide count, even when the list shrinks.
                tabLayout.removeAllTabs()
                // One tab per slide; the first added tab is selected.
                repeat(list.size) {
                    tabLayout.addTab(tabLayout.newTab(), tabLayout.tabCount == 0)
                }
                // Posted so that selectTab runs after the tabs above exist and after the posted
                // initial scroll, which was queued earlier on the other view.
                tabLayout.post { holderComponent.selectTab(binding) }
                // A null job gives null != true, so the timer starts. A finished job also starts
                // it. A job that is still active is left running, which avoids a second timer on
                // rebind.
                if (holderComponent.scrollJob?.isActive != true) {
                    recyclerView.post { holderComponent.startTimer() }
                }
            }

            is BannerCircleViewHolder -> {
                // The title line is reset fully on every bind: a recycled TextView keeps the
                // previous section's text, drawable and clickability. A non-empty link shows the
                // arrow and routes clicks to homeCallback.onTagClick; a null or empty link removes the
                // arrow and turns clicking off.
                component as KidsComponentBannerCircle
                // onListCommitted is passed as the submitList callback, so it is tied to the list
                // update rather than run directly in this bind.
                holderComponent.adapter.value.submitList(component.banners) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.title as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    // The link is read into a local val so that, after the null-or-empty check, it
                    // is smart-cast to a non-null String that the click lambda captures.
                    val link = component.showAllUri
                    if (!link.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener { holderComponent.homeCallback.onTagClick(link, null) }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is VodEpisodeLargeViewHolder -> {
                // Here, as in the circle banner, a title click goes to homeCallback.onTagClick with
                // the link.
                component as KidsComponentVodEpisodeLarge
                // This uses binding.source as the title view. The title reset is the same as in
                // the circle branch, with the arrow shown only for a non-empty showAllUri.
                holderComponent.adapter.value.submitList(component.vodEpisodes) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.source as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    // The lambda below reads showAllUri from the component captured at this bind.
                    // A later bind replaces the listener along with the component.
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is VodEpisodeNormalViewHolder -> {
                // This is identical to the large VOD branch except for the component class. Both
                // read vodEpisodes and use binding.source.
                component as KidsComponentVodEpisodeNormal
                holderComponent.adapter.value.submitList(component.vodEpisodes) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.source as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is EpisodeNormalViewHolder -> {
                // Episode sections use binding.titleView and editorialEpisodes. Otherwise the
                // title handling repeats the circle branch.
                component as KidsComponentEpisodeNormal
                holderComponent.adapter.value.submitList(component.editorialEpisodes) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.titleView as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is EpisodeLargeViewHolder -> {
                // This matches the normal-episode branch, differing only in the component class it
                // casts to.
                component as KidsComponentEpisodeLarge
                holderComponent.adapter.value.submitList(component.editorialEpisodes) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.titleView as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is KidsWatchedVideosViewHolder -> {
                // Only the title text is set. Visibility, arrow and click state are never touched
                // here, so they stay as the layout defines them.
                component as KidsComponentWatchedVideos
                holderComponent.adapter.value.submitList(component.watchedVideos) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.titleView as TextView).text = component.label
            }

            is BannerLargeViewHolderKids -> {
                // Large banners read banners and binding.title. The visibility is set before the
                // text, which has no effect on the result.
                component as KidsComponentBannerLarge
                holderComponent.adapter.value.submitList(component.banners) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.title as TextView).apply {
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    text = component.label
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is BannerNormalViewHolder -> {
                // This branch uses the same title reset as the others, applied to binding.title
                // without a cast.
                component as KidsComponentBannerNormal
                holderComponent.adapter.value.submitList(component.banners) {
                    holderComponent.onListCommitted()
                }
                holderComponent.binding.title.apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                    if (!component.showAllUri.isNullOrEmpty()) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                R.drawable.ic_arrow_left_gray,
                                null,
                            ),
                            null,
                            null,
                            null,
                        )
                        isClickable = true
                        setOnClickListener {
                            holderComponent.homeCallback.onTagClick(
                                component.showAllUri,
                                null,
                            )
                        }
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null,
                        )
                        isClickable = false
                    }
                }
            }

            is KidsBannerTitleInsideViewHolder -> {
                // Title-inside banners set only the label and its visibility. There is no arrow or
                // click handling, so showAllUri is not read.
                component as KidsComponentBannerTitleInside
                holderComponent.adapter.value.submitList(component.banners) {
                    holderComponent.onListCommitted()
                }
                (holderComponent.binding.txtTitle as TextView).apply {
                    text = component.label
                    visibility = if (component.label.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        // restoreState is called once per bind, after whichever branch ran, and also when no
        // branch matched the holder.
        super.restoreState(holderComponent)
    }
}
