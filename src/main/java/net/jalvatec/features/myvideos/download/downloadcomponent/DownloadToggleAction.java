/*
 * Handles a tap on a download row. Depending on the shared expansion state and the enabled flag,
 * it either forwards the download to onClick or flips a shared toggle state and reports the new
 * value through onChange.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;



import net.jalvatec.domain.download.model.Download;

public final class DownloadToggleAction implements Function0 {
    public final MutableState isExpandedState;
    public final MutableState toggleState;
    public final boolean isEnabled;
    public final Function1 onClick;
    public final Download download;
    public final Function2 onChange;

    @Override
    public final Object invoke() {
        // Both states must hold non-null Booleans, because unboxing null throws
        // NullPointerException. onClick runs only when isExpandedState is TRUE and isEnabled is
        // false; any other combination toggles.
        if ((Boolean) this.isExpandedState.getValue() && !this.isEnabled) {
            this.onClick.invoke(this.download);
        } else {
            // For example, a toggle holding FALSE becomes TRUE, and onChange receives the download
            // together with TRUE.
            this.toggleState.setValue(!(Boolean) this.toggleState.getValue());
            Boolean value = (Boolean) this.toggleState.getValue();
            this.onChange.invoke(this.download, value);
        }

        return Unit.INSTANCE;
    }

    public DownloadToggleAction(boolean isEnabled, Function1 onClick, Download download, Function2 onChange, MutableState isExpandedState, MutableState toggleState) {
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.download = download;
        this.onChange = onChange;
        this.isExpandedState = isExpandedState;
        this.toggleState = toggleState;
    }
}
