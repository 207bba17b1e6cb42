/*
 * Zero-argument factory whose index a picks the value to produce. The results are a zero
 * PackedOffset, a color set built from fixed long constants, new instances of several helper
 * types, a year-month DateTimeFormatter, or the result of a static factory on one of many model
 * and serialization classes. Cases 4 and 5 read TwPlayerView.initMarker, discard it and return
 * Unit. The instance holds nothing but the index, so each call creates or fetches its result anew
 * and shares no state with other calls.
 */
package androidx.compose.foundation.text;

import co.cytadex.player.ui.TwPlayerView;
import co.cytadex.shorts.data.model.ClipsFeedBodyDto;

import com.sdk.growthbook.features.FeaturesViewModel;
import com.sdk.growthbook.serializable_model.SerializableGBFeatureRule;
import com.jalvatec.kmp.authentication.signIn.data.model.SignInResponse;
import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse;
import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.VODContentDTO;
import com.jalvatec.kmp.favorite.data.model.PusheVodListDTO;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialContentDto;

import core.Unit;

import emptyvalues.EmptyValue;

import kotlin.jvm.functions.Function0;

import generated.playback.common.PlaybackEventName;
import generated.search.SearchDomainEventEnvelope;

import indexedvalues.IndexedHolder;

import j$.time.format.DateTimeFormatterBuilder;
import j$.time.format.SignStyle;
import j$.time.temporal.ChronoField;

import lazyvalues.LazyValue;

import units.PackedOffset;

// Several value providers merged into one class; the index picks the provider.
public final class z2_2 implements Function0 {
    /**
     * Case selector fixed at construction; negatives and values above 21 all fall to the default
     * SignInResponse case.
     */
    public final int a;

    public z2_2(int i) {
        a = i;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return new PackedOffset(0L);
            case 1:
                {
                    // The six custom constants are passed through l1_2.c, while e0_2.d and e0_2.b
                    // are reused for several slots.
                    long purple = androidx.compose.foundation.lazy.layout.l1_2.c(4284612846L);
                    long darkPurple = androidx.compose.foundation.lazy.layout.l1_2.c(4281794739L);
                    long teal = androidx.compose.foundation.lazy.layout.l1_2.c(4278442694L);
                    long darkTeal = androidx.compose.foundation.lazy.layout.l1_2.c(4278290310L);
                    long baseColor = androidx.compose.ui.graphics.e0_2.d;
                    long errorRed = androidx.compose.foundation.lazy.layout.l1_2.c(4289724448L);
                    long contrastColor = androidx.compose.ui.graphics.e0_2.b;
                    // Thirteen positional arguments: baseColor fills four slots and contrastColor
                    // three, and the last is true, so reordering any of them changes which slot
                    // gets which value.
                    return new androidx.compose.material.m_2(purple, darkPurple, teal, darkTeal, baseColor, baseColor,
                            errorRed, baseColor, contrastColor, contrastColor, contrastColor, baseColor, true);
                }
            case 2:
                return KidsContent.$r8$lambda$dEbT2VqleY5G_rrM4_UCG4tjdAE();
            case 3:
                return KidsSerialContentDto.$r8$lambda$dciQ14wjyIZFR0c_b_nG3ssvYwA();
            case 4:
                {
                    int marker = TwPlayerView.initMarker;
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int marker = TwPlayerView.initMarker;
                    return Unit.INSTANCE;
                }
            case 6:
                return FeaturesViewModel.a();
            case 7:
                return PusheVodListDTO.$r8$lambda$Ei5470WkF7P9DptK4SWTctj46cc();
            case 8:
                return SerializableGBFeatureRule.$r8$lambda$gZKuUKfl9Kb4WsFqv7t65xZUmhw();
            case 9:
                return new io.ktor.client.plugins.auth.a_2();
            case 10:
                return GetProgramResponse.GetProgram.$r8$lambda$ftGY0h2fFc2tfJ4L1eRz3vrXMOs();
            case 11:
                return new LazyValue();
            case 12:
                return PlaybackEventName.$r8$lambda$Ony2h7q0z7_8wDP7RStzSomVv0E();
            case 13:
                // Case-insensitive year-month pattern: a year of 4 to 10 digits, with a sign only
                // when it is wider than 4 digits (a negative year always gets '-'), a literal '-',
                // then a two-digit month. A new formatter is built on every call.
                return new DateTimeFormatterBuilder().parseCaseInsensitive()
                        .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-')
                        .appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter();
            case 14:
                return SearchDomainEventEnvelope.$r8$lambda$okBoDRWJBu9YGR0hDNb44aOM9Vg();
            case 15:
                return new IndexedHolder(0);
            case 16:
                return new EmptyValue();
            case 17:
                return GetTagByIdResponse.$r8$lambda$WOKyVSWBX78JQ_mKQEZI2wzBfdI();
            case 18:
                return ProductContentDto.$r8$lambda$gnE3W0YGt2XpeFvfT5TsQBfSd5U();
            case 19:
                return ClipsFeedBodyDto.$r8$lambda$EwAhVzZ9DdmFfYTopEydSDvbeLQ();
            case 20:
                return RowComponentDTO.$r8$lambda$nJP2EBYJiawV0fMAClydk8BOTlY();
            case 21:
                return VODContentDTO.$r8$lambda$taKZ9JfBi0KnKoKkKpv_c9IrVOU();
            // Fallback for every index not matched above.
            default:
                return SignInResponse.$r8$lambda$kTH5WYxlSPwNVfLrVtVlezzItbk();
        }
    }
}
