package profilebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout profile_avatar_item, written from its callers (no generated binding was kept). */
public final class ProfileAvatarItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rootLayout;
    public final ImageView avatarImage;

    public ProfileAvatarItemBinding(FrameLayout root, FrameLayout rootLayout, ImageView avatarImage) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ProfileAvatarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileAvatarItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ProfileAvatarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.profile_avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileAvatarItemBinding bind(View view) {
        return new ProfileAvatarItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rootLayout),
                ViewBindings.findChildViewById(view, R.id.avatarImage));
    }
}
