package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.g1_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import net.jalvatec.domain.download.model.Download;

public final class DownloadToggleAction implements ZeroArgFunction {
    public final g1_2 isExpandedState;
    public final g1_2 toggleState;
    public final boolean isEnabled;
    public final OneArgFunction onClick;
    public final Download download;
    public final ComposeFunction2 onChange;

    @Override
    public final Object invoke() {
        // When the item is expanded but not enabled, a tap only forwards the download to onClick
        // and leaves toggleState alone. Otherwise the flag flips and onChange gets the new value.
        if ((Boolean) this.isExpandedState.getValue() && !this.isEnabled) {
            this.onClick.invoke(this.download);
        } else {
            // Both states must hold a non-null Boolean, because a null throws NullPointerException
            // on unboxing.
            this.toggleState.setValue(!(Boolean) this.toggleState.getValue());
            Boolean value = (Boolean) this.toggleState.getValue();
            this.onChange.invoke(this.download, value);
        }

        return UnitValue.INSTANCE;
    }

    public DownloadToggleAction(boolean isEnabled, OneArgFunction onClick, Download download, ComposeFunction2 onChange, g1_2 isExpandedState, g1_2 toggleState) {
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.download = download;
        this.onChange = onChange;
        this.isExpandedState = isExpandedState;
        this.toggleState = toggleState;
    }
}
