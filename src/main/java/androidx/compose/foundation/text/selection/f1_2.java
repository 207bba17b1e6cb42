/*
 * A single Function0 whose behavior is picked by the int captured at construction. invoke switches
 * on it to return a shared value, a fresh object, an instance looked up in the global dependency
 * container, or to throw. Selectors 0 to 25 each have their own branch, and any other value falls
 * to the default branch. The selector never changes after construction, so one instance always
 * runs the same branch, and the branches that use new build a fresh object on every call.
 */
package androidx.compose.foundation.text.selection;

import co.cytadex.player.ui.TwPlayerView;

import com.sdk.growthbook.serializable_model.SerializableFeaturesDataModel;
import com.jalvatec.kmp.DeviceTypeResolver;
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.channel.channel.data.model.State;
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO;
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistDetailDTO;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum;
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser;
import com.jalvatec.kmp.productcommon.data.model.content.CollectionDto;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productcommon.data.model.serial.SerialContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.search.filter.data.model.SearchConfigDTO;
import com.jalvatec.kmp.search.filter.domain.model.Filter$ItemType;

import container.DependencyContainer;
import format.FieldContainer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import generated.search.common.SearchContext;
import global.GlobalContainer;
import app.ui.helpers.MiscCallbacks;
import holder.IntHolder;
import app.loading.LoadingAdapter;
import reflection.ClassReference;
import registry.InstanceRegistry;
import timeformat.PaddedFormat;
import timeformat.PlainFormat;

import kotlinx.datetime.format.Padding;

public final class f1_2 implements Function0 {
    /**
     * Selector set once in the constructor; it decides which branch invoke runs, and values
     * outside 0..25 reach the default branch.
     */
    public final int a;

    public f1_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        // No state is kept between calls, so each invoke reruns the chosen branch; for example,
        // selector 22 hands out a new IntHolder(0) every time.
        switch (this.a) {
            case 0:
                return g1_2.b;
            case 1:
                return KidsContent.$r8$lambda$d_7uv7uMfY6D_2RQutl9vEqoqbg();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return SearchConfigDTO.$r8$lambda$gC2d377Ls_1tXrbLyI3cB2f__So();
            case 4:
                // Resolves the analytics tracker from the global container's default scope by
                // class reference, with no qualifier and no parameters.
                ClassReference trackerClass = androidx.compose.animation.core.p_2.v(AnalyticsTracker.class);
                DependencyContainer container = GlobalContainer.current;
                // The global container must be started before this selector is invoked; otherwise
                // the call throws IllegalStateException instead of returning null.
                if (container == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return ((InstanceRegistry) container.registry).defaultScope.get(trackerClass, null, null);
            case 5:
                return State.$r8$lambda$ysjg96jk_2e5YdVuk4HmVdwKHw0();
            case 6:
                // Reads the static field, drops its value and returns Unit.
                int i = TwPlayerView.y0;
                return Unit.INSTANCE;
            case 7:
                // Selector 7 yields null, so a caller using it must accept a null result.
                return null;
            case 8:
                return DeviceTypeResolver.resolveDeviceType();
            case 9:
                return Filter$ItemType.$r8$lambda$SiSVH1oL7WU1KTXViIGsSNgCS68();
            case 10:
                return androidx.compose.runtime.t_2.f(Boolean.FALSE);
            case 11:
                return SerializableFeaturesDataModel.$r8$lambda$YEcReqloby1g6xBGq4RZrIbOt5Y();
            case 12:
                return EpisodeDTO.$r8$lambda$U57NbK6SqEeo6JYhCC_Zfwe6WUQ();
            case 13:
                // Selector 13 never returns a value; every invoke throws, which signals that no
                // design tokens were supplied around the composable.
                throw new IllegalStateException("DesignTokens not provided. Wrap your composable with ProvideDesignSystem.");
            case 14:
                return VODBrokerRequest.$r8$lambda$P9SdVf1kUbo5n6L41_JFCsaRB1A();
            case 15:
                // Both format branches start from a new empty FieldContainer, configure the
                // builder, then pass it through a_2.h and wrap the result in the format type.
                PaddedFormat.Builder paddedBuilder = new PaddedFormat.Builder(new FieldContainer());
                MiscCallbacks.setPaddingZeroEnd(paddedBuilder);
                MiscCallbacks.setPaddingZeroStart(paddedBuilder);
                // The explicit Padding.ZERO is set after both padding callbacks have run on the
                // builder.
                paddedBuilder.setPadding(Padding.ZERO);
                Unit unitValue = Unit.INSTANCE;
                return new PaddedFormat(androidx.compose.ui.graphics.a_2.h(paddedBuilder));
            case 16:
                // Same flow as selector 15, but with a plain builder, two e_2 setup calls and no
                // explicit padding step.
                PlainFormat.Builder plainBuilder = new PlainFormat.Builder(new FieldContainer());
                androidx.core.view.e_2.r(plainBuilder);
                androidx.core.view.e_2.s(plainBuilder);
                Unit unitValue2 = Unit.INSTANCE;
                return new PlainFormat(androidx.compose.ui.graphics.a_2.h(plainBuilder));
            case 17:
                return new LoadingAdapter();
            case 18:
                return CollectionDto.$r8$lambda$4qGW_TynVXxgGxNrZRN6eomdE_c();
            case 19:
                return ProductContentDto.$r8$lambda$p59l34QBIsyWzvSG2QDvaus83_M();
            case 20:
                return SearchContext.$r8$lambda$8R9FEUStXhcUBeziV4GVnVEdkys();
            case 21:
                return UgcListOfUser.$r8$lambda$mLlpQNt8na_cu6S5nHuHxDFvR20();
            case 22:
                return new IntHolder(0);
            case 23:
                return SerialContentDto.$r8$lambda$fw3Ng4942RPCO1EBVSGfY_xY8Pw();
            case 24:
                return ChannelPlaylistDetailDTO.$r8$lambda$czRdFha8mC6Bd_6xSMdeo_9rz_M();
            case 25:
                return RowComponentDTO.$r8$lambda$jIJpizLptRiZl7Fs1KUSSommT5g();
            // Reached for 26 and above and for negative selectors.
            default:
                return EditorialComponentSizeEnum.$r8$lambda$O2dkqnHEOco5ScsywmfgeeKB0gM();
        }
    }
}
