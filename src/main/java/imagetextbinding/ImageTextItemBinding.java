/*
 * Holds the image-and-text item's root frame with its image and title. Every inflate overload ends
 * in the three-argument one, which inflates the layout and passes the root to bind, where the
 * children are found by id.
 */
package imagetextbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout imagetextbinding_image_text_item, written from its callers (no generated binding was kept). */
public final class ImageTextItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView image;
    public final TextView title;

    public ImageTextItemBinding(FrameLayout root, ImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflating against parent gives the root that parent's layout params without attaching it;
     * attachToParent true then adds it, so it needs a non-null parent.
     */
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.imagetextbinding_image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextItemBinding bind(View view) {
        // The root must be a FrameLayout or the cast throws; an id not found leaves its field
        // null.
        return new ImageTextItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.image),
                ViewBindings.findChildViewById(view, R.id.title));
    }
}
