/*
 * Returns a value chosen by index a, for use as a zero-argument provider. Most indices forward to
 * a model type's provideValue(), several give Unit, 9 gives a fresh ArrayList, and 0 calls n_2.d
 * with an unexpected-call message. Indices 11 and 21 build a date-time format and a serializer;
 * any index outside 0..23 returns zz.o_2.b.
 */
package androidx.compose.runtime

import com.sdk.growthbook.serializable_model.SerializableGBExperiment
import com.jalvatec.kmp.authCommon.data.model.Profile
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.editorial.data.model.LiveEventClipsResponse
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream
import com.jalvatec.kmp.productcommon.data.model.content.MotherSerialDto
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import com.jalvatec.kmp.productcommon.data.model.meta.KandooGetContentDto
import com.jalvatec.kmp.productcommon.data.model.serial.SerialContentDto
import com.jalvatec.kmp.productkids.domain.model.content.KidsContent
import generated.search.common.SearchFilters
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.format.Padding
import kotlinx.serialization.KSerializer

class z_2(@JvmField val a: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Each call evaluates its branch again, so indices such as 9, 11 and 21 build new objects
        // every time.
        return when (a) {
            0 -> n_2.d("Unexpected call to default provider")
            1 -> Stream.provideValue()
            2 -> KidsContent.provideValue()
            3 -> Unit
            4 -> Unit
            5 -> SerializableGBExperiment.provideValue()
            6 -> EpisodeDTO.provideValue()
            7 -> Unit
            8 -> Program.provideValue()
            9 -> ArrayList<Any?>()
            10 -> Profile.provideValue()
            11 -> {
                // The builder gets t with zero padding, ':' through mz.g_2.b, and n with zero
                // padding, then a section from mz.g_2.a with two function objects; the finished
                // format is wrapped in mz.u_2.
                val formatBuilder = mz.u_2.a_2(bx.g_2())
                val padding = Padding.ZERO
                formatBuilder.t(padding)
                mz.g_2.b(formatBuilder, ':')
                formatBuilder.n(padding)
                mz.g_2.a(
                    formatBuilder,
                    arrayOf<(Any?) -> Any?>(androidx.compose.animation.core.i2_2(11)),
                    androidx.compose.animation.core.j2_2(14)
                )
                val format = androidx.compose.ui.graphics.a_2.h(formatBuilder)
                mz.u_2(format)
            }
            12 -> Unit
            13 -> o40.a_2()
            14 -> Unit
            15 -> MotherSerialDto.provideValue()
            16 -> ProductContentDto.provideValue()
            17 -> SearchFilters.provideValue()
            18 -> ContentType.provideValue()
            19 -> KandooGetContentDto.provideValue()
            20 -> SerialContentDto.provideValue()
            // The serializer takes the serial name and DateTimeUnit as base class, with the three
            // subclasses and their serializers listed in matching order: day-based, month-based,
            // time-based.
            21 -> uz.f_2<DateTimeUnit>(
                "kotlinx.datetime.DateTimeUnit",
                DateTimeUnit::class,
                arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
                arrayOf<KSerializer<*>>(qz.g_2.a, qz.l_2.a, qz.m_2.a)
            )
            22 -> LiveEventClipsResponse.provideValue()
            23 -> RowComponentDTO.PromotionTypeEnum.provideValue()
            else -> zz.o_2.b
        }
    }
}
