/*
 * Runs one of 26 small functions chosen by the opcode given at construction: explicit branches 0
 * to 24, plus a fallback for every other value. Each call casts its single argument to the type
 * its branch expects, so an opcode must be paired with the matching argument type or the cast
 * throws. Opcodes 5, 6, 7, 13, 14, 20 and 24 take a ModuleRegistry and add Koin BeanDefinitions
 * for the root scope, either through register or by handing a definition to e_2.q, j1_2.y or
 * a_2.t; opcodes 11 and 16 extend an existing definition's secondary types. The other branches
 * read, convert or delegate their argument (packing an l_2 into an Offset, rebuilding a StyleSet
 * from saved values, negating an Int, reading ids and lengths, narrowing a Context to an
 * Activity), configure an OkHttpClient builder, or only check a type. The object keeps no state
 * beyond opcode; only the arguments passed in are changed.
 */
package androidx.compose.animation.core

import android.app.Activity
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.pager.b_2
import androidx.compose.foundation.text.p2_2
import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.material.y3_2
import androidx.compose.ui.graphics.j1_2
import ads.AdsRepository
import appconfig.AppConfigDataSource
import org.koin.core.definition.BeanDefinition
import bean.DefinitionHandle
import bindings.BindingDispatcher
import bindings.BindingDispatcher2
import app.di.definitions.ModuleDefinition2
import app.carousel.ProgramItemData
import app.serializer.DataCodec
import config.ConfigBuilder
import download.DownloadFlowProvider
import app.favorite.FavoriteRepository
import geometry.Offset
import registry.ModuleRegistry
import myvideos.MyVideosRepository
import app.paging2.PageFetcher
import providers.DefinitionDispatcher
import providers.DefinitionDispatcher2
import app.di2.DefinitionDispatcher3
import app.di2.DefinitionFactory
import app.di2.DefinitionFactory2
import app.di2.KoinDefinitionFactory
import app.di2.KoinDefinitions
import providers.ModuleDefinition
import app.di2.ModuleDefinitions
import app.di2.ServiceDefinitions
import service.ServiceContract
import app.storage.KeyValueStore
import tag.TagRepository
import text.ComposeDefaults
import text.StyleSet
import text.StyleSpec
import text.TextLayoutValue
import ugc.UgcModule
import app.upload.UploadSource
import viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.definition.Kind
import okhttp3.OkHttpClient
import net.jalvatec.data.ugc.UgcTokenProvider
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.commons.designsystem.newDs.components.banner.card.item.BannerCardItemData
import com.sdk.growthbook.features.FeaturesDataSource
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.channel.channel.data.source.ChannelDataSource
import com.jalvatec.kmp.channel.tag.data.resource.TagResource
import com.jalvatec.kmp.channel.program.data.source.ProgramRemoteSource
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteDataSource
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.FavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCase
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.BannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.WatchedPagedFlowProvider
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCase

/**
 * Single-argument function holding several bodies; [opcode] selects which one runs.
 */
