/*
 * Implements one (Any?) -> Any? function whose fixed caseIndex picks among unrelated bodies. These
 * bodies pack two numbers into one Long point, read a single field from a model object, register
 * Koin bean definitions into a ModuleRegistry, or add a secondary type to a BeanDefinition. Each
 * body first casts input to the type it expects, so a mismatched argument throws
 * ClassCastException, and several bodies do nothing beyond that cast and return Unit.
 */
package androidx.compose.animation.core

import binding.BoundType
import co.cytadex.database.TwDataBase
import co.cytadex.downloadmanager.service.DownloadManager
import co.cytadex.player.models.Selector
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteApi
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketDetailUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
import app.editorial.component.Component
import config.ConfigSource
import download2.DownloadDao
import download2.ProductDao
import factories.InstanceBuilder
import factories.InstanceCreator
import factories.InstanceProvider
import format.FormatParts
import format.FormatSpec
import geometry.PackedPoint
import app.type.ValueHolder
import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionItemData
import net.jalvatec.data.download.VodDownloadSource
import okhttp3.OkHttpClient
import org.koin.core.definition.Kind
import providers.DefinitionProvider
import providers.DefinitionSupplier
import qualifiers.NamedQualifier
import kmp.callbacks.ModuleDefinition
import registry.ModuleRegistry
import app.storage2.StorageStateHolder
import storage.StorageRepository
import storage.StorageService
import suppliers.StateSuppliers
import text.TextValue
import toggle.SavedOption
import toggle.ToggleState
import unit.PackedIntPoint

