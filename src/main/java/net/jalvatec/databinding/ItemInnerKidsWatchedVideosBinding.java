/*
 * Binds item_inner_kids_watched_videos, a FrameLayout row with a picture and three texts: title,
 * subtitle and time. The inflate overloads funnel into the three-argument form, and bind looks
 * each child up by id and hands all of them to the constructor. Nothing here fills the views;
 * callers set the image and the texts.
 */
package net.jalvatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout item_inner_kids_watched_videos, written from its callers (no generated binding was kept). */
public final class ItemInnerKidsWatchedVideosBinding implements ViewBinding {
    /**
     * The row's root view, which getRoot also returns.
     */
    public final FrameLayout root;
    public final ImageView imgWatchedVideos;
    public final TextView txtKidsWatchedVideosTitle;
    public final TextView txtKidsWatchedVideosSubtitle;
    public final TextView txtKidsWatchedVideoTime;

    public ItemInnerKidsWatchedVideosBinding(FrameLayout root, ImageView imgWatchedVideos, TextView txtKidsWatchedVideosTitle, TextView txtKidsWatchedVideosSubtitle, TextView txtKidsWatchedVideoTime) {
        this.root = root;
        this.imgWatchedVideos = imgWatchedVideos;
        this.txtKidsWatchedVideosTitle = txtKidsWatchedVideosTitle;
        this.txtKidsWatchedVideosSubtitle = txtKidsWatchedVideosSubtitle;
        this.txtKidsWatchedVideoTime = txtKidsWatchedVideoTime;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemInnerKidsWatchedVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInnerKidsWatchedVideosBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemInnerKidsWatchedVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the row root even when a parent is
        // given; with attachToParent true it is added afterwards.
        View view = inflater.inflate(R.layout.item_inner_kids_watched_videos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemInnerKidsWatchedVideosBinding bind(View view) {
        // Each lookup returns null when the layout lacks that id, and the constructor stores it as
        // it is, so a missing child shows up only later as a null field. The root cast throws if
        // the layout root is not a FrameLayout.
        return new ItemInnerKidsWatchedVideosBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.imgWatchedVideos),
                ViewBindings.findChildViewById(view, R.id.txtKidsWatchedVideosTitle),
                ViewBindings.findChildViewById(view, R.id.txtKidsWatchedVideosSubtitle),
                ViewBindings.findChildViewById(view, R.id.txtKidsWatchedVideoTime));
    }
}
