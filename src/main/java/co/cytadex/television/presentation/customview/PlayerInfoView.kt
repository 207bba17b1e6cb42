/*
 * Inflates the player info layout into this LinearLayout, binds its required child views, and lets
 * a caller render a PlayerInfoData while wiring each button to a handler from PlayerInfoCallbacks.
 * setPlayerInfoCallBack must run before any wired view is clicked, because the listeners read the
 * lateinit playerInfo only at click time. The description and the arrow share state: the arrow
 * shows only while the description text is non-blank, and it is rotated 0 degrees when expanded
 * and 180 when collapsed. The favorite helpers change the button's visibility, icon and enabled
 * state and the progress bar's visibility, each one separately.
 */
package co.cytadex.television.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.image.loadDrawable
import datetime.DateParser
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import app.ui.dispatch.PlayerInfoCallbacks
import app.ui.dispatch.PlayerInfoData
import app.data.PlayerInfoViewBinding
import ui.extensions.hide
import ui.extensions.show2 as show

class PlayerInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned once, in init; every method reads the child views through it.
     */
    private val binding: PlayerInfoViewBinding
    /**
     * Set only by setPlayerInfoCallBack. A click that reaches a listener from setData before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var playerInfo: PlayerInfoCallbacks

    init {
        // The inflated root is added as this view's child by the addView call below, since
        // attachToRoot is false.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_player_info, this, false)
        addView(view)
        // Bind every required child view; the id of the first missing one is reported
        var missingId = 0
        // Same pattern as the other bindings here: missingId holds the id being searched, so the
        // throw below names the first absent one. Every id listed must exist in the layout,
        // including those whose view is not kept, or construction fails.
        binding = run bind@{
            missingId = R.id.btn_channel_info
            val btnChannelInfo = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.btn_download
            val btnDownload = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.btn_favorite
            val btnFavorite = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.btn_like
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.btn_share
            val btnShare = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.btn_ugc_info
            val btnUgcInfo = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.img_arrow
            val imgArrow = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_arrow_channel_info_subtitle
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_channel_info
            val imgChannelInfo = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_ugc_info
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.layout_title_content
            ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.pb_favorite
            val pbFavorite = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar? ?: return@bind null
            missingId = R.id.txt_channel_info_subtitle
            val txtChannelInfoSubtitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_channel_info_title
            val txtChannelInfoTitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_date_time
            val txtDateTime = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_info_description
            val txtInfoDescription = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_info_title
            val txtInfoTitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_ugc_info_title
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_ugc_send
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_visit_and_download_count
            val txtVisitAndDownloadCount = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            // The layout's root must be a LinearLayout, or this cast throws.
            PlayerInfoViewBinding(
                view as LinearLayout,
                btnChannelInfo,
                btnDownload,
                btnFavorite,
                btnShare,
                btnUgcInfo,
                imgArrow,
                imgChannelInfo,
                pbFavorite,
                txtChannelInfoSubtitle,
                txtChannelInfoTitle,
                txtDateTime,
                txtInfoDescription,
                txtInfoTitle,
                txtVisitAndDownloadCount,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        /**
         * Used as the arrow rotation in degrees for the expanded state in updateArrowState.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Each call builds a new PlayerInfoCallbacks and runs the lambda with it as receiver. A second
     * call therefore replaces every handler rather than merging, and any handler the lambda leaves
     * unset keeps whatever the PlayerInfoCallbacks constructor gives it.
     */
    fun setPlayerInfoCallBack(callBack: PlayerInfoCallbacks.() -> Unit) {
        playerInfo = PlayerInfoCallbacks().apply { callBack() }
    }

    /**
     * Each call overwrites the listeners set by the previous call, and their closures capture this
     * playerInfoData. Clicks therefore always report the data from the latest call.
     */
    fun setData(
        playerInfoData: PlayerInfoData,
    ) {
        binding.txtInfoTitle.text = playerInfoData.title
        // Cleared on every call, so each later updateArrowState call sets the arrow to GONE until
        // non-blank text is put into the description.
        binding.txtInfoDescription.text = null
        binding.txtVisitAndDownloadCount.text = playerInfoData.viewAndDownloadCount

        // channel info
        playerInfoData.buttonRightTitle?.let {
            binding.txtChannelInfoTitle.text = it
        } ?: run {
            binding.btnChannelInfo.hide()
        }
        // If the subtitle lacks the localized R.string.channel text, it is formatted into
        // R.string.channel_name with the subtitle as argument; otherwise it is shown as given. A
        // null subtitle leaves the previous text.
        playerInfoData.buttonRightSubtitle?.let{
            binding.txtChannelInfoSubtitle.text = if (!it.contains(this.resources.getString(R.string.channel)))
            this.resources.getString(R.string.channel_name,it)
            else
            it
        }

        // The same circle placeholder drawable is passed for both fallback arguments.
        binding.imgChannelInfo.loadDrawable(
            playerInfoData.buttonRightPic,
            R.drawable.ic_placeholder_tw_circle_black,
            R.drawable.ic_placeholder_tw_circle_black,
        )

        // A null date shows an empty string; otherwise the text comes from
        // DateParser.setStringString.
        binding.txtDateTime.text = playerInfoData.date?.let {
            DateParser.setStringString(it)
        } ?: ""


        // share
        binding.btnShare.setOnDebouncedClickListener { playerInfo.shareClickListener.invoke(playerInfoData) }

        // download
        binding.btnDownload.setOnClickListener { playerInfo.dataDownloaded.invoke(playerInfoData) }

        // favorite
        binding.btnFavorite.setOnClickListener { playerInfo.favoriteListener.invoke(playerInfoData) }

        // action
        binding.btnChannelInfo.setOnClickListener { playerInfo.actionListener.invoke(playerInfoData) }

        // ugc
        binding.btnUgcInfo.setOnClickListener { playerInfo.filterListener.invoke(playerInfoData) }

        // Passes the title view's current text at click time, not playerInfoData.title.
        binding.txtInfoTitle.setOnClickListener { playerInfo.searchListener.invoke(binding.txtInfoTitle.text) }

        // Toggles the description. When it is visible, it is hidden and the arrow is marked
        // collapsed. Otherwise it is shown, and the arrow state follows its visibility as read
        // after showing.
        binding.imgArrow.setOnClickListener {
            if (binding.txtInfoDescription.isVisible) {
                binding.txtInfoDescription.hide()
                updateArrowState(false)
            } else {
                binding.txtInfoDescription.show()
                updateArrowState(binding.txtInfoDescription.isVisible)
            }
        }

    }

    /**
     * Hides the visit count, arrow and description, but updateArrowState then makes the arrow visible
     * again if the description has non-blank text.
     */
    fun hideVisitCount() {
        binding.txtVisitAndDownloadCount.hide()
        binding.imgArrow.visibility = View.GONE
        binding.txtInfoDescription.hide()
        updateArrowState(binding.txtInfoDescription.visibility == View.VISIBLE)
    }

    /**
     * Toggles the description of the given binding. It becomes VISIBLE only if it is not VISIBLE
     * now and has non-blank text; otherwise it becomes GONE. For example, GONE with text "abc"
     * becomes VISIBLE, VISIBLE becomes GONE, and GONE with blank text stays GONE. The arrow
     * updated afterwards is always this view's own, from the binding field.
     */
    fun updateTextVisibility(binding: PlayerInfoViewBinding) {
        val textView = binding.txtInfoDescription
        textView.visibility =
            if (textView.visibility != View.VISIBLE &&
                !textView.text.isNullOrBlank()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        updateArrowState(textView.visibility == View.VISIBLE)
    }

    /**
     * Arrow visibility depends only on the description text, whatever isExpanded is: blank or null
     * text gives GONE. isExpanded only picks the rotation, 0 degrees when true and 180 when false.
     */
    fun updateArrowState(isExpanded: Boolean) {
        binding.imgArrow.visibility = if (binding.txtInfoDescription.text.isNullOrBlank()) {
            GONE
        } else {
            VISIBLE
        }
        if (isExpanded) {
            binding.imgArrow.rotation = DEFAULT_STATE.toFloat()
        } else {
            binding.imgArrow.rotation = 180f
        }
    }

    /**
     * Hides only the button; the progress bar keeps its own visibility, set through the progress
     * methods.
     */
    fun hideFavoriteButton() {
        binding.btnFavorite.hide()
    }

    fun hideFavoriteProgress() {
        binding.pbFavorite.hide()
    }

    /**
     * Sets the ic_favorite_gray drawable; setFavoriteIconUnselected sets a different one,
     * ic_unselect_favorite_gray.
     */
    fun setFavoriteIconGray() {
        binding.btnFavorite.setImageDrawable(
            context.getDrawable(
                R.drawable.ic_favorite_gray,
            ),
        )
    }

    fun showFavoriteButton() {
        binding.btnFavorite.show()
    }

    fun showFavoriteProgress() {
        binding.pbFavorite.show()
    }

    /**
     * Changes only isEnabled; the icon and visibility stay as they are.
     */
    fun disableFavoriteButton() {
        binding.btnFavorite.isEnabled = false
    }

    fun enableFavoriteButton() {
        binding.btnFavorite.isEnabled = true
    }

    /**
     * Visibility and the enabled state are not changed here.
     */
    fun setFavoriteIconUnselected() {
        binding.btnFavorite.setImageDrawable(
            context.getDrawable(
                R.drawable.ic_unselect_favorite_gray,
            ),
        )
    }
}
