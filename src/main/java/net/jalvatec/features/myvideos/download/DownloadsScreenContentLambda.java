package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.g_2;

import co.cytadex.downloadmanager.controller.DownloadManager;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Calls DownloadsScreenKt.HomeAndDownloadScreen again with the captured content, modifier, view
 * model, analytics tracker, download manager and callbacks. Each call passes the same references
 * held since construction.
 */
public final class DownloadsScreenContentLambda implements ComposeFunction2 {

    public final AnalyticsTracker analytics;
    public final DownloadViewModel actions;
    public final ComposableLambdaImpl content;
    public final DownloadManager downloadManager;
    public final ZeroArgFunction onDismiss;
    public final OneArgFunction onItemClick;
    public final g_2 screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read, and it must be a Composer. The second argument is
        // ignored.
        Composer composer = (Composer) obj;
        DownloadsScreenKt.HomeAndDownloadScreen(this.content, this.screenModifier, this.actions, this.analytics, this.downloadManager, this.onItemClick, this.onDismiss, composer, h3_2.b(7 | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadsScreenContentLambda(
            ComposableLambdaImpl content,
            g_2 screenModifier,
            DownloadViewModel actions,
            AnalyticsTracker analytics,
            DownloadManager downloadManager,
            OneArgFunction onItemClick,
            ZeroArgFunction onDismiss,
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
