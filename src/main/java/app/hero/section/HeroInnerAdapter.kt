/*
 * Turns a list of EditorialEpisode items into hero cards, diffed by ImageTextDiffCallback through
 * BaseListAdapter. onCreateViewHolder inflates the item layout and looks up its children by hand,
 * failing fast if any required view is absent. onBindViewHolder then fills the title, view count,
 * relative time, duration and image from one episode. It also attaches an ItemClickListener built
 * from the AdsCallbacks listener, the item and the holder.
 */
package app.hero.section

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clicklisteners.ItemClickListener
import app.editorial.component.EditorialEpisode
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImageWithCallbacks
import databinding.ItemInnerHeroSectionBinding
import listadapter.ImageTextDiffCallback
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class HeroInnerAdapter(
    private val listener: AdsCallbacks?
) : BaseListAdapter<EditorialEpisode, HeroInnerViewHolder>(ImageTextDiffCallback()) {
    /**
     * Returns a holder only when every required child is found; otherwise it throws rather than
     * returning a partly bound holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroInnerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inner_hero_section, parent, false)
        // Binds every required child; the id of the first missing one is reported below
        var missingId = R.id.img_episode
        // missingId is set before each lookup, so if txt_dot is absent it still holds R.id.txt_dot
        // when the exception message is built.
        val imgEpisode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_episode) as ImageView?
        if (imgEpisode != null) {
            missingId = R.id.img_play
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_play) as ImageView?) != null) {
                missingId = R.id.layout_duration
                val layoutDuration = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_duration) as LinearLayout?
                if (layoutDuration != null) {
                    missingId = R.id.layout_image_container
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_image_container) as FrameLayout?) != null) {
                        // The inflated root itself must be a LinearLayout; otherwise this cast
                        // throws ClassCastException instead of the NullPointerException below.
                        val root = view as LinearLayout
                        missingId = R.id.layout_subtitle_container
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_subtitle_container) as LinearLayout?) != null) {
                            missingId = R.id.txt_dot
                            val txtDot = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_dot) as TextView?
                            if (txtDot != null) {
                                missingId = R.id.txt_episode_duration
                                val txtEpisodeDuration =
                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_episode_duration) as TextView?
                                if (txtEpisodeDuration != null) {
                                    missingId = R.id.txt_time
                                    val txtTime = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_time) as TextView?
                                    if (txtTime != null) {
                                        missingId = R.id.txt_title
                                        val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_title) as TextView?
                                        if (txtTitle != null) {
                                            missingId = R.id.txt_view_count
                                            val txtViewCount =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_view_count) as TextView?
                                            if (txtViewCount != null) {
                                                // Arguments are positional and several share the
                                                // TextView type, so swapping two of them would
                                                // compile but bind the wrong widgets.
                                                val binding = ItemInnerHeroSectionBinding(
                                                    root,
                                                    imgEpisode,
                                                    layoutDuration,
                                                    txtDot,
                                                    txtEpisodeDuration,
                                                    txtTime,
                                                    txtTitle,
                                                    txtViewCount
                                                )
                                                return HeroInnerViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Each visibility branch sets show or hide explicitly, because a recycled holder keeps
     * whatever state the previous item left.
     */
    override fun onBindViewHolder(holder: HeroInnerViewHolder, position: Int) {
        val item = getItem(position) as EditorialEpisode
        with(holder.binding) {
            val dur = item.readableDuration
            val time = item.startedAtAgoText
            val imageUrl = item.imageUrl
            val placeholder = R.drawable.ic_placeholder_tw_16_9_black
            val viewCount = item.viewCount

            txtTitle.text = item.title
            // A null view count clears the text instead of leaving the previous item's count
            // visible.
            txtViewCount.text = viewCount ?: ""

            // The dot separates time from view count, so it needs both: time "3h ago" with a null
            // count shows the time but hides the dot, and an empty time hides both whatever the
            // count.
            if (time.isNullOrEmpty()) {
                txtTime.hide()
                txtDot.hide()
            } else {
                txtTime.show()
                txtDot.show()
                txtTime.text = time
                if (viewCount.isNullOrEmpty()) {
                    txtDot.hide()
                } else {
                    txtDot.show()
                }
            }

            // An empty duration string hides the whole duration layout rather than only blanking
            // its text.
            if (dur.isEmpty()) {
                layoutDuration.hide()
            } else {
                layoutDuration.show()
                txtEpisodeDuration.text = dur
            }

            // A null URL is passed as an empty string so the loader always gets a non-null value,
            // together with the placeholder resource and no callbacks.
            imgEpisode.loadImageWithCallbacks(
                imageUrl.orEmpty(),
                placeholder,
                null
            )

            // A new listener is attached on every bind and replaces the previous item's one;
            // HeroInnerViewHolder.bind clears it.
            root.setOnClickListener(
                ItemClickListener(listener, item, holder)
            )
        }
    }
}
