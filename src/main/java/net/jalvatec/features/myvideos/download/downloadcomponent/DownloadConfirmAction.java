/*
 * Confirms an action on a download: it runs onConfirm, marks the shared confirmed state TRUE, then
 * reports the download and that state to onChange.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;



import net.jalvatec.domain.download.model.Download;

public final class DownloadConfirmAction implements Function0 {
    public final MutableState confirmed;
    public final Download download;
    public final Function0 onConfirm;
    public final Function2 onChange;

    @Override
    public final Object invoke() {
        // onConfirm runs before the state changes, so it still observes the previous confirmed
        // value.
        this.onConfirm.invoke();
        this.confirmed.setValue(Boolean.TRUE);
        // The value is read back from the state rather than passed as a literal, so onChange
        // receives what the state now holds.
        Boolean value = (Boolean) this.confirmed.getValue();
        this.onChange.invoke(this.download, value);
        return Unit.INSTANCE;
    }

    public DownloadConfirmAction(Function0 onConfirm, Function2 onChange, Download download, MutableState confirmed) {
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.download = download;
        this.confirmed = confirmed;
    }
}
