/*
 * Supplies one value per kind fixed at construction, serving as a no-argument function. Different
 * kinds create helper objects, return shared singletons or Unit, call static factories on model
 * classes, build a serial descriptor for a day-based unit, or throw when the customColors local is
 * read without a value. Kind 20 returns null, and any kind outside 0 to 24 returns
 * SerialModules.DEFAULT.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.f3_2;

import co.cytadex.base.DeepLinkRouter;

import com.sdk.growthbook.serializable_model.SerializableGBExperiment;
import com.jalvatec.kmp.authCommon.data.model.UserState;
import com.jalvatec.kmp.channel.episode.data.model.GetEpisodeDetailResponse;
import com.jalvatec.kmp.editorial.data.model.PlaylistComponentDTO;
import com.jalvatec.kmp.editorial.data.model.SliderDTO;
import com.jalvatec.kmp.productcommon.data.model.content.PersonDto;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productcommon.data.model.content.enum_.Quality;
import com.jalvatec.kmp.productcommon.data.model.meta.KandooGetContentDto;
import com.jalvatec.kmp.productcommon.data.model.serial.SerialContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.program.data.model.ProgramDTO;

import descriptors.BuiltSerialDescriptor;
import descriptors.SerialClassDescBuilder;
import descriptors.SerialKinds;
import dimension.DimensionUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import generated.search.common.SearchItemType;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

import modules.SerialModules;
import scheduling.IoDispatcher;
import scheduling.SchedulerDispatcher;
import app.compose.internal.ScrollDefaults;
import serialinternal.IntDescriptorHolder;
import text.StringSearch;

public final class n1_2 implements Function0 {
    public final int a;

    public n1_2(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                // This u1_2 is the one in this file's own package, androidx.compose.foundation,
                // which the unqualified name resolves to; it is not the animation core class.
                return new u1_2(0);
            }
            case 1: {
                // Reading o0_2.a initializes that class before IoDispatcher.INSTANCE is returned.
                SchedulerDispatcher dispatcher = kotlinx.coroutines.o0_2.a;
                return IoDispatcher.INSTANCE;
            }
            case 2: {
                return new DimensionUtils(0);
            }
            case 3: return KidsContent.$r8$lambda$4kVoJKUzRpFdeMWF5hnovGcXrec();
            case 4: return KidsContent.$r8$lambda$G2KMY_GJymb8KEWr3K0obJ_8sjg();
            // Kinds 5, 6 and 13 each return Unit.INSTANCE, so they work as suppliers with no real
            // value.
            case 5: return Unit.INSTANCE;
            case 6: return Unit.INSTANCE;
            case 7: return SerializableGBExperiment.$r8$lambda$w082_JOaDbBk0ngn624djO9nMRM();
            case 8: return GetEpisodeDetailResponse.$r8$lambda$LamiEhxnFtcNzhFzWIA9e931MUo();
            case 9: return new androidx.lifecycle.u0_2();
            case 10: return ProgramDTO.$r8$lambda$2BHzPBXOPjmJfu_OOcJ3E_vQKb0();
            // Throws instead of returning, so reading the customColors local with no provided
            // value stops with this message.
            case 11: throw new IllegalStateException(
                    "Missing CompositionLocal: `customColors`. This composable must be used inside the Theme");
            case 12: return UserState.$r8$lambda$n_AtolFkRXENNLa_dtrTbzDRp1o();
            case 13: return Unit.INSTANCE;
            case 14: return PersonDto.$r8$lambda$Fy0jkWHbv_0IUMcsZeJQA0zvZlU();
            case 15: return ProductContentDto.$r8$lambda$Kgpt5vrUJ8xab3WJck9peU6Ou5g();
            case 16: return SearchItemType.$r8$lambda$YSWKYmz8ls37IZYwSWfX2naM2z8();
            case 17: return Quality.$r8$lambda$PKi24sA5MjFWcV3cuHBLgqGrdqk();
            case 18: return new DeepLinkRouter();
            case 19: return KandooGetContentDto.$r8$lambda$_XkTaCAIarcJpH6_Xx0nTM9xTqI();
            case 20: {
                // Reading ScrollDefaults.spec initializes that class; the supplier itself yields
                // null.
                f3_2 animationSpec = ScrollDefaults.spec;
                return null;
            }
            case 21: return SerialContentDto.$r8$lambda$GPWjmyhlDWfBJG9R3Mc90L_hHUM();
            case 22: {
                // Built like the time-based descriptor but with a single int element named days,
                // so the element count is 1 and there are no type parameters.
                SerialDescriptor[] typeParameterDescriptors = new SerialDescriptor[0];
                // The literal name is not blank, so this guard never throws.
                if (StringSearch.isBlank("kotlinx.datetime.DayBased")) throw new IllegalArgumentException("Blank serial names are prohibited");
                SerialClassDescBuilder classDescriptor = new SerialClassDescBuilder("kotlinx.datetime.DayBased");
                EmptyList annotations = EmptyList.a;
                IntDescriptorHolder intHolder = IntDescriptorHolder.INSTANCE;
                classDescriptor.element("days", IntDescriptorHolder.descriptor, annotations);
                Unit unit = Unit.INSTANCE;
                return new BuiltSerialDescriptor("kotlinx.datetime.DayBased", SerialKinds.Structure.CLASS,
                        classDescriptor.elementNames.size(),
                        kotlin.collections.m_2.r0(typeParameterDescriptors), classDescriptor);
            }
            case 23: return PlaylistComponentDTO.$r8$lambda$lAfoQks1IG_3oazALGP7bvYCtiU();
            case 24: return SliderDTO.$r8$lambda$xgoCCV6aOZsibA5yvYGEiMMKDIY();
            default: {
                // Reached for any kind other than 0 to 24, including negative values.
                return SerialModules.DEFAULT;
            }
        }
    }
}
