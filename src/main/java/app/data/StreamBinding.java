/*
 * Holds two objects whose meaning depends on variant: two views, or a byte buffer with a
 * DataOutputStream writing into it. getRoot casts primary to FrameLayout for 0, LinearLayout for 2
 * and ImageView otherwise.
 */
package app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import androidx.viewbinding.ViewBinding;

public final class StreamBinding implements ViewBinding {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public StreamBinding(View view, View view2, int variant) {
        this.variant = variant;
        this.primary = view;
        this.secondary = view2;
    }

    // Variant 1 holds a byte buffer and a data stream writing into it instead of views.
    public StreamBinding() {
        this.variant = 1;
        // 512 is only the buffer's starting capacity; ByteArrayOutputStream grows as data arrives,
        // and writes through secondary land in primary in order.
        this.primary = new ByteArrayOutputStream(512);
        this.secondary = new DataOutputStream((OutputStream) this.primary);
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.primary;
            case 2:
                return (LinearLayout) this.primary;
            default:
                return (ImageView) this.primary;
        }
    }
}
