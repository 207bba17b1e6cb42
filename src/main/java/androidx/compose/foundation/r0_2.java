/*
 * Supplier whose behaviour is chosen by a kind number fixed at construction. Most kinds return
 * Unit, a shared value or the result of a static factory. Kind 8 makes a new map, kind 18 returns
 * 3, kind 1 always throws, and kind 13 needs a global dependency container. Every kind not listed,
 * negatives included, uses the last factory.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.j0_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import co.cytadex.player.ui.TwPlayerView;

import com.sdk.growthbook.serializable_model.SerializableGBFeatureRule;
import com.jalvatec.kmp.channel.channel.data.model.EPGbyDescriptor;
import com.jalvatec.kmp.channel.program.data.model.ProgramDTO;
import com.jalvatec.kmp.channel.tag.data.model.TagDTO;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.space.SpaceByNameDTO;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialContentDto;

import definitions.DefinitionLambda;


import generated.common.ClientInfo;
import generated.playback.PlaybackDomainEventEnvelope;
import generated.playback.common.PlaybackInfo;
import generated.search.common.EngineResultItem;

import injection.DependencyContainer;

import injectioncontext.ContainerHolder;

import injectionvalue.ContainerBoundValue;

import java.util.LinkedHashMap;

public final class r0_2 implements Function0 {
    public final int a;

    /**
     * Not range-checked; any value other than 0 to 24 reaches the default branch.
     */
    public r0_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // value unused; only the static read is performed
                j0_2 indicationLocal = t0_2.a;
                // Returns the same shared indication object on every call.
                return DefaultDebugIndication.a;
            case 1:
                // This kind never produces a value; calling it always throws, with a message
                // saying that LocalLifecycleOwner is not present in the composition.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                return KidsContent.$r8$lambda$5tgXl6SG_57jak7KLwdM_QYy2a8();
            case 3:
                return KidsSerialContentDto.$r8$lambda$Xi_jE_lgHO8JU1y9x3B6FEY9idI();
            case 4:
                return EPGbyDescriptor.$r8$lambda$IdB1HEZT21TEeZv7WqPxBs9g_rY();
            case 5:
                // value unused; only the static read is performed
                int playerViewStability = TwPlayerView.stability;
                // After the static read, the result is Unit, as in cases 6, 14 to 17, 19 and 24.
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return SerializableGBFeatureRule.$r8$lambda$Lb4XCSSnL30px3K7_4HVcBa_lUU();
            case 8:
                // A new, empty, insertion-ordered map on every call, so callers never share state
                // through it.
                return new LinkedHashMap();
            case 9:
                return ClientInfo.$r8$lambda$yQaMWfp1HV4U_N_EzMBmaPLZD_E();
            case 10:
                return ProgramDTO.$r8$lambda$KPdJioBO0tFxa4_R8f5SQ67lVjE();
            case 11:
                return PlaybackDomainEventEnvelope.$r8$lambda$KIvDWqVd2UsQ_hcO0B_5Xi88sxU();
            case 12:
                return PlaybackInfo.$r8$lambda$76TPrDzVTGUpJYscObJO__ID4B8();
            case 13:
                // Reads the global container holder on each call, so the result depends on whether
                // the container has been set up before this runs.
                DependencyContainer container = ContainerHolder.container;
                if (container != null) {
                    // Wraps a new DefinitionLambda(11) together with the current container, giving
                    // a new wrapper on every call.
                    return new ContainerBoundValue<>(new DefinitionLambda(11), container);
                }
                // A missing container is an error, not a null result, so callers must set up the
                // container before invoking kind 13.
                throw new IllegalStateException("KoinApplication has not been started");
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Returns a boxed Integer, not Unit, so a caller using this kind must expect a
                // number.
                return 3;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return TagDTO.$r8$lambda$SU0tHJC8mUNxglyRG6U3Sw81_b8();
            case 21:
                return ProductContentDto.$r8$lambda$Ag8biD10RqxWT7jyQv_HIfsQ06E();
            case 22:
                return EngineResultItem.$r8$lambda$pB9wEkeTAYGAOAAf_F7YoJP5Z2c();
            case 23:
                return RowComponentDTO.$r8$lambda$P377yI6tF7IBi87dxv2TNCAj4Hs();
            case 24:
                return Unit.INSTANCE;
            default:
                // Also reached by kinds 25 and up and by negatives, since no range check is made.
                return SpaceByNameDTO.$r8$lambda$dk8ZQC3tcR53GjeuTVu7yuBqFoA();
        }
    }
}
