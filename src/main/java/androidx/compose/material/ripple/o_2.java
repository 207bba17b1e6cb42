/*
 * Returns one value per instance, chosen by the id fixed at construction. Depending on the id,
 * that value is a static field, the result of a static factory on a model or payload class, a new
 * object from the Ktor client auth package, or Unit. Nothing is cached, so each call to invoke
 * re-runs the chosen branch. Adding an id means adding a case before the default, which otherwise
 * catches it.
 */
package androidx.compose.material.ripple;

import androidx.compose.runtime.f3_2;

import co.cytadex.player.ui.TwPlayerView;
import co.cytadex.shorts.data.model.ClipsRequestBodyDto;

import com.sdk.growthbook.serializable_model.SerializableGBFeatureRule;
import com.jalvatec.kmp.channel.channel.data.model.EPGbyDescriptor;
import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse;
import com.jalvatec.kmp.channel.tag.data.model.TagDTO;
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO;
import com.jalvatec.kmp.editorial.data.model.VODContentDTO;
import com.jalvatec.kmp.editorial.data.model.space.SpaceByNameDTO;
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto;
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent;
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialContentDto;
import com.jalvatec.kmp.profile.data.model.Avatar;
import com.jalvatec.kmp.search.common.data.model.trend.TrendDTO;

import generated.common.ClientInfo;
import generated.playback.ErrorHappenedPayload;
import generated.playback.common.PlaybackInfo;
import generated.search.SearchDomainEventEnvelopePayload;
import generated.search.common.EngineResultItem;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


// Supplies one of several merged factory results, chosen by id.
public final class o_2 implements Function0 {
    /**
     * Read on every invoke; ids of 22 and above, and any negative id, reach the default.
     */
    public final int a;

    public o_2(int id) {
        this.a = id;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Id 0 returns the static field c_2.a of this package as it stands.
                f3_2 local = p_2.a;
                return c_2.a;
            case 1:
                // Most ids delegate to a static method on the named class and pass its return
                // value on unchanged.
                return KidsContent.$r8$lambda$8cNz2Dgw2wargyPOqBwG_XxTz5c();
            case 2:
                return KidsSerialContentDto.$r8$lambda$4Tc5XIjUifn_mQWAZG2IJ7jPh6U();
            case 3:
                return EPGbyDescriptor.$r8$lambda$XVnxqMPamtaQRcKtO6NoIZxsM2k();
            case 4:
                // The value read is discarded, and this id yields Unit.INSTANCE.
                int stability = TwPlayerView.stability;
                return Unit.INSTANCE;
            // Ids 5 and 14 also yield Unit.INSTANCE rather than a model object.
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Avatar.$r8$lambda$2xhsnFfQZvVyksiGKnIyWeV6E_M();
            case 7:
                return SerializableGBFeatureRule.$r8$lambda$MR80OaUnUer_1JN8I9fKtdt3KC4();
            case 8:
                // Id 8 is the only case that constructs an object with new, so each invoke yields
                // a distinct instance.
                return new io.ktor.client.plugins.auth.a_2();
            case 9:
                return ClientInfo.$r8$lambda$_4tAIGLPP__ywO5x8WWKaYpFr_U();
            case 10:
                return GetProgramResponse.GetProgram.$r8$lambda$x_E3PiU5argTo6kLI3RKrOgZHWQ();
            case 11:
                return ErrorHappenedPayload.$r8$lambda$H_ZnoNkh2hWydsHPbwOhGSjGCf8();
            case 12:
                return PlaybackInfo.$r8$lambda$SGZgz_WypogKfHrfuM_vHDPr9cM();
            case 13:
                return SearchDomainEventEnvelopePayload.$r8$lambda$rywPoyr1SQ_iHB2GQaf5JxdeagQ();
            case 14:
                return Unit.INSTANCE;
            case 15:
                return TagDTO.$r8$lambda$h9oLuVWZMZraAHCwLlwvDhImZg0();
            case 16:
                return ProductContentDto.$r8$lambda$awyQ2_TR9jaBdH5aZITxP_n2erA();
            case 17:
                return EngineResultItem.$r8$lambda$_2hFUgdg29LmOK82HjUvH4gtPSo();
            case 18:
                return ClipsRequestBodyDto.$r8$lambda$g5EOl3Y40hiVDv0LCTHmvui9EpY();
            case 19:
                return TrendDTO.$r8$lambda$HHry1Zd5xq3BAPNumvIU7fOcG9g();
            case 20:
                return RowComponentDTO.$r8$lambda$rEMKPeQ4IDoSgonjz4EnSjT_8_M();
            case 21:
                return VODContentDTO.$r8$lambda$HBZ6wtcniwWQIXGjfhu7JUJBFtk();
            // The default returns the SpaceByNameDTO factory result, so an unknown id never throws
            // here and quietly produces that value.
            default:
                return SpaceByNameDTO.$r8$lambda$zAaHsOSDer0zAm3lfDUxLZBR5U8();
        }
    }
}
