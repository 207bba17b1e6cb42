package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import net.jalvatec.domain.download.model.Download;

/**
 * Draws DownloadStateViewKt.ShowDownloadFailed again for one download. DownloadRowLambda makes the
 * same call with identical fields.
 */
public final class DownloadActionLambda implements ComposeFunction2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final OneArgFunction onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Passes the stored changed value with its lowest bit set, so 4 becomes 5.
        DownloadStateViewKt.ShowDownloadFailed(this.download, this.isVisible, this.onClick, composer, h3_2.b(this.changed | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadActionLambda(Download download, boolean isVisible, OneArgFunction onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
