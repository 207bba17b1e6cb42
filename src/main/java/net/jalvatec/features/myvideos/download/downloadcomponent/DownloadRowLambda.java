package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import net.jalvatec.domain.download.model.Download;

/**
 * Draws DownloadStateViewKt.ShowDownloadFailed again, the same as DownloadActionLambda. The two
 * give the same result for equal arguments.
 */
public final class DownloadRowLambda implements ComposeFunction2 {

    public final int changed;
    public final Download download;
    public final boolean isVisible;
    public final OneArgFunction onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored changed value is passed with its lowest bit forced on, so 2 becomes 3.
        DownloadStateViewKt.ShowDownloadFailed(this.download, this.isVisible, this.onClick, composer, h3_2.b(this.changed | 1));
        return UnitValue.INSTANCE;
    }

    public DownloadRowLambda(Download download, boolean isVisible, OneArgFunction onClick, int changed) {
        this.download = download;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
    }
}
