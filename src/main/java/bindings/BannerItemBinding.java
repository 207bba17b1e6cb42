/*
 * Inflates the banner_item layout and gathers its image, container and four text views into one
 * object. Every inflate overload ends in the three-argument one, which inflates and then calls
 * bind. bind looks up each child by id under the root, so the fields are filled once and never
 * change.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout banner_item, written from its callers (no generated binding was kept). */
public final class BannerItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView image;
    public final FrameLayout container;
    public final TextView badgeText;
    public final TextView liveText;
    public final TextView titleText;
    public final TextView subtitleText;

    public BannerItemBinding(FrameLayout root, ImageView image, FrameLayout container, TextView badgeText, TextView liveText, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.badgeText = badgeText;
        this.liveText = liveText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToRoot stays false so that inflate
        // returns the layout's own root, which bind needs, rather than the parent. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BannerItemBinding bind(View view) {
        // The root must be a FrameLayout or the cast throws ClassCastException. A child id missing
        // from the layout leaves that field null, because findChildViewById returns null when
        // nothing matches.
        return new BannerItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.image),
                ViewBindings.findChildViewById(view, R.id.container),
                ViewBindings.findChildViewById(view, R.id.badgeText),
                ViewBindings.findChildViewById(view, R.id.liveText),
                ViewBindings.findChildViewById(view, R.id.titleText),
                ViewBindings.findChildViewById(view, R.id.subtitleText));
    }
}