// Several single-argument lambdas in one class; caseIndex selects the body to run.
class SpecInitializer(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val element = input as AnimationVector2D
                // Rounds each component to the nearest integer, with v1 in the high 32 bits and v2
                // in the low 32; the mask keeps a negative v2 from sign-extending over v1.
                // Example: v1 = 2.6 and v2 = -1.2 round to 3 and -1, giving 0x00000003FFFFFFFF.
                val packed = (
                    Math.round(
                        element.v1,
                    ).toLong() shl 32
                ) or (Math.round(element.v2).toLong() and 4294967295L)
                PackedIntPoint(packed)
            }
            1 -> {
                val selection = input as androidx.compose.foundation.text.selection.v0_2
                // Yields null when b() returns null; otherwise subtracts that offset from the low
                // 32 bits of f read as an Int, and passes the result with 0 to h.
                val offset = selection.b()
                if (offset != null) {
                    androidx.compose.ui.text.input.h((selection.f and 4294967295L).toInt() - offset.toInt(), 0)
                } else {
                    null
                }
            }
            2 -> {
                // Only checks that input is a String, then returns Unit.
                input as String
                Unit
            }
            3 -> {
                val selector = input as Selector
                selector.title
            }
            4 -> {
                val module = input as ModuleRegistry
                // Kind.Factory with FactoryInstanceFactory builds a new instance on each
                // resolution; every definition here sits in the root scope with no qualifier and
                // no secondary types.
                val kind = Kind.Factory
                val secondaryTypes: List<KClass<*>> = emptyList()
                val scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                module.register(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeQualifier, GishehRemoteApi::class, null, DefinitionProvider(4, 0.toByte()), kind, secondaryTypes)))
                module.register(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeQualifier, ConfigSource::class, null, DefinitionSupplier(5), kind, secondaryTypes)))
                module.register(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeQualifier, GetTicketUseCase::class, null, InstanceProvider(7), kind, secondaryTypes)))
                module.register(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeQualifier, BuyEkranTicketUseCase::class, null, InstanceCreator(6, 0.toByte()), kind, secondaryTypes)))
                // This definition goes to e_2.q together with the module rather than through
                // register.
                androidx.core.view.e_2.q(BeanDefinition(scopeQualifier, GetTicketDetailUseCase::class, null, InstanceBuilder(3), kind, secondaryTypes), module)
                Unit
            }
            5 -> {
                // Input false selects the fixed point; any other input that is not a List,
                // including true, fails the cast.
                if (input == false) {
                    // Both coordinates NaN: the unspecified point
                    PackedPoint(9205357640488583168L)
                } else {
                    val list = input as List<Any?>
                    // A null element fails the !!, and a list with fewer than two items throws
                    // IndexOutOfBoundsException.
                    val f1 = (list[0] as Float?)!!
                    val f2 = (list[1] as Float?)!!
                    // Raw bits rather than numeric values are packed, so the exact floats, NaN
                    // payloads included, survive, with f1 in the high half. Example: 1f and 2f
                    // give 0x3F80000040000000.
                    val m0 = f1.toRawBits()
                    val m1 = f2.toRawBits()
                    val m2 = (m0.toLong() shl 32) or (m1.toLong() and 4294967295L)
                    PackedPoint(m2)
                }
            }
            6 -> {
                val list = input as List<Any>
                // The second element must be a non-null SavedOption, but only the Boolean reaches
                // ToggleState.
                val enabled = (list[0] as Boolean?)!!
                (list[1] as SavedOption?)!!
                ToggleState(enabled)
            }
            7 -> {
                val definition = input as BeanDefinition<*>
                // plus builds a new list instead of mutating the old one, and it allows
                // duplicates, so running this twice lists BoundType twice.
                definition.secondaryTypes = definition.secondaryTypes + BoundType::class
                Unit
            }
            8 -> {
                val holder = input as ValueHolder
                holder.value
            }
            9 -> {
                input as OkHttpClient
                Unit
            }
            10 -> {
                val module = input as ModuleRegistry
                // Kind.Singleton with SingleInstanceFactory keeps one instance per Koin container
                // for each type registered here.
                val kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                val scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, TwDataBase::class, null, DefinitionProvider(12, 0.toByte()), kind, secondaryTypes)))
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, DownloadDao::class, null, DefinitionSupplier(13), kind, secondaryTypes)))
                // ProductDao's definition is handed to a_2.t with the module instead of being
                // registered directly.
                androidx.compose.ui.graphics.a_2.t(BeanDefinition(scopeQualifier, ProductDao::class, null, InstanceProvider(15), kind, secondaryTypes), module)
                Unit
            }
            11 -> {
                // first() throws NoSuchElementException on an empty list, and the first item must
                // be a CollectionItemData.
                val columnItems = input as List<*>
                (columnItems.first() as CollectionItemData).id
            }
            12 -> {
                val component = input as Component
                component.componentId
            }
            13 -> {
                val s = input as TextValue
                s.value.length
            }
            14 -> {
                val builder = input as FormatSpec.Builder
                // Appends onto the given builder in place and returns Unit, not the builder.
                FormatParts.appendTo(builder)
                Unit
            }
            15 -> {
                val module = input as ModuleRegistry
                val kind = Kind.Singleton
                val secondaryTypes: List<KClass<*>> = emptyList()
                val scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, StorageRepository::class, null, DefinitionProvider(18, 0.toByte()), kind, secondaryTypes)))
                // The name qualifier keeps this String singleton apart from other String
                // definitions, so it must be requested with the same qualifier.
                val n = NamedQualifier("OAK_IV")
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, String::class, n, DefinitionSupplier(19), kind, secondaryTypes)))
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, StorageService::class, null, InstanceProvider(20), kind, secondaryTypes)))
                module.register(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, DownloadManager::class, null, InstanceCreator(20, 0.toByte()), kind, secondaryTypes)))
                // Held in a variable because the same factory is both registered and wrapped with
                // the module in a ModuleDefinition passed to j1_2.y.
                val stateFactory = org.koin.core.instance.SingleInstanceFactory(BeanDefinition(scopeQualifier, StorageStateHolder::class, null, StateSuppliers.Factory(), kind, secondaryTypes))
                module.register(stateFactory)
                androidx.compose.ui.graphics.j1_2.y(ModuleDefinition(module, stateFactory), null)
                Unit
            }
            16 -> {
                // Cases 16 and 17 only cast their input and return Unit.
                input as Int
                Unit
            }
            17 -> {
                input as androidx.compose.ui.layout.z0_2.a_2
                Unit
            }
            else -> {
                // Any caseIndex not matched above, negatives and values from 18 up included, lands
                // here and adds VodDownloadSource to the secondary types the same way case 7 adds
                // BoundType.
                val definition = input as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + VodDownloadSource::class
                Unit
            }
        }
}
