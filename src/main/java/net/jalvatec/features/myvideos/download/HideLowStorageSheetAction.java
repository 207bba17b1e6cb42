package net.jalvatec.features.myvideos.download;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;



import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentAction;

/**
 * Holds one scope, sheetState and isSheetVisible. The same sheetState goes to both the
 * hideLowStorageBottomSheet object and the OtpFragmentAction, so both must refer to one sheet.
 */
public final class HideLowStorageSheetAction implements Function0 {
    public final MutableState isSheetVisible;
    public final SheetState sheetState;
    public final CoroutineScope scope;

    @Override
    public final Object invoke() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadsScreenKt$HomeAndDownloadScreen$hideLowStorageBottomSheet$1(this.sheetState, null)).y1(new OtpFragmentAction(2, this.sheetState, this.isSheetVisible));
        return Unit.INSTANCE;
    }

    public HideLowStorageSheetAction(CoroutineScope scope, SheetState sheetState, MutableState mutableState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.isSheetVisible = mutableState;
    }
}
