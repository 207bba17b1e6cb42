/*
 * Either wraps a value in an AtomicReference next to two other objects (variant 1), or holds a
 * root ViewGroup, a second ViewGroup and a View with a caller-chosen variant. getRoot reads
 * primary as a LinearLayout for variant 0 and as a ConstraintLayout for any other value.
 */
package app.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.atomic.AtomicReference;

import androidx.viewbinding.ViewBinding;

public final class ReplayHolder implements ViewBinding {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int variant;

    public ReplayHolder(Object primary, Object first, Object second) {
        this.variant = 1;
        this.secondary = first;
        this.tertiary = second;
        // primary is kept inside an AtomicReference, so it can be read and replaced atomically.
        this.primary = new AtomicReference(primary);
    }

    /**
     * variant is taken as given; 0 makes getRoot treat viewGroup as a LinearLayout.
     */
    public ReplayHolder(ViewGroup viewGroup, ViewGroup viewGroup2, View view, int variant) {
        this.variant = variant;
        this.primary = viewGroup;
        this.secondary = viewGroup2;
        this.tertiary = view;
    }

    /** Variant 2 (the kids slider item): the clickable card root and the slider view. */
    public View getFirst() {
        return (View) secondary;
    }

    /**
     * Casts tertiary to Slider without checking variant, so it throws ClassCastException when
     * tertiary holds any other type.
     */
    public co.cytadex.slider.Slider getSecond() {
        return (co.cytadex.slider.Slider) tertiary;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }
}
