/*
 * Supplies one zero-argument value per instance: invoke selects a branch by the fixed id, and most
 * branches delegate to a static factory on a model class. Ids 0 to 16 each have their own branch,
 * and every other id, negatives included, falls to the SliderDTO factory. Because id never
 * changes, repeated invoke calls on one instance always take the same branch.
 */
package factory

import kotlin.jvm.functions.Function0
import kotlin.Unit
import com.sdk.growthbook.serializable_model.SerializableGBExperiment
import com.jalvatec.kmp.authCommon.data.model.UserState
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.editorial.data.model.SliderDTO
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.serial.SerialContentDto
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent
import com.jalvatec.kmp.program.data.model.ProgramDTO
import creators.IndexedCreator
import descriptors.PrimitiveSerialDescriptor
import descriptors.SerialClassDescBuilder
import descriptors.SerialKind
import generated.search.common.SearchProvider
import kotlinx.serialization.descriptors.SerialDescriptor
import presentation.ViewModelHost
import serializers.IntSerializer
import text.StringSearch
import viewmodel.ViewModelInitializerBuilder

/**
 * The id is the instance's only state and is never changed, so it alone decides what invoke
 * returns.
 */
class LambdaSwitchSupplier(private val id: Int) : Function0<Any?> {
    /**
     * Ids 2 and 8 both return the same shared Unit instance.
     */
    override fun invoke(): Any? = when (id) {
        0 -> KidsContent.`$r8$lambda$WRSq8nu9__YoJ9ICIM2FN5jXS5c`()
        1 -> KidsContent.`$r8$lambda$HIuvbZrmOq_mpDhdveR9nWsTUXo`()
        2 -> Unit
        3 -> SerializableGBExperiment.`$r8$lambda$vWkTmm6kq2CYOiDo3DvPNT4lq3o`()
        4 -> {
            // Registers IndexedCreator(13) under the ViewModelKey class, then returns whatever
            // build produces from that single registration.
            val builder = ViewModelInitializerBuilder()
            builder.addInitializer(ViewModelHost.ViewModelKey::class, IndexedCreator(13))
            builder.build()
        }
        5 -> ProgramDTO.`$r8$lambda$BkKTp8FlXcA8EiPkxgqdrLZgx8s`()
        // Id 6 never returns a value; every call throws IllegalStateException.
        6 -> throw IllegalStateException("Missing CompositionLocal: `customTypography`. This composable must be used inside the Theme.")
        7 -> UserState.`$r8$lambda$7vRh7MSpInSSo2EXaA1yvK7Kn6k`()
        8 -> Unit
        9 -> ProductContentDto.`$r8$lambda$fVKaSkNKYoZ_dCFxNsiEVEXUI34`()
        10 -> ProductContentDto.`$r8$lambda$gVPypUZaWlGsg1qiDfN8Ou_36_w`()
        11 -> SearchProvider.`$r8$lambda$v_U5L2dtIQy_OzShwlo1Lmbuthg`()
        12 -> KandooProductContentMetaDto.`$r8$lambda$Tyxx8xy3l8YtArj23ukRPFu0JAI`()
        13 -> SerialContentDto.`$r8$lambda$Q36j8bVFGVEkwXB1VARbVDVVHv4`()
        14 -> {
            // Class descriptor with a single Int element "months"
            val descriptors = arrayOf<SerialDescriptor>()
            if (StringSearch.isBlank("kotlinx.datetime.MonthBased")) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // The builder's serial name matches the one passed to the descriptor below, so both
            // name the same type.
            val builder = SerialClassDescBuilder("kotlinx.datetime.MonthBased")
            // Adds the only element, so the count read from elementNames below is taken after it
            // is registered.
            builder.element("months", IntSerializer.descriptor, emptyList())
            // Passes descriptors as an empty list, since nothing is added to the array after it is
            // created.
            PrimitiveSerialDescriptor(
                "kotlinx.datetime.MonthBased",
                SerialKind.StructureKind.INSTANCE,
                builder.elementNames.size,
                descriptors.toList(),
                builder
            )
        }
        15 -> Client.`$r8$lambda$9r_q13Q27SOa_59s7AS7PTeAi4s`()
        16 -> RowComponentDTO.`$r8$lambda$2j1A_heG3cOOZHyuSF2_g2mW_BI`()
        else -> SliderDTO.`$r8$lambda$DuyLECCuXhQktqu0Qr2tUlaC_cI`()
    }
}
