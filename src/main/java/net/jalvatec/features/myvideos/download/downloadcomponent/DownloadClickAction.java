package net.jalvatec.features.myvideos.download.downloadcomponent;

import app.result2.UnitValue;

import functions.OneArgFunction;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;

public final class DownloadClickAction implements ZeroArgFunction {
    public final Download download;
    public final boolean isEnabled;
    public final OneArgFunction onClick;

    @Override
    public final Object invoke() {
        // Forwards the download to onClick only when isEnabled is false. When isEnabled is true,
        // invoking does nothing.
        if (!this.isEnabled) {
            this.onClick.invoke(this.download);
        }
        return UnitValue.INSTANCE;
    }

    public DownloadClickAction(OneArgFunction onClick, Download download, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.download = download;
    }
}
