package net.jalvatec.features.home;

import androidx.compose.foundation.x0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import reflection.CallableFunction;


import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

/**
 * Root content for MyVideosFragment. It builds the fragment's four navigation callbacks and a back
 * action, then passes them to MyVideosHomeScreen.
 */
public final class MyVideosScreenComposable implements Function2 {
    public final MyVideosFragment fragment;

    public MyVideosScreenComposable(MyVideosFragment myVideosFragment) {
        this.fragment = myVideosFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null or non-Integer flag argument throws here, before anything is drawn.
        int changed = (Integer) changedArg;
        // Skips the content when nothing changed since the last composition
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            MyVideosFragment myVideosFragment = this.fragment;
            // Each callback is remembered and only recreated when the fragment instance changes
            boolean fragmentChanged = composer.x(myVideosFragment);
            // Keep the five remembered blocks in this order and never skip one, so each stored
            // value stays tied to the same callback.
            Object rememberedWatched = composer.v();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (fragmentChanged || rememberedWatched == emptyMarker) {
                // The name and "()V" strings describe a no-argument void method of
                // MyVideosFragment. Keep them matching if that method is renamed.
                rememberedWatched = new MyVideosFragment$onCreateView$1$1$1$1(
                        0,
                        myVideosFragment,
                        MyVideosFragment.class,
                        "navigateToWatchedVideos",
                        "navigateToWatchedVideos()V",
                        0);
                composer.p(rememberedWatched);
            }
            CallableFunction watchedVideosAction = (CallableFunction) rememberedWatched;
            boolean fragmentChanged2 = composer.x(myVideosFragment);
            Object rememberedFavorite = composer.v();
            if (fragmentChanged2 || rememberedFavorite == emptyMarker) {
                rememberedFavorite = new MyVideosFragment$onCreateView$1$1$2$1(
                        0,
                        myVideosFragment,
                        MyVideosFragment.class,
                        "navigateToFavoriteVideos",
                        "navigateToFavoriteVideos()V",
                        0);
                composer.p(rememberedFavorite);
            }
            CallableFunction favoriteVideosAction = (CallableFunction) rememberedFavorite;
            boolean fragmentChanged3 = composer.x(myVideosFragment);
            Object rememberedUgc = composer.v();
            if (fragmentChanged3 || rememberedUgc == emptyMarker) {
                rememberedUgc = new MyVideosFragment$onCreateView$1$1$3$1(
                        0,
                        myVideosFragment,
                        MyVideosFragment.class,
                        "navigateToUGCVideos",
                        "navigateToUGCVideos()V",
                        0);
                composer.p(rememberedUgc);
            }
            CallableFunction ugcVideosAction = (CallableFunction) rememberedUgc;
            boolean fragmentChanged4 = composer.x(myVideosFragment);
            Object rememberedFollowed = composer.v();
            if (fragmentChanged4 || rememberedFollowed == emptyMarker) {
                rememberedFollowed = new MyVideosFragment$onCreateView$1$1$4$1(
                        0,
                        myVideosFragment,
                        MyVideosFragment.class,
                        "navigateToFollowedVideos",
                        "navigateToFollowedVideos()V",
                        0);
                composer.p(rememberedFollowed);
            }
            CallableFunction followedVideosAction = (CallableFunction) rememberedFollowed;
            // navigationListener is read fresh on every pass rather than remembered, so it is
            // passed through exactly as it is at this pass.
            WatchedVideosCallbacks watchedVideosCallbacks = myVideosFragment.navigationListener;
            boolean fragmentChanged5 = composer.x(myVideosFragment);
            Object rememberedBack = composer.v();
            if (fragmentChanged5 || rememberedBack == emptyMarker) {
                // The back action is remembered the same way but stays a plain Object until the
                // call below casts it.
                rememberedBack = new x0_2(myVideosFragment, 19);
                composer.p(rememberedBack);
            }
            // Every stored callback must also implement Function0, or these casts throw
            // ClassCastException. The first and eighth arguments are always null.
            MyVideosHomeKt.MyVideosHomeScreen(
                    null,
                    watchedVideosCallbacks,
                    (Function0) watchedVideosAction,
                    (Function0) favoriteVideosAction,
                    (Function0) ugcVideosAction,
                    (Function0) followedVideosAction,
                    (Function0) rememberedBack,
                    null,
                    composer,
                    0);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
