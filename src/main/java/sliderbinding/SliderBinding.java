/*
 * Holds the views of one slider layout under a RelativeLayout root: a button, five images, a
 * CountdownView and four text views. Nothing here inflates or looks up views. The caller finds
 * each one and passes all twelve to the constructor, and getRoot returns the root given there.
 */
package sliderbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.jalvatec.components.customview.countDownView.CountdownView;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class SliderBinding implements ViewBinding {
    /**
     * All fields are public and final, so callers read them directly and they are set once, in the
     * constructor.
     */
    public final RelativeLayout root;
    public final Button btnSlider;
    public final ImageView imgBelowGradient;
    public final ImageView imgLogoFirst;
    public final ImageView imgLogoMain;
    public final ImageView imgLogoSecond;
    public final ImageView imgSlider;
    public final CountdownView layoutCountdown;
    public final TextView txtLive;
    public final TextView txtSubtitle;
    public final TextView txtTag;
    public final TextView txtTitle;

    /**
     * Stores each reference as given, in parameter order. No argument is checked, so a null passed
     * here stays null in its field.
     */
    public SliderBinding(RelativeLayout root, Button btnSlider, ImageView imgBelowGradient, ImageView imgLogoFirst, ImageView imgLogoMain, ImageView imgLogoSecond, ImageView imgSlider, CountdownView layoutCountdown, TextView txtLive, TextView txtSubtitle, TextView txtTag, TextView txtTitle) {
        this.root = root;
        this.btnSlider = btnSlider;
        this.imgBelowGradient = imgBelowGradient;
        this.imgLogoFirst = imgLogoFirst;
        this.imgLogoMain = imgLogoMain;
        this.imgLogoSecond = imgLogoSecond;
        this.imgSlider = imgSlider;
        this.layoutCountdown = layoutCountdown;
        this.txtLive = txtLive;
        this.txtSubtitle = txtSubtitle;
        this.txtTag = txtTag;
        this.txtTitle = txtTitle;
    }

    /**
     * ViewBinding's root is the RelativeLayout passed first to the constructor, returned without
     * another lookup.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