class k2_2(val opcode: Int) : (Any?) -> Any? {
    /**
     * Every branch starts by casting p with as to the one type it expects, so a p of any other
     * type, or null where that type is non-null, throws before any work is done. The value handed
     * back is a computed result, null (possible in branches 4 and 12), or Unit for branches that
     * only change their argument, register definitions or check a type.
     */
    override operator fun invoke(p: Any?): Any? {
        // The when is an expression, but each branch also returns directly, so the caller gets
        // whatever the matching branch returns; opcodes with no branch of their own, such as 25 or
        // -1, fall to the else branch.
        return when (opcode) {
            // Opcode 0 turns an l_2 into an Offset, using its a property as x and its b property
            // as y.
            0 -> {
                val vector = p as l_2
                val x = vector.a
                // The mask on y is required: a Float with its sign bit set, such as -1.0f, has raw
                // bits 0xBF800000, a negative Int, and toLong sign-extends it to
                // 0xFFFFFFFFBF800000, so without and 0xFFFFFFFFL those leading ones would be ORed
                // over x. x needs no mask because shl 32 pushes its sign-extended upper half out.
                // Example: x = 1.0f (0x3F800000) and y = 2.0f (0x40000000) pack to
                // 0x3F80000040000000.
                val y = vector.b
                // Both coordinates packed into one long: x in the high 32 bits, y in the low 32 bits.
                return Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
            }
            // Opcodes 1, 2 and 3 only cast p and return Unit, so their sole effect is the
            // ClassCastException thrown when p is not a z0_2.a_2, a TextLayoutValue or an e0_2
            // respectively; the else branch behaves like opcode 1.
            1 -> {
                val scope = p as androidx.compose.ui.layout.z0_2.a_2
                return Unit
            }
            2 -> {
                val scope = p as TextLayoutValue
                return Unit
            }
            3 -> {
                val scope = p as androidx.compose.ui.text.input.e0_2
                return Unit
            }
            4 -> {
                // Opcode 4 derives a value from a v0_2: d() supplies a start, and the low 32 bits
                // of the Long field f supply an end. When d() is non-null, end minus start and 0
                // are passed to h; for example, a low half of 10 in f and a d() of 4 pass 6 and 0.
                // When d() returns null, h is never called and the branch returns null.
                val selectionLayout = p as androidx.compose.foundation.text.selection.v0_2
                val previous = selectionLayout.d()
                val current = if (previous != null) {
                    // Only the low 32 bits of f count here: a value with 7 in its upper half and
                    // 10 in its lower half still gives end = 10. The subtraction is done in Int
                    // and wraps on overflow.
                    val end = (selectionLayout.f and 0xFFFFFFFFL).toInt()
                    androidx.compose.ui.text.input.h(end - previous.toInt(), 0)
                } else {
                    null
                }
                return current
            }
            5 -> {
                // Opcode 5 builds one root-scope factory definition whose primary type is
                // SearchDataSource, with a null qualifier, ModuleDefinitions(0, 0) as the
                // definition and no secondary types, then passes it with the registry to e_2.q;
                // unlike the larger module branches it never calls register itself.
                val moduleRegistry = p as ModuleRegistry
                val moduleDefinition = ModuleDefinitions(0, 0)
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                // The BeanDefinition arguments follow Koin's order: scope qualifier, primary type,
                // qualifier, definition, kind, secondary types. Every definition in this class
                // uses the root scope qualifier and a null qualifier, so each one is identified by
                // its class alone rather than by a name.
                val build = BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    SearchDataSource::class,
                    null,
                    moduleDefinition,
                    kind,
                    emptyList
                )
                androidx.core.view.e_2.q(
                    build,
                    moduleRegistry
                )
                return Unit
            }
            6 -> {
                // Opcode 6 builds the UgcTokenProvider definition with UgcModule.UgcDataFactory as
                // its definition, registers it, and then hands a DefinitionHandle for it, together
                // with l2_2(4), to j1_2.y.
                val moduleRegistry = p as ModuleRegistry
                // l2 is created before the definition but used only in the last call, as the
                // second argument to j1_2.y.
                val l2 = l2_2(4)
                val moduleDefinition = UgcModule.UgcDataFactory()
                // This is the only binding in this branch. It is Kind.Singleton and wrapped in
                // org.koin.core.instance.SingleInstanceFactory, while the module branches for 7, 13, 14 and 24 use
                // Kind.Factory with org.koin.core.instance.FactoryInstanceFactory.
                val build = BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    UgcTokenProvider::class,
                    null,
                    moduleDefinition,
                    Kind.Singleton,
                    emptyList<KClass<Any>>()
                )
                // A Koin SingleInstanceFactory creates its instance on the first request and
                // returns that same object on later requests, so every consumer that resolves
                // UgcTokenProvider from this registry shares one instance.
                val singleInstanceFactory = org.koin.core.instance.SingleInstanceFactory(build)
                // register runs before the handle is built, so the DefinitionHandle wraps a
                // factory that has already been passed to the registry.
                moduleRegistry.register(singleInstanceFactory)
                j1_2.y(DefinitionHandle(moduleRegistry, singleInstanceFactory), l2)
                return Unit
            }
            7 -> {
                // Opcode 7 adds four root-scope factory definitions for the app-config types:
                // AppConfigRemoteDataSource, AppConfigDataSource and DataCodec through register,
                // in that order, and AppConfigLocalDataSource through e_2.q as the final step.
                val moduleRegistry = p as ModuleRegistry
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                // kind, emptyList and the scope qualifier are read once and shared by every
                // definition in this branch. Opcodes 11 and 16 change secondaryTypes by assigning
                // a new list built with +, which leaves this shared empty list itself untouched.
                val scopeQualifierA = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // A Koin FactoryInstanceFactory runs the definition on every request, so each
                // lookup of AppConfigRemoteDataSource yields a new object instead of a cached one.
                val factoryInstanceFactory = org.koin.core.instance.FactoryInstanceFactory(
                    BeanDefinition(
                        scopeQualifierA,
                        AppConfigRemoteDataSource::class,
                        null,
                        KoinDefinitionFactory(2),
                        kind,
                        emptyList
                    )
                )
                moduleRegistry.register(factoryInstanceFactory)
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AppConfigDataSource::class,
                            null,
                            DefinitionFactory(2),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            DataCodec::class,
                            null,
                            DefinitionFactory2(2, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                val moduleDefinition = DefinitionDispatcher(2)
                val build = BeanDefinition(
                    scopeQualifierA,
                    AppConfigLocalDataSource::class,
                    null,
                    moduleDefinition,
                    kind,
                    emptyList
                )
                // Because this call comes last, all three register calls above have already
                // completed when e_2.q receives the registry.
                androidx.core.view.e_2.q(build, moduleRegistry)
                return Unit
            }
            // Opcode 8 returns whatever FeaturesDataSource.b produces from the ConfigBuilder; this
            // class adds nothing to that result.
            8 -> return FeaturesDataSource.b(p as ConfigBuilder)
            // Opcode 9 negates an Int, so 5 gives -5 and -3 gives 3; Int.MIN_VALUE (-2147483648)
            // has no positive counterpart and wraps back to itself. The result is boxed because
            // invoke returns Any?.
            9 -> return -(p as Int)
            10 -> {
                // Opcode 10 rebuilds a StyleSet from a list holding four saved entries at indices
                // 0 to 3; a list with fewer than four entries throws IndexOutOfBoundsException,
                // and entries past index 3 are ignored. Example: [saved, false, null, saved]
                // yields StyleSet(restored, null, null, restored).
                val list = p as List<Any?>
                // The saver's restore member is cast to a plain one-argument function so each
                // saved entry can be passed as Any?; if it is not such a function, the cast throws
                // before any entry is read.
                val restore = ComposeDefaults.styleSaver.restore as (Any?) -> Any?
                val firstValue = list[0]
                // Both false and null count as an absent style and become null without calling
                // restore; any other value, including 0, is handed to restore and the result is
                // cast to StyleSpec?, which throws if restore returns another type.
                val firstStyle = if (firstValue == false || firstValue == null) null else restore(firstValue) as StyleSpec?
                val secondValue = list[1]
                val secondStyle = if (secondValue == false || secondValue == null) null else restore(secondValue) as StyleSpec?
                val thirdValue = list[2]
                val thirdStyle = if (thirdValue == false || thirdValue == null) null else restore(thirdValue) as StyleSpec?
                val fourthValue = list[3]
                // The four restored values go to StyleSet in list order, so index 0 becomes its
                // first argument and index 3 its fourth; swapping entries in the saved list swaps
                // the styles in the result.
                val fourthStyle = if (fourthValue == false || fourthValue == null) null else restore(fourthValue) as StyleSpec?
                return StyleSet(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }
            11 -> {
                // Opcode 11 adds ServiceContract to a Koin definition's secondary types, so the
                // object it creates can also be resolved as ServiceContract. The + builds a new
                // list that is assigned back; it does not check for duplicates, so applying this
                // branch twice to one definition lists ServiceContract twice.
                val moduleDefinition = p as BeanDefinition<*>
                moduleDefinition.secondaryTypes =
                    moduleDefinition.secondaryTypes + ServiceContract::class
                return Unit
            }
            12 -> {
                // Opcode 12 returns the Context itself when it is an Activity and null otherwise;
                // only the object passed in is checked, so an application context, or a
                // ContextWrapper that wraps an Activity, gives null.
                val context = p as android.content.Context
                return if (context is Activity) context else null
            }
            13 -> {
                // Opcode 13 adds 19 root-scope factory definitions for channels, tags, programs
                // and episodes: 18 go through register in the order listed, and the last,
                // GetEpisodeDetailUseCase, goes to e_2.q after them.
                val moduleRegistry = p as ModuleRegistry
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                val scopeQualifierA = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // Each FactoryInstanceFactory runs its definition only when an instance is
                // requested, so these register calls build none of the listed objects yet; they
                // only add entries in the order shown.
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            ChannelDataSource::class,
                            null,
                            p2_2(9),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            TagResource::class,
                            null,
                            DefinitionFactory(10),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            ProgramRemoteSource::class,
                            null,
                            DefinitionFactory2(8, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            EpisodeRemoteDataSource::class,
                            null,
                            DefinitionDispatcher(8),
                            kind,
                            emptyList
                        )
                    )
                )
                // KeyValueStore and TagRepository are added here alongside the channel sources;
                // like every entry in this branch they use Kind.Factory, so each request gets a
                // new instance rather than a shared one.
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            KeyValueStore::class,
                            null,
                            BindingDispatcher(10),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            TagRepository::class,
                            null,
                            BindingDispatcher2(10, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            PageFetcher::class,
                            null,
                            ModuleDefinition2(5),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            UploadSource::class,
                            null,
                            ModuleDefinition(5, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                // Each definition is keyed by its class, with a null qualifier in the root scope,
                // so another definition for any of these classes under the same scope and
                // qualifier would map to the same key.
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetEpgByDescriptorUseCase::class,
                            null,
                            DefinitionDispatcher2(7, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetChannelsUseCase::class,
                            null,
                            DefinitionDispatcher3(7),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetChannelDetailsUseCase::class,
                            null,
                            y3_2(5),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetTagByIdUseCase::class,
                            null,
                            KoinDefinitions(6),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            PagedEpisodesByTagIdUseCase::class,
                            null,
                            h0_2(9, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            LiveGetEpisodesByTagIdUseCase::class,
                            null,
                            a4_2(8),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetEpisodesByTagIdUseCase::class,
                            null,
                            b_2(10, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetProgramUseCase::class,
                            null,
                            ServiceDefinitions(5),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            LiveGetChannelEpisodesByDateUseCase::class,
                            null,
                            ModuleDefinitions(8, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetChannelEpisodesByDateUseCase::class,
                            null,
                            k_2(8),
                            kind,
                            emptyList
                        )
                    )
                )
                // The closing definition is passed whole to e_2.q instead of register, the same
                // pattern used at the end of opcodes 5, 7, 14 and 24.
                androidx.core.view.e_2.q(
                    BeanDefinition(
                        scopeQualifierA,
                        GetEpisodeDetailUseCase::class,
                        null,
                        KoinDefinitionFactory(9),
                        kind,
                        emptyList
                    ),
                    moduleRegistry
                )
                return Unit
            }
            14 -> {
                // Opcode 14 adds 11 root-scope factory definitions for favorites: the remote
                // source, the repository, and the list, check, add and remove use cases. Ten pass
                // through register in order, and AddFavoriteVodUseCase goes last to e_2.q.
                val moduleRegistry = p as ModuleRegistry
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                val scopeQualifierA = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            FavoriteRemoteDataSource::class,
                            null,
                            DefinitionFactory2(9, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            FavoriteRepository::class,
                            null,
                            BindingDispatcher(11),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetFavoriteArchiveListUseCase::class,
                            null,
                            BindingDispatcher2(11, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetFavoriteVodListUseCase::class,
                            null,
                            ModuleDefinition2(6),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetIsFavoriteUseCase::class,
                            null,
                            ModuleDefinition(6, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            FavoriteUseCase::class,
                            null,
                            DefinitionDispatcher2(8, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            RemoveFavoriteEpisodeUseCase::class,
                            null,
                            DefinitionDispatcher3(8),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            RemoveFavoriteUseCase::class,
                            null,
                            p2_2(10),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AddFavoriteArchiveUseCase::class,
                            null,
                            KoinDefinitionFactory(10),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AddFavoriteEpisodeUseCase::class,
                            null,
                            DefinitionFactory(11),
                            kind,
                            emptyList
                        )
                    )
                )
                // As in opcode 13, the final definition reaches e_2.q only after all ten register
                // calls above have run.
                androidx.core.view.e_2.q(
                    BeanDefinition(
                        scopeQualifierA,
                        AddFavoriteVodUseCase::class,
                        null,
                        DefinitionDispatcher(9),
                        kind,
                        emptyList
                    ),
                    moduleRegistry
                )
                return Unit
            }
            // Opcode 15 returns a ProgramItemData's id unchanged; a p of any other type throws
            // ClassCastException.
            15 -> return (p as ProgramItemData).id
            16 -> {
                // Opcode 16 works like opcode 11 with DownloadFlowProvider as the added secondary
                // type; the same new-list assignment applies, and repeated calls add repeated
                // entries.
                val moduleDefinition = p as BeanDefinition<*>
                moduleDefinition.secondaryTypes =
                    moduleDefinition.secondaryTypes + DownloadFlowProvider::class
                return Unit
            }
            17 -> {
                // Opcode 17 casts p to CreationExtras only to check its type; the value returned
                // comes from a_2.a_3() alone and does not depend on the extras passed.
                val bundle = p as CreationExtras
                return androidx.navigation.fragment.a_2.a_3()
            }
            18 -> {
                // Opcode 18 accepts an f_2 from the Ktor client engine package and returns Unit
                // without changing it; only the cast can fail.
                val config = p as io.ktor.client.engine.f_2
                return Unit
            }
            19 -> {
                // Opcode 19 changes the OkHttpClient builder in place, setting i and j to false
                // and f to true, then returns Unit, so the caller keeps using the same builder
                // object with these three fields overwritten.
                val builder = p as OkHttpClient.a_2
                builder.i = false
                builder.j = false
                builder.f = true
                return Unit
            }
            20 -> {
                // Opcode 20 adds the ads definitions: seven factories through register (data
                // source, repository, the live, archive and home banner use cases, BannerUseCase
                // and AdEventUseCase), then AdIdentifier through a_2.t as the last step.
                val moduleRegistry = p as ModuleRegistry
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                val scopeQualifierA = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AdsDataSource::class,
                            null,
                            KoinDefinitionFactory(12),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AdsRepository::class,
                            null,
                            DefinitionFactory(13),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetLiveBannerUseCase::class,
                            null,
                            DefinitionFactory2(10, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetArchiveBannerUseCase::class,
                            null,
                            DefinitionDispatcher(11),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetHomeBannerUseCase::class,
                            null,
                            BindingDispatcher(13),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            BannerUseCase::class,
                            null,
                            BindingDispatcher2(13, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            AdEventUseCase::class,
                            null,
                            ModuleDefinition2(8),
                            kind,
                            emptyList
                        )
                    )
                )
                // AdIdentifier is marked Kind.Singleton, unlike the seven factories above, and its
                // definition goes to a_2.t rather than to e_2.q as in the other module branches.
                androidx.compose.ui.graphics.a_2.t(
                    BeanDefinition(
                        scopeQualifierA,
                        AdIdentifier::class,
                        null,
                        ModuleDefinition(8, 0),
                        Kind.Singleton,
                        emptyList
                    ),
                    moduleRegistry
                )
                return Unit
            }
            21 -> {
                // Opcode 21 only checks that p is a ChannelKidsItemData and returns Unit.
                val itemData = p as ChannelKidsItemData
                return Unit
            }
            // Opcode 22 returns the character count of a CharSequence as a boxed Int, so "abc"
            // gives 3.
            22 -> return (p as CharSequence).length
            // Opcode 23 returns a BannerCardItemData's itemId as it is.
            23 -> return (p as BannerCardItemData).itemId
            24 -> {
                // Opcode 24 adds the watched-videos definitions: seven factories through register,
                // from LibraryRemoteSource to GetScansPagingUseCase, then WatchedVideosViewModel
                // to e_2.q last.
                val moduleRegistry = p as ModuleRegistry
                val kind = Kind.Factory
                val emptyList = emptyList<KClass<Any>>()
                val scopeQualifierA = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            LibraryRemoteSource::class,
                            null,
                            KoinDefinitionFactory(18),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            MyVideosRepository::class,
                            null,
                            DefinitionFactory(19),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            ScansPagerFactory::class,
                            null,
                            DefinitionFactory2(19, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetVodWatchedListUseCase::class,
                            null,
                            DefinitionDispatcher(20),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetKidsWatchedListUseCase::class,
                            null,
                            BindingDispatcher(21),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            WatchedPagedFlowProvider::class,
                            null,
                            BindingDispatcher2(21, 0),
                            kind,
                            emptyList
                        )
                    )
                )
                moduleRegistry.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            scopeQualifierA,
                            GetScansPagingUseCase::class,
                            null,
                            ModuleDefinition2(14),
                            kind,
                            emptyList
                        )
                    )
                )
                // WatchedVideosViewModel's definition carries Kind.Factory and a null qualifier,
                // like the seven definitions above; only the call that receives it differs.
                androidx.core.view.e_2.q(
                    BeanDefinition(
                        scopeQualifierA,
                        WatchedVideosViewModel::class,
                        null,
                        ModuleDefinition(13, 0),
                        kind,
                        emptyList
                    ),
                    moduleRegistry
                )
                return Unit
            }
            else -> {
                // Every opcode not matched above, whether negative or above 24, lands here and,
                // like opcode 1, only casts p to z0_2.a_2 and returns Unit; an out-of-range opcode
                // therefore fails only when p has the wrong type.
                val scope = p as androidx.compose.ui.layout.z0_2.a_2
                return Unit
            }
        }
    }
}
