/*
 * Turns a click on a download into a no-argument callback that forwards the stored download to
 * onClick.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import net.jalvatec.domain.download.model.Download;

public final class DownloadClickAction implements Function0 {
    public final Download download;
    public final boolean isEnabled;
    public final Function1 onClick;

    @Override
    public final Object invoke() {
        // onClick runs only when isEnabled is false; when isEnabled is true the click is dropped,
        // and Unit is returned either way.
        if (!this.isEnabled) {
            this.onClick.invoke(this.download);
        }
        return Unit.INSTANCE;
    }

    public DownloadClickAction(Function1 onClick, Download download, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.download = download;
    }
}
