/*
 * Binds the databinding_image_text_item layout, a FrameLayout with one ImageView, ivProgram.
 * inflate creates the view, attaches it only if asked, and passes it to bind for the single child
 * lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_image_text_item, written from its callers (no generated binding was kept). */
public final class ImageTextItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivProgram;

    public ImageTextItemBinding(FrameLayout root, ImageView ivProgram) {
        this.root = root;
        this.ivProgram = ivProgram;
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

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root layout params for that
        // container while leaving it detached. A true attachToParent with a null parent throws
        // below.
        View view = inflater.inflate(R.layout.databinding_image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextItemBinding bind(View view) {
        // If ivProgram is absent, the field is null. A view of another class under that id fails
        // the ImageView cast.
        return new ImageTextItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.ivProgram));
    }
}
