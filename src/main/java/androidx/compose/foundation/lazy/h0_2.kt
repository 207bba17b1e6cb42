/*
 * Builds one function object whose constructor integer a picks what invoke does with its single
 * argument. The cases are: rebuilding a LazyListState from a two-number list, unpacking a packed
 * pair of floats, returning a fixed 300L, making two calls on a builder, formatting a string, and
 * several Koin module bodies that register factory BeanDefinitions in the root scope. An instance
 * keeps no state besides a, so one instance can be invoked any number of times. Each case casts p1
 * to the type it expects, and a wrong type throws ClassCastException.
 */
package androidx.compose.foundation.lazy

import app.data.source.RemoteDataSource
import app.flow.StringCollector
import androidx.compose.foundation.text.p2_2
import androidx.compose.material.a4_2
import androidx.compose.material.y3_2
import androidx.compose.ui.layout.z0_2
import archive.selection.ArchiveSelector
import archive.selection.EpisodeLookup
import com.jalvatec.kmp.player_business.ads.data.remote.VastAdsRemoteSource
import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import config.ConfigProvider
import definitions.DefinitionBuilders
import definitions.DefinitionFactories
import definitions.DefinitionProviders
import definitions.ViewModelDefinitions
import app.content.paging.PagedContentLoader
import kidsdomain.GetKidsContentUseCase
import kidsdomain.GetKidsSerialAllEpisodesUseCase
import kidsdomain.GetKidsSerialBySeasonUseCase
import kidsdomain.KidsChannelMapper
import kidsdomain.KidsContentTypeMapper
import kidsdomain.UpdatePlayingUseCase
import kotlin.reflect.KClass
import org.koin.core.definition.Kind
import program.ProgramRepository
import program.ProgramStateUseCase
import saman.zamani.persiandate.PersianDate

/**
 * The selector a is fixed at construction. Implementing the one-argument function type lets this
 * class be passed wherever such a lambda is expected, and the Any? result lets each case return a
 * different type.
 */
