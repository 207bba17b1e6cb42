/*
 * Supplier whose result is chosen by a kind number fixed at construction. Kinds 0 to 15 each
 * return a fixed value, a new object or the result of a static factory. Any other kind makes a
 * reflective lookup and returns a Method or null.
 */
package androidx.compose.foundation.gestures;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.material.k4_2;
import androidx.compose.material.q1_2;

import base.LazyValue;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.sdk.growthbook.serializable_model.SerializableGBFeature;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.SpacePageDTO;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialContentDto;
import com.jalvatec.kmp.program.data.model.ProgramDTO;
import com.jalvatec.kmp.search.common.data.model.mostsearch.MostSearchDTO;

import database.BindableStatement;


import generated.playback.common.ConnectionType;

import j$.time.format.DateTimeFormatterBuilder;

import java.lang.reflect.Method;

public final class o_2 implements Function0 {
    public final int a;

    /**
     * Any int is accepted; values outside 0..15, negatives included, fall through to the
     * reflective default branch.
     */
    public o_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.a;
        // Stays null unless every reflective step below succeeds, and null is what the default
        // branch then returns.
        Method declaredMethod = null;
        switch (kind) {
            case 0:
                // value unused; only the static read is performed
                float initValue = p_2.a;
                return Boolean.TRUE;
            case 1:
                // A new instance is built on every call, unlike case 2, which returns a shared
                // static value.
                return new q1_2();
            case 2:
                return k4_2.a;
            case 3:
                return KidsContent.$r8$lambda$46tyHjEWFxsJl678f7wUJc5dDOw();
            case 4:
                return KidsSerialContentDto.$r8$lambda$0a2YBvTvWfcLhp5g_ZRFrZuvDjk();
            case 5:
                return androidx.compose.runtime.t_2.f(null);
            case 6:
                return Unit.INSTANCE;
            case 7:
                return SerializableGBFeature.$r8$lambda$mIi1968tx0SWT5NlekVuX7j3uyo();
            case 8:
                return ProgramDTO.$r8$lambda$chaFPRIqHonQK_MV3Oa0pNpBZfE();
            case 9:
                return ConnectionType.$r8$lambda$ridIadrxtX97P5zEhKk2cYTWgKA();
            case 10:
                // Built anew on each call. The formatter reads and writes offsets without colons,
                // such as +0530 for +05:30, shows a zero offset as Z, and because of the
                // case-insensitive setting it also accepts a lowercase z when parsing.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            case 11:
                return ProductContentDto.$r8$lambda$Gu3fN_ulbZZ0ykTAOuTr_3_Hqzg();
            case 12:
                return ProductContentDto.$r8$lambda$g9NRj_6y4OQVDiprl7bEXXmTruA();
            case 13:
                return MostSearchDTO.$r8$lambda$mC8CnbAI44TAFm8OGSze9HlzexI();
            case 14:
                return RowComponentDTO.$r8$lambda$HD6kO_lYv50JBtm1qcos_D8ZMpI();
            case 15:
                return SpacePageDTO.$r8$lambda$pvrC95DhMGEqQM_eDOR59ICqRZM();
            default:
                try {
                    // The lazy holder gives a Method, or null, in which case no lookup is
                    // attempted.
                    Method method = (Method) ((LazyValue) BindableStatement.lazyMethod).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // Looks on the declared return type for a beginTransaction overload
                            // taking an int, a SQLiteTransactionListener, an int and a
                            // CancellationSignal; if it is absent, a NoSuchMethodException is
                            // thrown.
                            declaredMethod = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable unused) {
                }
                // Every Throwable raised above is swallowed, so a failed lookup yields null rather
                // than an exception.
                return declaredMethod;
        }
    }
}
