/*
 * Builds the My Videos screen inside a fragment's Compose content. When composition cannot be
 * skipped, it remembers five fragment-bound callbacks and calls MyVideosHomeScreen with them and
 * the fragment's navigationListener. Each callback sits in its own remembered slot, read and
 * written in a fixed sequence, so the slots line up only while the five blocks stay in this order.
 * A new fragment instance replaces all five callbacks on the next composition, and the same
 * instance keeps them.
 */
package net.jalvatec.features.home;

import androidx.compose.foundation.x0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;



import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

public final class MyVideosScreenComposable implements Function2 {
    /**
     * The only captured state. All callbacks and the listener are derived from it.
     */
    public final MyVideosFragment fragment;

    public MyVideosScreenComposable(MyVideosFragment myVideosFragment) {
        this.fragment = myVideosFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Skips the content when nothing changed since the last composition
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            MyVideosFragment myVideosFragment = this.fragment;
            // Each callback is remembered and only recreated when the fragment instance changes
            boolean fragmentChanged = composer.changed(myVideosFragment);
            // rememberedValue returns the slot at the composer's current position, so this read
            // must follow the changed call above, in the same order, on every composition.
            Object rememberedWatched = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // Rebuilt when the fragment differs from last time, or on first composition, when the
            // slot still holds the empty marker.
            if (fragmentChanged || rememberedWatched == emptyMarker) {
                rememberedWatched = new NavigateToWatchedVideos(myVideosFragment);
                composer.updateRememberedValue(rememberedWatched);
            }
            Function0 watchedVideosAction = (Function0) rememberedWatched;
            boolean fragmentChanged2 = composer.changed(myVideosFragment);
            Object rememberedFavorite = composer.rememberedValue();
            if (fragmentChanged2 || rememberedFavorite == emptyMarker) {
                rememberedFavorite = new NavigateToFavoriteVideos(myVideosFragment);
                composer.updateRememberedValue(rememberedFavorite);
            }
            Function0 favoriteVideosAction = (Function0) rememberedFavorite;
            boolean fragmentChanged3 = composer.changed(myVideosFragment);
            Object rememberedUgc = composer.rememberedValue();
            if (fragmentChanged3 || rememberedUgc == emptyMarker) {
                rememberedUgc = new NavigateToMyUgcVideos(myVideosFragment);
                composer.updateRememberedValue(rememberedUgc);
            }
            Function0 ugcVideosAction = (Function0) rememberedUgc;
            boolean fragmentChanged4 = composer.changed(myVideosFragment);
            Object rememberedFollowed = composer.rememberedValue();
            if (fragmentChanged4 || rememberedFollowed == emptyMarker) {
                rememberedFollowed = new NavigateToFollowedVideos(myVideosFragment);
                composer.updateRememberedValue(rememberedFollowed);
            }
            Function0 followedVideosAction = (Function0) rememberedFollowed;
            // Read on every composition rather than remembered, so a reassigned listener is picked
            // up the next time this lambda composes.
            WatchedVideosCallbacks watchedVideosCallbacks = myVideosFragment.navigationListener;
            boolean fragmentChanged5 = composer.changed(myVideosFragment);
            Object rememberedBack = composer.rememberedValue();
            if (fragmentChanged5 || rememberedBack == emptyMarker) {
                // The x0_2 object receives the fragment and the fixed value 19. It is stored like
                // the others and cast to Function0 below.
                rememberedBack = new x0_2(myVideosFragment, 19);
                composer.updateRememberedValue(rememberedBack);
            }
            // Every stored callback must also implement Function0, or these casts throw
            // ClassCastException. The first and eighth arguments are always null.
            MyVideosHomeKt.MyVideosHomeScreen(
                    null,
                    watchedVideosCallbacks,
                    watchedVideosAction,
                    favoriteVideosAction,
                    ugcVideosAction,
                    followedVideosAction,
                    (Function0) rememberedBack,
                    null,
                    composer,
                    0,
                    129);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
