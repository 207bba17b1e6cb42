/*
 * Turns a click on a possibly missing download into a no-argument callback that forwards the
 * download to onClick.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import net.jalvatec.domain.download.model.Download;

public final class NullableDownloadClickAction implements Function0 {
    public final Download download;
    public final boolean isEnabled;
    public final Function1 onClick;

    @Override
    public final Object invoke() {
        // Two guards must pass: isEnabled must be false and the download must be non-null.
        // Otherwise nothing is called and Unit is returned.
        if (!this.isEnabled) {
            Download download = this.download;
            if (download != null) {
                this.onClick.invoke(download);
            }
        }
        return Unit.INSTANCE;
    }

    public NullableDownloadClickAction(Function1 onClick, Download nullable, boolean isEnabled) {
        this.onClick = onClick;
        this.download = nullable;
        this.isEnabled = isEnabled;
    }
}
