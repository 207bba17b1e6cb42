/*
 * Inflates one item_episodes_by_tag_id row and binds its views with a required-view check. inflate
 * looks up each child id in a fixed order and returns a binding only if all of them are present;
 * otherwise it throws, naming the first missing id. The row's root LinearLayout is stored twice,
 * as root and as itemRoot, and getRoot returns it.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvatec.R;


public final class ItemEpisodesByTagBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView poster;
    public final LinearLayout durationLayout;
    public final LinearLayout itemRoot;
    public final TextView channelName;
    public final TextView duration;
    public final TextView playingLabel;
    public final TextView title;
    public final TextView viewCountAndDate;

    public ItemEpisodesByTagBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.root = linearLayout;
        this.poster = imageView;
        this.durationLayout = linearLayout2;
        this.itemRoot = linearLayout3;
        this.channelName = textView;
        this.duration = textView2;
        this.playingLabel = textView3;
        this.title = textView4;
        this.viewCountAndDate = textView5;
    }

    /**
     * The row is inflated with attachToRoot false, so it is not added to viewGroup here; viewGroup
     * only supplies the layout parameters, and attaching is left to the caller.
     */
    public static ItemEpisodesByTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_episodes_by_tag_id, viewGroup, false);
        // id always holds the view being looked up, so a missing one can be reported.
        int id = R.id.img_play;
        // img_play must exist but is not kept: its view is only checked for null and then dropped,
        // so the binding has no field for it.
        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_play) != null) {
            id = R.id.img_poster;
            ImageView posterView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_poster);
            if (posterView != null) {
                id = R.id.layout_duration;
                LinearLayout durationView = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_duration);
                if (durationView != null) {
                    // The inflated root itself becomes both root and itemRoot. This cast requires
                    // the layout's top element to be a LinearLayout and throws ClassCastException
                    // otherwise.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    id = R.id.txt_channel_name;
                    TextView channelNameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_channel_name);
                    if (channelNameView != null) {
                        id = R.id.txt_duration;
                        TextView durationTextView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_duration);
                        if (durationTextView != null) {
                            id = R.id.txt_is_playing;
                            TextView playingView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_is_playing);
                            if (playingView != null) {
                                id = R.id.txt_title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                                if (titleView != null) {
                                    id = R.id.txt_view_count_and_date;
                                    TextView viewCountView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_view_count_and_date);
                                    if (viewCountView != null) {
                                        // Argument order: root, poster, durationLayout, itemRoot,
                                        // then the five TextViews in field order.
                                        return new ItemEpisodesByTagBinding(linearLayout, posterView, durationView, linearLayout, channelNameView, durationTextView, playingView, titleView, viewCountView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that view. For example, if
        // img_poster is missing, id was set to R.id.img_poster just before the failed check, so
        // the message ends with the resource name ending in :id/img_poster.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
