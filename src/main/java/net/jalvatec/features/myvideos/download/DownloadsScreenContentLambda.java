/*
 * Captures every argument of the downloads screen composable so Compose can call it again when its
 * recompose scope is invalidated. The constructor stores the values in final fields. invoke casts
 * its first argument to the Composer, replays DownloadsScreenKt.HomeAndDownloadScreen with those
 * values and returns Unit.
 */
package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import co.cytadex.downloadmanager.controller.DownloadManager;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;



public final class DownloadsScreenContentLambda implements Function2 {

    public final AnalyticsTracker analytics;
    public final DownloadViewModel actions;
    public final ComposableLambdaImpl content;
    public final DownloadManager downloadManager;
    public final Function0 onDismiss;
    public final Function1 onItemClick;
    public final Modifier screenModifier;

    /**
     * The first argument must be a Composer, otherwise the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed mask is the constant 7 | 1, which evaluates to 7 because bit 0 is already
        // set, so every replay passes the same flags to updateChangedFlags.
        DownloadsScreenKt.HomeAndDownloadScreen(this.content, this.screenModifier, this.actions, this.analytics, this.downloadManager, this.onItemClick, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(7 | 1));
        return Unit.INSTANCE;
    }

    /**
     * Parameters come in the same order HomeAndDownloadScreen takes them and are stored by name,
     * so the replay in invoke sees exactly what the first call received.
     */
    public DownloadsScreenContentLambda(
            ComposableLambdaImpl content,
            Modifier screenModifier,
            DownloadViewModel actions,
            AnalyticsTracker analytics,
            DownloadManager downloadManager,
            Function1 onItemClick,
            Function0 onDismiss,
            int changed) {
        this.content = content;
        this.screenModifier = screenModifier;
        this.actions = actions;
        this.analytics = analytics;
        this.downloadManager = downloadManager;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }
}
