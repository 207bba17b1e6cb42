package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import net.jalvatec.domain.download.model.Download;

/**
 * Draws DownloadStateViewKt.ShowDownloadPaused again from the captured download, isVisible and
 * onClick.
 */
public final class DownloadStatusLambda implements ComposeFunction2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final OneArgFunction onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed is passed with bit 0 set. An odd value such as 5 stays 5, and an even one such
        // as 8 becomes 9.
        DownloadStateViewKt.ShowDownloadPaused(this.download, this.isVisible, this.onClick, composer, h3_2.b(this.changed | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadStatusLambda(Download download, boolean isVisible, OneArgFunction onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