class h0_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (a) {
            // Expects a list whose first two entries are numbers. toInt() accepts any Number
            // subclass and drops fractions, a shorter list throws IndexOutOfBoundsException, and
            // extra entries are ignored.
            0 -> {
                val list = p1 as List<*>
                LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            1 -> {
                val offset = p1 as r0.c_2
                val packed = offset.a
                // The (NaN, NaN) bit pattern marks an unspecified offset
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    // The high 32 bits hold x and the low 32 bits hold y as raw float bits. For
                    // example, packed 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                    val x = Float.fromBits((packed shr 32).toInt())
                    val y = Float.fromBits((offset.a and 0xffffffffL).toInt())
                    androidx.compose.animation.core.l_2(x, y)
                } else {
                    androidx.compose.foundation.text.selection.l0_2.a
                }
            }
            2 -> {
                // Registers the factory definitions of this module
                val module = p1 as u70.a_2
                // With Kind.Factory, Koin calls this definition to build a new PersianDate each
                // time one is resolved. The null qualifier and empty secondary type list make it
                // resolvable only by its primary class in the root scope.
                val definition = DefinitionFactories(2, 0.toByte())
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val primaryType = PersianDate::class
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // A single-bean case passes the bean to e_2.q together with the module. The
                // multi-bean cases instead pass all but their last bean to module.b wrapped in
                // s70.a_2.
                androidx.core.view.e_2.q(org.koin.core.definition.BeanDefinition(rootQualifier, primaryType, null, definition, kind, secondaryTypes), module)
                Unit
            }
            // Registers three factories in order: VastAdsRemoteSource, RemoteDataSource and
            // StringCollector. All three share one kind, the root qualifier and an empty secondary
            // type list, and the last goes through e_2.q like the final bean of every module case.
            3 -> {
                val module = p1 as u70.a_2
                val adsSourceDefinition = DefinitionFactories(4, 0.toByte())
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val adsSourceBean = org.koin.core.definition.BeanDefinition(rootQualifier, VastAdsRemoteSource::class, null, adsSourceDefinition, kind, secondaryTypes)
                module.b(s70.a_2(adsSourceBean))
                val remoteSourceDefinition = DefinitionProviders(3)
                val remoteSourceBean = org.koin.core.definition.BeanDefinition(rootQualifier, RemoteDataSource::class, null, remoteSourceDefinition, kind, secondaryTypes)
                module.b(s70.a_2(remoteSourceBean))
                val collectorDefinition = p2_2(5)
                androidx.core.view.e_2.q(org.koin.core.definition.BeanDefinition(rootQualifier, StringCollector::class, null, collectorDefinition, kind, secondaryTypes), module)
                Unit
            }
            // Ignores p1 and always returns the Long 300, boxed because the return type is Any?.
            4 -> 300L
            5 -> {
                // Both calls receive the same builder, with mz.g_2.b taking the ':' character
                // first and e_2.t running after it.
                val builder = p1 as mz.f_2.e_2
                mz.g_2.b(builder, ':')
                androidx.core.view.e_2.t(builder)
                Unit
            }
            // Registers five root-scope factories in this order: ArchiveSelector, EpisodeLookup,
            // ProgramRepository, ProgramStateUseCase and ConfigProvider.
            6 -> {
                val module = p1 as u70.a_2
                val selectorDefinition = DefinitionFactories(13, 0.toByte())
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val selectorBean = org.koin.core.definition.BeanDefinition(rootQualifier, ArchiveSelector::class, null, selectorDefinition, kind, secondaryTypes)
                module.b(s70.a_2(selectorBean))
                val lookupDefinition = DefinitionProviders(14)
                val lookupBean = org.koin.core.definition.BeanDefinition(rootQualifier, EpisodeLookup::class, null, lookupDefinition, kind, secondaryTypes)
                module.b(s70.a_2(lookupBean))
                val repositoryDefinition = p2_2(17)
                val repositoryBean = org.koin.core.definition.BeanDefinition(rootQualifier, ProgramRepository::class, null, repositoryDefinition, kind, secondaryTypes)
                module.b(s70.a_2(repositoryBean))
                val programStateDefinition = y3_2(9)
                val programStateBean = org.koin.core.definition.BeanDefinition(rootQualifier, ProgramStateUseCase::class, null, programStateDefinition, kind, secondaryTypes)
                module.b(s70.a_2(programStateBean))
                val configDefinition = DefinitionBuilders(14)
                androidx.core.view.e_2.q(org.koin.core.definition.BeanDefinition(rootQualifier, ConfigProvider::class, null, configDefinition, kind, secondaryTypes), module)
                Unit
            }
            // Passes the fixed first argument 2 together with the string. A non-String p1 throws
            // ClassCastException before the call is made.
            7 -> vy.p_2.q0(2, p1 as String)
            // Cases 8 and 9 only check the argument's type and return Unit, so a wrong type is the
            // only way they can fail.
            8 -> {
                p1 as Int
                Unit
            }
            9 -> {
                p1 as z0_2.a_2
                Unit
            }
            else -> {
                val module = p1 as u70.a_2
                val remoteSourceDefinition = DefinitionFactories(20, 0.toByte())
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val remoteSourceBean = org.koin.core.definition.BeanDefinition(rootQualifier, KidsRemoteDataSource::class, null, remoteSourceDefinition, kind, secondaryTypes)
                module.b(s70.a_2(remoteSourceBean))
                val loaderDefinition = DefinitionProviders(19)
                val loaderBean = org.koin.core.definition.BeanDefinition(rootQualifier, PagedContentLoader::class, null, loaderDefinition, kind, secondaryTypes)
                module.b(s70.a_2(loaderBean))
                val allEpisodesDefinition = p2_2(23)
                val allEpisodesBean = org.koin.core.definition.BeanDefinition(rootQualifier, GetKidsSerialAllEpisodesUseCase::class, null, allEpisodesDefinition, kind, secondaryTypes)
                module.b(s70.a_2(allEpisodesBean))
                val contentDefinition = y3_2(15)
                val contentBean = org.koin.core.definition.BeanDefinition(rootQualifier, GetKidsContentUseCase::class, null, contentDefinition, kind, secondaryTypes)
                module.b(s70.a_2(contentBean))
                val bySeasonDefinition = DefinitionBuilders(21)
                val bySeasonBean = org.koin.core.definition.BeanDefinition(rootQualifier, GetKidsSerialBySeasonUseCase::class, null, bySeasonDefinition, kind, secondaryTypes)
                module.b(s70.a_2(bySeasonBean))
                val updatePlayingDefinition = androidx.compose.material.h0_2(22, 0.toByte())
                val updatePlayingBean = org.koin.core.definition.BeanDefinition(rootQualifier, UpdatePlayingUseCase::class, null, updatePlayingDefinition, kind, secondaryTypes)
                module.b(s70.a_2(updatePlayingBean))
                val channelMapperDefinition = a4_2(18)
                val channelMapperBean = org.koin.core.definition.BeanDefinition(rootQualifier, KidsChannelMapper::class, null, channelMapperDefinition, kind, secondaryTypes)
                module.b(s70.a_2(channelMapperBean))
                val contentTypeMapperDefinition = androidx.compose.foundation.pager.b_2(20, 0.toByte())
                val contentTypeMapperBean = org.koin.core.definition.BeanDefinition(rootQualifier, KidsContentTypeMapper::class, null, contentTypeMapperDefinition, kind, secondaryTypes)
                module.b(s70.a_2(contentTypeMapperBean))
                // The view model is also registered with Kind.Factory, so each resolution builds a
                // new instance rather than reusing one.
                val viewModelDefinition = ViewModelDefinitions(13)
                androidx.core.view.e_2.q(org.koin.core.definition.BeanDefinition(rootQualifier, ValbeNixViewModel::class, null, viewModelDefinition, kind, secondaryTypes), module)
                Unit
            }
        }
}
