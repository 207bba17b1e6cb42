/*
 * Binds search_movie_row_item's root LinearLayout, poster and title. inflate leads into bind,
 * which looks up both children by id and throws when either is absent. As a result, a built
 * binding always holds both views.
 */
package searchviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/**
 * Views of search_movie_row_item: a search result's poster and title.
 */
public final class SearchMovieRowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgProductPoster;
    @NonNull
    public final TextView txtProductTitle;

    public SearchMovieRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProductPoster, @NonNull TextView txtProductTitle) {
        this.rootView = rootView;
        this.imgProductPoster = imgProductPoster;
        this.txtProductTitle = txtProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMovieRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchMovieRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout's root. When
        // requested, the view is attached by hand afterwards.
        View root = inflater.inflate(R.layout.search_movie_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchMovieRowItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so a failure names the view that was missing: the poster is
        // checked first, then the title.
        int id;
        id = R.id.img_product_poster;
        ImageView imgProductPoster = ViewBindings.findChildViewById(rootView, id);
        if (imgProductPoster != null) {
            id = R.id.txt_product_title;
            TextView txtProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtProductTitle != null) {
                // The root is cast to LinearLayout, so bind expects this layout's own root view.
                return new SearchMovieRowItemBinding((LinearLayout) rootView, imgProductPoster, txtProductTitle);
            }
        }
        // For example, a layout with a poster but no title arrives here with id set to
        // txt_product_title. It then throws a NullPointerException naming that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
