/*
 * Plays several roles, chosen by which constructor or factory built it: a view binding for two
 * inflated list items, a cloneable holder of d_2 objects, a request-finished callback and a plain
 * data holder. The three fields are untyped and not final, because the kind-1 clone creates an
 * empty instance and fills them afterwards. The static inflate methods return kind 0 or kind 4
 * instances whose getRoot casts the first field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.h;

import io.sentry.b5_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import net.jalvatec.R;

import app.util.a1_2;

public final class ViewHolderBinding implements androidx.viewbinding.ViewBinding, a1_2 {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;


    /**
     * Inflates without attaching to the parent, then looks up both children in turn. id always
     * holds the lookup in progress, so the exception names the first missing view. For example, if
     * the poster is found but the title is not, the message carries the txt_product_title resource
     * name.
     */
    public static ViewHolderBinding inflateMovieItem(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_movie, parent, false);
        int id = R.id.img_product_poster;
        ImageView imgProductPoster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_product_poster);
        if (imgProductPoster != null) {
            id = R.id.txt_product_title;
            var txtProductTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_product_title);
            if (txtProductTitle != null) {
                return new ViewHolderBinding((ConstraintLayout) rootView,
                        imgProductPoster, txtProductTitle, 0);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public Object clone() throws CloneNotSupportedException {
        // Only kind 1 makes a copy; every other kind reaches Object.clone, which throws
        // CloneNotSupportedException because this class does not implement Cloneable.
        switch (this.kind) {
            case 1: {
                ViewHolderBinding myHolderImpl = this;
                com.google.android.gms.internal.measurement.d_2 source =
                        (com.google.android.gms.internal.measurement.d_2) myHolderImpl.first;
                // first is cloned once, and the copy's second is a clone of that new first rather
                // than of the source's second. Each element of third is cloned into a fresh list,
                // so the copy and the source share no d_2 objects.
                var copy = (com.google.android.gms.internal.measurement.d_2)source.clone();
                var holderImpl = new ViewHolderBinding();
                holderImpl.first = copy;
                holderImpl.second = (com.google.android.gms.internal.measurement.d_2)copy.clone();
                holderImpl.third = new ArrayList();
                for (com.google.android.gms.internal.measurement.d_2 item :
                        (ArrayList<com.google.android.gms.internal.measurement.d_2>)myHolderImpl.third) {
                    ((ArrayList)holderImpl.third).add(
                            (com.google.android.gms.internal.measurement.d_2)item.clone());
                }
                return holderImpl;
            }
        }
        return super.clone();
    }
    /**
     * Uses the same lookup order and error rule as inflateMovieItem. The root is cast to
     * LinearLayout before any lookup, so a different root type fails with ClassCastException
     * rather than with the missing-view message.
     */
    public static ViewHolderBinding inflateKidsEpisodeList(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_outer_vod_episode_kids, parent, false);
        LinearLayout layout = (LinearLayout) rootView;
        int id = R.id.recycler_view_vod;
        var recyclerViewVod = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view_vod);
        if (recyclerViewVod != null) {
            id = R.id.txt_title;
            var txtTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_title);
            if (txtTitle != null) {
                return new ViewHolderBinding(layout, recyclerViewVod, txtTitle,
                        4);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Kind 0 roots are ConstraintLayouts; kind 3, the kind-4 rows from inflateKidsEpisodeList
        // and every other kind are cast to LinearLayout.
        switch (this.kind) {
            case 0 -> {
                return (ConstraintLayout) first;
            }

            case 3 -> {
                return (LinearLayout) first;
            }

            default -> {
                return (LinearLayout) first;
            }
        }
    }

    /**
     * Forwards to the third field's w with a fixed true flag, the stored url and the stored list;
     * the request string argument and the header map are not passed on.
     */
    @Override
    public void onRequestFinished(String str, int status, Throwable th, byte[] bArr, Map headerFields) {
        h hVar = (h) third;
        String url = (String) first;
        ArrayList arrayList = (ArrayList) second;
        hVar.w(true, status, th, bArr, url, arrayList);
    }

    /** Kind 4: the row's root, its list and its title, under the names the kids holders use. */
    public Object getPayload() {
        return first;
    }

    public Object getExtra() {
        return second;
    }

    public Object getSource() {
        return third;
    }

    /**
     * Builds a kind-1 instance whose fields stay null until clone fills them.
     */
    public ViewHolderBinding() {
        this.kind = 1;
    }

    public ViewHolderBinding(ViewGroup rootView,
                             View rootView2,
                             TextView rootView3,
                             int kind) {
        this.kind = kind;
        this.first = rootView;
        this.second = rootView2;
        this.third = rootView3;
    }

    public ViewHolderBinding(h hVar, String url, ArrayList arrayList) {
        this.kind = 5;
        this.first = url;
        this.second = arrayList;
        this.third = hVar;
    }

    /**
     * Builds a kind-2 instance holding the data and the number, with third set to the shared
     * immutable empty map.
     */
    public ViewHolderBinding(b5_2 data, Double d) {
        this.kind = 2;
        this.first = data;
        this.second = d;
        this.third = Collections.EMPTY_MAP;
    }

}
