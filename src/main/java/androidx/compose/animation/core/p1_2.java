/*
 * Returns one of several values on demand, chosen by the integer kind fixed at construction, so
 * each instance always produces the same kind of result. Most kinds call a static factory on a
 * model class. Other kinds build a snapshot object, an offset formatter, a hyphen-joined date
 * format or a serial descriptor, or look up a method by reflection. Kind 7 never returns a value
 * and always throws.
 */
package androidx.compose.animation.core;

import android.database.sqlite.SQLiteDatabase;

import com.sdk.growthbook.serializable_model.SerializableGBExperimentResult;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.SliderTagDTO;
import com.jalvatec.kmp.network.client.Market;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productcommon.data.model.serial.SerialContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialContentDto;
import com.jalvatec.kmp.program.data.model.ProgramDTO;

import dateformat.DateFormatImpl;
import dateformat.FormatBuilders;
import descriptors.BuiltSerialDescriptor;
import descriptors.SerialClassDescBuilder;
import descriptors.SerialKinds;
import formatstructure.StructureBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import generated.search.common.SearchReference;

import app.ui.helpers.MiscCallbacks;

import j$.time.format.DateTimeFormatterBuilder;

import java.lang.reflect.Method;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

import serialinternal.LongDescriptorHolder;
import text.StringSearch;

public final class p1_2 implements Function0 {
    /**
     * Selects the branch in invoke: values 0 through 17 have their own case, and any other value,
     * including a negative one, reaches the reflection lookup in default.
     */
    public final int a;

    public p1_2(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                // Creates the object around a fresh s1_2 of kind 0, then stores in its h_3 field
                // the result of d applied to its own d field, so the returned object already holds
                // that derived value.
                androidx.compose.runtime.snapshots.w_2 momentLoop =
                        new androidx.compose.runtime.snapshots.w_2(new s1_2(0));
                // Reading the static field e initializes class h before its a_2 field is used, and
                // getClass fails at once if e is null.
                androidx.compose.runtime.snapshots.h.e.getClass();
                momentLoop.h_3 = androidx.compose.runtime.snapshots.h.a_2.d(momentLoop.d);
                return momentLoop;
            }
            case 1: return KidsContent.$r8$lambda$eNftXK0fY6BANZnMir7W6bcJLDI();
            case 2: return KidsContent.$r8$lambda$gnZwKvsKMFMHWX6NqQqxVA_z5jQ();
            case 3: return KidsSerialContentDto.$r8$lambda$XxTHaSVXuvHxkko3sRzEtAgtb2s();
            case 4: return SerializableGBExperimentResult.$r8$lambda$6yLMxZ_XzuptVD3qXmJSzqkqF6E();
            case 5: return new io.ktor.util.e_2();
            case 6: return ProgramDTO.$r8$lambda$srJDMBYCSXYz4eRhX9HcH4h9spU();
            // Reaching this kind means no theme value was supplied, so reading it stops with the
            // message naming the missing local instead of returning a fallback.
            case 7: throw new IllegalStateException(
                    "Missing CompositionLocal: `themeType`. This composable must be used inside the Theme");
            case 8:
                // Parses and prints an offset id such as +02:00, or Z for zero offset;
                // parseCaseInsensitive must come first so that a lower-case z is also accepted.
                return new DateTimeFormatterBuilder()
                        .parseCaseInsensitive()
                        .appendOffsetId()
                        .toFormatter();
            case 9: {
                // Steps are appended in order: the first MiscCallbacks step, then the literal '-',
                // then the second step, so the finished format reads its parts in that sequence.
                DateFormatImpl.Builder rightDivMath = new DateFormatImpl.Builder(new StructureBuilder());
                MiscCallbacks.setPaddingZeroEnd(rightDivMath);
                FormatBuilders.appendChar(rightDivMath, '-');
                MiscCallbacks.setPaddingZeroStart(rightDivMath);
                Unit unit = Unit.INSTANCE;
                return new DateFormatImpl(androidx.compose.ui.graphics.a_2.h(rightDivMath));
            }
            case 10: return ProductContentDto.$r8$lambda$KBX9PMPFw99KPvRzTGwEzJNKcgY();
            case 11: return ProductContentDto.$r8$lambda$rCeTbHA428sQwVIxLnVGm2_rrWg();
            case 12: return SearchReference.$r8$lambda$xEAalszKeFx0ql6JYA8R8X8S9lo();
            case 13: return SerialContentDto.$r8$lambda$l9v___Px95p42fdZtijxj0Deyhk();
            case 14: {
                // Describes a class under that serial name with a single long element named
                // nanoseconds and no type parameters, so the element count passed below is 1.
                SerialDescriptor[] typeParameterDescriptors = new SerialDescriptor[0];
                // The serial name is a non-blank literal, so this guard never throws here.
                if (StringSearch.isBlank("kotlinx.datetime.TimeBased")) throw new IllegalArgumentException("Blank serial names are prohibited");
                SerialClassDescBuilder classDescriptor = new SerialClassDescBuilder("kotlinx.datetime.TimeBased");
                EmptyList annotations = EmptyList.a;
                // Reading INSTANCE initializes the holder class before its static descriptor is
                // passed to element.
                LongDescriptorHolder longHolder = LongDescriptorHolder.INSTANCE;
                classDescriptor.element("nanoseconds", LongDescriptorHolder.descriptor, annotations);
                Unit unit = Unit.INSTANCE;
                // The element count is read from the builder after the element was added, which
                // gives 1; the empty parameter array is passed through r0.
                return new BuiltSerialDescriptor("kotlinx.datetime.TimeBased", SerialKinds.Structure.CLASS,
                        classDescriptor.elementNames.size(),
                        kotlin.collections.m_2.r0(typeParameterDescriptors), classDescriptor);
            }
            case 15: return Market.$r8$lambda$itgZJrZLFuzVoWSubg197GSTX9o();
            case 16: return RowComponentDTO.$r8$lambda$ShzC8tvcY_GSJf0kulvSQIMm9Gs();
            case 17: return SliderTagDTO.$r8$lambda$_V_zB33UfsF1zbGF7USO9tZ_uVg();
            default: {
                // Hidden SQLiteDatabase method; null when it cannot be reached.
                Method threadSession;
                // Catching Throwable covers linkage errors as well as a missing method or a
                // refused setAccessible. A successful lookup is made accessible here, so callers
                // can invoke the returned Method directly.
                try {
                    threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    threadSession.setAccessible(true);
                } catch (Throwable th) {
                    threadSession = null;
                }
                return threadSession;
            }
        }
    }
}
