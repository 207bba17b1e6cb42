package net.jalvatec.features.myvideos.download;

import androidx.compose.foundation.lazy.layout.f1_2;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlinx.coroutines.b0_2;



import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentAction;

/**
 * Holds one scope, sheetState and isSheetVisible. The same sheetState goes to both the
 * hideLowStorageBottomSheet object and the OtpFragmentAction, so both must refer to one sheet.
 */
public final class HideLowStorageSheetAction implements Function0 {
    public final MutableState isSheetVisible;
    public final SheetState sheetState;
    public final b0_2 scope;

    @Override
    public final Object invoke() {
        f1_2.r(this.scope, null, null, new DownloadsScreenKt$HomeAndDownloadScreen$hideLowStorageBottomSheet$1(this.sheetState, null), 3).y1(new OtpFragmentAction(2, this.sheetState, this.isSheetVisible));
        return Unit.INSTANCE;
    }

    public HideLowStorageSheetAction(b0_2 scope, SheetState sheetState, MutableState mutableState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.isSheetVisible = mutableState;
    }
}
