/*
 * Replays an UgcItemContent call for one video with the stored width, genre text and video, using
 * the Composer given at invoke time.
 */
package net.jalvatec.features.ugcvideos;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.myvideos.model.UserUgc;


public final class UGCVideosTextContent implements Function2 {
    public final float $width;
    public final String $genre;
    public final UserUgc $video;
    public final int $$changed;

    public UGCVideosTextContent(float width, String genre, UserUgc userUgc, int changed) {
        this.$width = width;
        this.$genre = genre;
        this.$video = userUgc;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags go through with the lowest bit set: a stored 0 becomes 1 before
        // updateChangedFlags.
        UGCVideosScreenKt.UgcItemContent(this.$width, this.$genre, this.$video, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
