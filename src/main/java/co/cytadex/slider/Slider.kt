/*
 * Inflates the slider layout as the single child of this LinearLayout and, during construction,
 * resolves each required child view by id into a SliderBinding. If any id is absent, the
 * constructor throws a NullPointerException naming that id's resource, so a Slider only exists
 * with a complete binding. The public view properties are lazy and read binding on first access.
 * Because init assigns binding before the constructor returns, reads from outside always come
 * after binding is set, and each read returns the same cached view.
 */
package co.cytadex.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import net.jalvatec.components.customview.countDownView.CountdownView
import sliderbinding.SliderBinding

class Slider(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned once, in init. The lazy properties below read it, so reading any of them inside
     * init before the assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: SliderBinding

    /**
     * Like every property below, this is resolved on first read and then cached, so assigning
     * binding again later does not change the view it returns.
     */
    val imgBanner: ImageView by lazy { binding.imgSlider }

    /** img for main logo of banner
     */
    val imgMainLogo: ImageView by lazy { binding.imgLogoMain }

    /** img for first logo
     */
    val imgFirstLogo: ImageView by lazy { binding.imgLogoFirst }

    /** img for second logo */
    val imgSecondLogo: ImageView by lazy { binding.imgLogoSecond }

    val txtTitle: TextView by lazy { binding.txtTitle }

    val txtSubtitle: TextView by lazy { binding.txtSubtitle }

    val txtTag: TextView by lazy { binding.txtTag }
    val btnSlider: Button by lazy { binding.btnSlider }

    val imgBelowGradient: ImageView by lazy { binding.imgBelowGradient }

    val layoutCountdown: CountdownView by lazy { binding.layoutCountdown }

    val txtLive: TextView by lazy { binding.txtLive }



    companion object{
        const val DEFAULT_VALUE = 0
    }

    init {
        // Passing this as the parent with attachToRoot false gives the inflated root layout params
        // built for this parent, but leaves attaching it to the addView call that follows.
        val view = LayoutInflater.from(context).inflate(R.layout.slider, this, false)
        addView(view)
        // Bind every required child view; the id of the first missing one is reported
        var missingId = 0
        // missingId is set to each id just before it is searched. When a lookup returns null, the
        // block returns null with missingId still naming that id, and the elvis below throws with
        // its resource name. A view that exists but has another type fails its cast with
        // ClassCastException instead.
        binding = run bind@{
            missingId = R.id.btn_slider
            val btnSlider = ViewBindings.findChildViewById<android.view.View>(view, missingId) as Button? ?: return@bind null
            missingId = R.id.img_below_gradient
            val imgBelowGradient = ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_logo
            ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_logo_first
            val imgLogoFirst = ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_logo_main
            val imgLogoMain = ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_logo_second
            val imgLogoSecond = ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.img_slider
            val imgSlider = ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.layout_countdown
            val layoutCountdown = ViewBindings.findChildViewById<android.view.View>(view, missingId) as CountdownView? ?: return@bind null
            missingId = R.id.txt_live
            val txtLive = ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_subtitle
            val txtSubtitle = ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_tag
            val txtTag = ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.txt_title
            val txtTitle = ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            // The layout's root must be a RelativeLayout, or this cast throws.
            SliderBinding(
                view as RelativeLayout,
                btnSlider,
                imgBelowGradient,
                imgLogoFirst,
                imgLogoMain,
                imgLogoSecond,
                imgSlider,
                layoutCountdown,
                txtLive,
                txtSubtitle,
                txtTag,
                txtTitle,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
