/*
 * Works like o2_2: the integer a chosen at construction selects one of twenty branches in invoke,
 * cases 0 to 18 plus an else for every other value, and each branch casts the untyped argument
 * before using it. Two secondary constructors fix the selector themselves, 3 for a RoomDatabase
 * and 15 for a MelneNiaDao2, without storing their argument. Branches range from type checks that
 * return Unit or true, to restoring saved values, looking up a view's navigation controller,
 * binding SQL parameters and registering dependency definitions. Case 11 is the step that o2_2's
 * else branch reaches, and it links on to h0_2(11).
 */
package androidx.compose.animation.core

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.room.RoomDatabase
import auth.AuthRepository
import com.jalvatec.kmp.room.enums.MelneNiaType
import app.melnenia.MelneNiaDao2
import org.koin.core.definition.BeanDefinition
import definitions.DefinitionDispatcher
import app.di2.DefinitionDispatcher2
import app.di2.DefinitionDispatcher3
import items.Item
import java.lang.ref.WeakReference
import json.JsonValue
import app.locale.LocaleItem
import app.locale.LocaleProviders
import maps.MapHolder
import registry.ModuleRegistry
import navigation.NavDestinationRef
import navigation.NavigationController
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import analytics.nsm2.NsmEventMapper
import org.koin.core.definition.Kind
import params.CoroutineLocal
import auth2.PasswordRepository
import player.PlayerEvent
import sequence.ItemSequence
import db.sqlite.SqliteStatement
import strings.Match
import strings.StringOps
import strings.StringSearch
import text.TextSavers
import timeformat.FormatBuilder
import timeformat.FormatBuilders
import units.UnitType

class p2_2(@JvmField val a: Int) : (Any?) -> Any? {

    constructor(database: RoomDatabase) : this(3)

    constructor(dao: MelneNiaDao2) : this(15) {
        // Reading VOD_MOVIE here only loads the enum class; the values that get bound come from
        // case 15.
        MelneNiaType.VOD_MOVIE
        MelneNiaType.VOD_MOVIE
    }

    /**
     * Any selector outside 0 to 18 falls to the else branch, which returns the iterator of an
     * ItemSequence.
     */
    override fun invoke(pad: Any?): Any? {
        return when (a) {
            0 -> (pad as k_2).a

            1 -> {
                pad as androidx.compose.ui.layout.z0_2.a_2?
                Unit
            }

            2 -> {
                val scope = pad as androidx.compose.ui.semantics.z_2
                scope.a(SemanticsProperties.z, Unit)
                Unit
            }

            3 -> {
                pad as androidx.room.c_2
                throw NotImplementedError()
            }

            4 -> com.sdk.growthbook.utils.b(pad as JsonValue)

            5 -> {
                // Expects a two-entry list of saved unit values; unitSaver.restore rebuilds each
                // entry, and each must come back as a UnitType.
                val list = pad as List<*>
                // static reads only trigger class initialization
                CoroutineLocal.Companion
                val first = list[0]
                UnitType.types
                val restore = TextSavers.unitSaver.restore
                first == false
                // A null entry throws NullPointerException through the non-null assertion, and a
                // restored value that is not a UnitType throws ClassCastException.
                val firstUnit = (if (first != null) restore(first) as UnitType else null)!!
                val firstValue = firstUnit.value
                val second = list[1]
                second == false
                val secondUnit = (if (second != null) restore(second) as UnitType else null)!!
                // Only the value fields of the two restored units reach CoroutineLocal, first then
                // second.
                CoroutineLocal(firstValue, secondUnit.value)
            }

            6 -> LocaleItem(LocaleProviders.platform.forLanguageTag(pad as String))

            7 -> {
                val view = pad as View
                // The tag under nav_controller_view_tag may hold the controller either directly or
                // through a WeakReference, and any other tag, including none, gives null.
                val tag = view.getTag(net.jalvatec.R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    // A cleared reference yields null, and a referent of another type throws
                    // ClassCastException.
                    tag.get() as NavigationController?
                } else if (tag is NavigationController) {
                    tag
                } else {
                    null
                }
            }

            8 -> {
                pad as Item
                // Every Item passes, and null throws because the cast is to a non-null type.
                true
            }

            9 -> (pad as NavDestinationRef).destination.route

            10 -> StringOps.drop(1, (pad as Match).value)

            11 -> {
                val builder = pad as FormatBuilder.Scope
                // Mirrors o2_2's else branch, with e_2.s in place of e_2.r and h0_2(11) as the
                // next step.
                androidx.core.view.e_2.s(builder)
                FormatBuilders.optional(builder, "", androidx.compose.foundation.text.selection.h0_2(11))
                Unit
            }

            12 -> {
                pad as Boolean
                Unit
            }

            // Ignores its argument entirely, so any value, including null, is accepted.
            13 -> Unit

            14 -> {
                pad as PlayerEvent
                Unit
            }

            15 -> {
                val statement = pad as SqliteStatement
                // Parameter indexes are 1-based and must line up with the statement's
                // placeholders: serial, movie, serial, each converted by toDbValue.
                statement.bindText(1, MelneNiaDao2.toDbValue(MelneNiaType.VOD_SERIAL))
                statement.bindText(2, MelneNiaDao2.toDbValue(MelneNiaType.VOD_MOVIE))
                statement.bindText(3, MelneNiaDao2.toDbValue(MelneNiaType.VOD_SERIAL))
                Unit
            }

            16 -> MapHolder(pad as Map<*, *>)

            17 -> {
                val value = pad as Long
                // static read only triggers class initialization
                ValbeNixPlayer.DEFAULT_INDEX
                StringSearch.padStart(value.toString(), 2, '0')
            }

            18 -> {
                // Adds three factory-kind definitions to the root scope, each with no secondary
                // types: NsmEventMapper and AuthRepository through module.register, and
                // PasswordRepository through e_2.q.
                val module = pad as ModuleRegistry
                val qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                module.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            qualifier,
                            NsmEventMapper::class,
                            null,
                            DefinitionDispatcher(15, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            qualifier,
                            AuthRepository::class,
                            null,
                            DefinitionDispatcher2(19, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // Unlike the two calls above, this definition is not wrapped in a
                // FactoryInstanceFactory here; it is handed to e_2.q together with the module.
                androidx.core.view.e_2.q(
                    BeanDefinition(
                        qualifier,
                        PasswordRepository::class,
                        null,
                        DefinitionDispatcher3(18),
                        Kind.Factory,
                        emptyList()
                    ),
                    module
                )
                Unit
            }

            else -> (pad as ItemSequence).iterator()
        }
    }
}
