/*
 * Holds two objects whose role is picked by variant: views for getRoot, a pair of
 * VelocityTracker1D instances (variant 1), an AlertDialog with its DialogOwner (variant 4), or a
 * serializer factory with a per-class cache (variant 5).
 */
package app.data;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import j$.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.KSerializer;

import dialogs.DialogOwner;

import yz.z1_2;

import androidx.viewbinding.ViewBinding;

public final class KSerializerCache implements ViewBinding, z1_2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public KSerializerCache(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    public KSerializerCache() {
        this.variant = 1;
        this.primary = new VelocityTracker1D(0);
        this.secondary = new VelocityTracker1D(0);
    }

    public KSerializerCache(DialogOwner dialogOwner, AlertDialog alertDialog) {
        this.variant = 4;
        this.secondary = dialogOwner;
        this.primary = alertDialog;
    }

    public KSerializerCache(kotlin.jvm.functions.Function1 factory) {
        this.variant = 5;
        this.primary = factory;
        this.secondary = new ConcurrentHashMap<>();
    }

    // Looks up the cached serializer for the class, creating it with the factory on first use.
    @Override // yz.z1_2
    public KSerializer a(kw.d_2 kClass) {
        // Only the variant 5 constructor puts a ConcurrentHashMap in secondary and a factory in
        // primary, so other variants fail these casts.
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.secondary;
        Class javaClass = androidx.compose.animation.core.p_2.s(kClass);
        Object obj = concurrentHashMap.get(javaClass);
        if (obj == null) {
            obj = new yz.l_2<>((KSerializer) ((kotlin.jvm.functions.Function1) this.primary).invoke(kClass));
            // If two threads miss at once, both call the factory. putIfAbsent keeps the first
            // stored wrapper and the other thread adopts it, so one serializer per key is
            // returned.
            Object putIfAbsent = concurrentHashMap.putIfAbsent(javaClass, obj);
            if (putIfAbsent != null) {
                obj = putIfAbsent;
            }
        }
        return ((yz.l_2) obj).a;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.primary;
            // Variant 0 roots at a LinearLayout; every other variant casts primary to Button.
            default:
                return (Button) this.primary;
        }
    }
}
