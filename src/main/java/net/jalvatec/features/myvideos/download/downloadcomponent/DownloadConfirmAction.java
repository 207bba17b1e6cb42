package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.g1_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;

public final class DownloadConfirmAction implements ZeroArgFunction {
    public final g1_2 confirmed;
    public final Download download;
    public final ZeroArgFunction onConfirm;
    public final ComposeFunction2 onChange;

    @Override
    public final Object invoke() {
        // onConfirm runs first. Then confirmed is set to true and read back, so onChange receives
        // the download together with the value read right after storing true.
        this.onConfirm.invoke();
        this.confirmed.setValue(Boolean.TRUE);
        Boolean value = (Boolean) this.confirmed.getValue();
        this.onChange.invoke(this.download, value);
        return UnitValue.INSTANCE;
    }

    public DownloadConfirmAction(ZeroArgFunction onConfirm, ComposeFunction2 onChange, Download download, g1_2 confirmed) {
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.download = download;
        this.confirmed = confirmed;
    }
}
