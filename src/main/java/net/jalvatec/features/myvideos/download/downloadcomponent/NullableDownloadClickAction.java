package net.jalvatec.features.myvideos.download.downloadcomponent;

import app.result2.UnitValue;

import functions.OneArgFunction;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;

public final class NullableDownloadClickAction implements ZeroArgFunction {
    public final Download download;
    public final boolean isEnabled;
    public final OneArgFunction onClick;

    @Override
    public final Object invoke() {
        // Calls onClick only when isEnabled is false and download is non-null. A null download
        // turns the tap into a no-op instead of passing null on.
        if (!this.isEnabled) {
            Download download = this.download;
            if (download != null) {
                this.onClick.invoke(download);
            }
        }
        return UnitValue.INSTANCE;
    }

    public NullableDownloadClickAction(OneArgFunction onClick, Download nullable, boolean isEnabled) {
        this.onClick = onClick;
        this.download = nullable;
        this.isEnabled = isEnabled;
    }
}
