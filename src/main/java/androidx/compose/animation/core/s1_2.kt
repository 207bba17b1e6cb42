/*
 * Implements a single one-argument function whose behaviour is fixed by the integer a given at
 * construction. invoke switches on a and runs one self-contained branch on its argument. Some
 * branches are small adapters: they unpack a Long into two Ints, turn a String-keyed map into an
 * Int-keyed one, format a key/value pair, or read an id off an item. Others write flags on a
 * builder, and several register Koin BeanDefinitions on the module passed in. No state is shared
 * between branches or calls; a is the only field, so an instance always takes the same branch, and
 * the argument must have the type that branch casts to.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.lazy.grid.n0_2
import androidx.compose.foundation.pager.b_2
import androidx.compose.foundation.text.p2_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.v0_2
import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.material.y3_2
import androidx.compose.runtime.snapshots.u_2
import androidx.compose.ui.layout.z0_2
import androidx.core.view.e_2
import androidx.paging.g_2
import channelplaylist.ChannelPlaylistRepository
import co.cytadex.base.BaseFragment
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.sandbox.CachingAndroid
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSource
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSource
import com.jalvatec.kmp.editorial.data.source.ChannelPlaylistRemoteSource
import com.jalvatec.kmp.editorial.data.source.EditorialDataSource
import com.jalvatec.kmp.editorial.domain.usecase.ClipsFlow
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ComponentFilterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetClipsUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ScheduleSelectorUseCase
import com.jalvatec.kmp.editorial.domain.usecase.SeparatorRemovalUseCase
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStore
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewModel
import com.jalvatec.kmp.editorial.presentation.kidsspace.KidsSpacePageViewModel
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import app.editorial.component.Component
import app.editorial.component.ComponentAdsBanner
import melnenia.MelneNiaRepository
import melnenia.DeleteMelneNiaUseCase
import melnenia.GetAllProgramLocalContinueWatchesUseCase
import melnenia.GetAllVodLocalContinueWatchesUseCase
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaByMotherContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import melnenia.MyVideosRepository
import melnenia.RemoveExpiredContinueWatchesUseCase
import melnenia.SaveMelneNiaUseCase
import pribenix.data.remote.MelneNiaRemoteSource
import app.datetime.PersianDateFormatter
import definitions.DefinitionDispatcher
import definitions.DefinitionDispatcher2
import app.di2.DefinitionDispatcher3
import app.di2.DefinitionFactory
import app.di2.DefinitionFactory2
import app.di2.KoinDefinitionFactory
import app.di2.KoinDefinitions
import app.di2.ModuleDefinition
import app.di2.ModuleDefinitions
import app.di2.ServiceDefinitions
import editorial.EditorialPagingRepository
import factories.BindingFactory
import factories.FactoryDispatcher
import factories.ProviderFactory
import io.ktor.client.plugins.t_2
import app.myvideos.model.WatchedVideos
import net.jalvatec.commons.designsystem.newDs.components.banner.circle.item.BannerCircleItemData
import org.koin.core.definition.Kind
import product.MelneNiaLocalDataSource
import utility.MelneNiaConfigProvider
import kotlin.Pair

/**
 * Runs one of several merged lambda bodies, chosen by [a].
 */
class s1_2(@JvmField val a: Int) : (Any?) -> Any? {
    /**
     * The when is the return value, so each branch's last expression is the result, and branches
     * ending in Unit are used only for their side effects. Every branch starts by casting p1, so
     * calling an instance with an argument of the wrong type, or null where a non-null type is
     * cast, throws instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                // The lambda's own return value is dropped, so callers of this branch always get
                // Unit.
                val lambda = p1 as () -> Any?
                lambda.invoke()
                Unit
            }
            1 -> {
                // packed1.a holds two 32-bit values in one Long: the high half becomes x and the
                // low half becomes y.
                val packed1 = p1 as r1.m_2
                val packed2 = packed1.a
                // Shifting right by 32 and then calling toInt keeps the upper 32 bits; for
                // 0x0000000300000005 this gives x = 3.
                val x = (packed2 shr 32).toInt()
                // toInt keeps only the low 32 bits, so the same value gives y = 5. A low half of
                // 0xFFFFFFFF gives y = -1, because the bits are read as a signed Int.
                val y = packed2.toInt()

                // The two halves are passed to l_2 in x, y order, matching how they were unpacked;
                // swapping the arguments would swap the halves.
                l_2(x, y)
            }
            2 -> {
                val drawScope = p1 as s0.b_2
                // z1 is called only for its effect; whatever it returns is replaced by Unit.
                drawScope.z1()
                Unit
            }
            3 -> {
                // p1 is cast to v0_2 but held through its i_2 type, so only i_2 members are read
                // below.
                val selection: i_2 = p1 as v0_2
                // selection.a() may return null, so its value is narrowed with toInt only after
                // the null check.
                val start = selection.a()

                // A null start ends the branch with null, so the caller must handle a null result
                // for this value of a.
                if (start != null) {
                    val startInt = start.toInt()
                    val end = selection.f
                    val d = f1.d0_2.c
                    val endInt = end.toInt()
                    // The second argument is start minus end as Ints; with start 7 and end 3 it is
                    // 4.
                    val item = androidx.compose.ui.text.input.h(0, startInt - endInt)
                    return item
                }
                return null
            }
            4 -> {
                val map = p1 as Map<*, *>
                // A fresh u_2 is filled on each call, and the input map is only read, so the
                // caller's map is left as it was.
                val result = u_2<Int, Boolean>()
                for ((key, value) in map.entries) {
                    val kStr = key as String
                    // toInt throws NumberFormatException for a non-numeric key such as "a", and a
                    // non-String key fails the cast, so one bad entry aborts the whole conversion.
                    val k = kStr.toInt()
                    // Keys such as "3" and "03" both parse to 3, so the one seen later in
                    // iteration order overwrites the earlier. A null value fails the cast to
                    // non-null Boolean.
                    result.put(k, value as Boolean)
                }
                return result
            }
            5 -> {
                val builder = p1 as zz.c_2
                // The result of GBSDKBuilder.a for the builder is returned as this branch's value.
                GBSDKBuilder.a(builder)
            }
            6 -> {
                val builder = p1 as t_2
                // Only field a is written; every other field of the builder keeps the value it
                // arrived with.
                builder.a = false
                Unit
            }
            7 -> {
                val value = p1 as Int
                // The Int is passed straight to o1.h and its result is returned; a null or non-Int
                // argument fails the cast first.
                o1.h(value)
            }
            8 -> {
                val destination = p1 as g6.z_2
                // Only g6.a0_2 destinations produce a value, namely j applied to destination.g.c;
                // every other g6.z_2 yields null.
                if (destination is g6.a0_2) destination.j(destination.g.c) else null
            }
            9 -> {
                val scope = p1 as zz.c_2
                // Returns whatever CachingAndroid.a returns for the scope.
                CachingAndroid.a(scope)
            }
            10 -> {
                // The thirteen definitions that follow all use the root scope qualifier, no name,
                // Kind.Factory and an empty list of secondary types. In Koin this means every
                // lookup of one of these classes runs its factory lambda and builds a new
                // instance.
                val module = p1 as u70.a_2
                val factoryLambda = DefinitionDispatcher2(9)
                // Each factory definition here is wrapped by s70.a_2 before module.b receives it;
                // the singleton at the end of this branch goes through a different call.
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            MelneNiaRemoteSource::class,
                            null,
                            factoryLambda,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda1 = h0_2(11)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            MelneNiaRepository::class,
                            null,
                            factoryLambda1,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda2 = a4_2(10)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            MyVideosRepository::class,
                            null,
                            factoryLambda2,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda3 = b_2(12)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetAllProgramLocalContinueWatchesUseCase::class,
                            null,
                            factoryLambda3,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // GetAllProgramLocalContinueWatchesUseCase above and
                // GetAllVodLocalContinueWatchesUseCase here are separate definitions, so each
                // class resolves through its own factory lambda.
                val factoryLambda4 = ServiceDefinitions(7)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetAllVodLocalContinueWatchesUseCase::class,
                            null,
                            factoryLambda4,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda5 = DefinitionDispatcher(10)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetMelneNiaByContentIdUseCase::class,
                            null,
                            factoryLambda5,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda6 = BindingFactory(12)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetMelneNiaByMotherContentIdUseCase::class,
                            null,
                            factoryLambda6,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda7 = ProviderFactory(12)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetMelneNiaRemoteUseCase::class,
                            null,
                            factoryLambda7,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda8 = FactoryDispatcher(7)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            RemoveExpiredContinueWatchesUseCase::class,
                            null,
                            factoryLambda8,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda9 = ModuleDefinition(7)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            IspCostChecker::class,
                            null,
                            factoryLambda9,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda10 = DefinitionDispatcher3(9)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            SaveMelneNiaUseCase::class,
                            null,
                            factoryLambda10,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val factoryLambda11 = p2_2(11)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            DeleteMelneNiaUseCase::class,
                            null,
                            factoryLambda11,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // Koin looks definitions up by class when they are requested, so
                // MelneNiaLocalDataSource can be registered after the types declared above it.
                val factoryLambda12 = y3_2(6)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            MelneNiaLocalDataSource::class,
                            null,
                            factoryLambda12,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // d2 is the factory lambda for the singleton below; in Koin a Kind.Singleton runs
                // its lambda once, on the first lookup, and returns the cached instance after
                // that.
                val d2 = KoinDefinitions(8)
                // MelneNiaConfigProvider is the only Kind.Singleton in this branch, so one
                // shared instance exists per Koin container. Any factory here that depends on it
                // receives that same instance.
                val melneNiaConfigProvider = MelneNiaConfigProvider::class
                // An empty secondary-type list binds the singleton only under
                // MelneNiaConfigProvider itself; in Koin, a lookup by some other type it
                // implements would not find this definition.
                val listEmpty = emptyList<Nothing>()
                val definition = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    melneNiaConfigProvider,
                    null,
                    d2,
                    Kind.Singleton,
                    listEmpty
                )
                val t_definition = definition
                // Unlike the factories above, this definition is not wrapped by s70.a_2 and passed
                // to module.b; it is handed to androidx.compose.ui.graphics.a_2.t together with
                // the module.
                androidx.compose.ui.graphics.a_2.t(t_definition, module)
                return Unit
            }
            11 -> {
                // checkNotNull throws IllegalStateException when p1 is null; any non-null argument
                // passes, and the branch returns Unit.
                checkNotNull(p1)
                Unit
            }
            12 -> {
                val destination = p1 as g6.z_2
                // destination.c may be null, which short-circuits the check to null before
                // parent.g is read.
                val parent = destination.c
                // The parent is returned only when its g.c equals destination.b.e; a non-null
                // parent that fails this comparison also yields null.
                if (parent != null && (parent.g.c == destination.b.e)) parent else null
            }
            13 -> {
                val pair = p1 as Pair<*, *>
                // The first element must be a String or the cast throws; the second element may be
                // anything, including null.
                val key = pair.first as String
                val value = pair.second

                // Pair("page", 2) gives "page=2", while Pair("flag", null) gives just "flag" with
                // no trailing equals sign. Non-null values are rendered through their toString.
                if (value != null) {
                    "$key=$value"
                } else {
                    key
                }
            }
            14 -> {
                val vodEpisode = p1 as WatchedVideos
                // Maps a WatchedVideos item to its contentId.
                vodEpisode.contentId
            }
            15 -> {
                val component = p1 as Component
                // The is check is true for ComponentAdsBanner and any subclass of it, and false
                // for every other Component; a null argument fails the cast first.
                component is ComponentAdsBanner
            }
            16 -> {
                val builder = p1 as g_2
                Unit
            }
            17 -> {
                val builder = p1 as g_2
                Unit
            }
            18 -> {
                // Registers one definition, PersianDateFormatter, as a Kind.Singleton in the root
                // scope, so every lookup in the same Koin container gets one shared formatter.
                val koinApp1 = p1 as u70.a_2

                val factoryLambda = DefinitionDispatcher(18)
                val persianDateFormatterClass = PersianDateFormatter::class
                val qualifier1 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val kind1 = Kind.Singleton
                val listEmpty2 = emptyList<Nothing>()
                val definition2 = org.koin.core.definition.BeanDefinition(
                    qualifier1,
                    persianDateFormatterClass,
                    null,
                    factoryLambda,
                    kind1,
                    listEmpty2
                )

                // As with the singleton in branch 10, this definition goes to
                // androidx.compose.ui.graphics.a_2.t with the module rather than through s70.a_2
                // and module.b.
                androidx.compose.ui.graphics.a_2.t(definition2, koinApp1)
                Unit
            }
            19 -> {
                val itemData = p1 as BannerCircleItemData
                // Maps a BannerCircleItemData to its id.
                itemData.id
            }
            20 -> {
                // Registers SignInRemoteSource, OtpRemoteSource and PasswordRemoteSource, all
                // Kind.Factory in the root scope. qualifier1, kind1 and listEmpty2 are shared by
                // all three definitions, so changing one of them changes all three.
                val module = p1 as u70.a_2
                val factoryLambda13 = DefinitionDispatcher(21)
                val signInRemoteSourceClass = SignInRemoteSource::class
                val qualifier1 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val kind1 = Kind.Factory
                val listEmpty2 = emptyList<Nothing>()
                val definition2 = org.koin.core.definition.BeanDefinition(
                    qualifier1,
                    signInRemoteSourceClass,
                    null,
                    factoryLambda13,
                    kind1,
                    listEmpty2
                )

                val koinDefinition = s70.a_2(definition2)

                module.b(koinDefinition)

                val factoryLambda14 = BindingFactory(22)
                val otpRemoteSourceClass = OtpRemoteSource::class

                val definition3 = org.koin.core.definition.BeanDefinition(
                    qualifier1,
                    otpRemoteSourceClass,
                    null,
                    factoryLambda14,
                    kind1,
                    listEmpty2
                )
                val koinDefinition2 = s70.a_2(definition3)

                module.b(koinDefinition2)


                val factoryLambda15 = ProviderFactory(23)
                val passwordRemoteSourceClass = PasswordRemoteSource::class
                val definition5 = org.koin.core.definition.BeanDefinition(
                    qualifier1,
                    passwordRemoteSourceClass,
                    null,
                    factoryLambda15,
                    kind1,
                    listEmpty2
                )
                // The last definition is passed to e_2.q together with the module, while the first
                // two are wrapped by s70.a_2 and handed to module.b.
                e_2.q(definition5, module)
                return Unit
            }
            21 -> {
                val builder = p1 as zz.c_2
                // Fixed values are written to seven fields: e, d, g, c and a become true, and j
                // and b become false. Whatever the builder held in these fields before is
                // overwritten on every call.
                builder.e = true
                builder.d = true
                builder.g = true
                builder.c = true
                builder.j = false
                builder.a = true
                builder.b = false

                return Unit
            }
            22 -> {
                val builder = p1 as z0_2.a_2?
                Unit
            }
            else -> {
                // Koin modules registration lambda
                val module = p1 as u70.a_2
                // Every a outside 0 to 22 lands here, including negative values. This branch
                // registers the editorial types in the root scope with no name: data sources and
                // repositories first, then the use cases, the parental-control pair and finally
                // the view models.
                val factoryLambda = h0_2(23)
                module.b(
                    s70.a_2(
                        org.koin.core.definition.BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            EditorialDataSource::class,
                            null,
                            factoryLambda,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // EditorialPagingRepository, like every definition in this branch except
                // ParentalControlManager, is Kind.Factory, so each lookup builds a new instance.
                val factoryLambda1 = ProviderFactory(26)
                val editorialPagingRepositoryClass = EditorialPagingRepository::class
                val definition1 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    editorialPagingRepositoryClass,
                    null,
                    factoryLambda1,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition1))

                val factoryLambda2 = a4_2(19)
                val channelPlaylistRemoteSourceClass = ChannelPlaylistRemoteSource::class
                val definition2 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    channelPlaylistRemoteSourceClass,
                    null,
                    factoryLambda2,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition2))

                val factoryLambda3 = b_2(21)
                val channelPlaylistRepositoryClass = ChannelPlaylistRepository::class
                val definition3 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    channelPlaylistRepositoryClass,
                    null,
                    factoryLambda3,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition3))

                // Register ComponentConverterUseCase
                val factoryLambda4 = ServiceDefinitions(14)
                val componentConverterUseCaseClass = ComponentConverterUseCase::class
                val definition4 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    componentConverterUseCaseClass,
                    null,
                    factoryLambda4,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition4))

                // Register EditorialRowTransformer
                val factoryLambda5 = ModuleDefinitions(17)
                val editorialRowTransformerClass = EditorialRowTransformer::class
                val definition5 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    editorialRowTransformerClass,
                    null,
                    factoryLambda5,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition5))

                // Register ComponentFilterUseCase
                val factoryLambda6 = k_2(22)
                val componentFilterUseCaseClass = ComponentFilterUseCase::class
                val definition6 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    componentFilterUseCaseClass,
                    null,
                    factoryLambda6,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition6))

                // Register SeparatorRemovalUseCase
                val factoryLambda7 = n0_2(19)
                val separatorRemovalUseCaseClass = SeparatorRemovalUseCase::class
                val definition7 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    separatorRemovalUseCaseClass,
                    null,
                    factoryLambda7,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition7))

                // Register GetLogicListUseCase
                val factoryLambda8 = KoinDefinitionFactory(22)
                val getLogicListUseCaseClass = GetLogicListUseCase::class
                val definition8 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    getLogicListUseCaseClass,
                    null,
                    factoryLambda8,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition8))

                // Register ClipsFlow
                val factoryLambda9 = DefinitionFactory(22)
                val base2GetClipsUseCaseClass = ClipsFlow::class
                val definition9 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    base2GetClipsUseCaseClass,
                    null,
                    factoryLambda9,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition9))

                // Register PageContentLoader
                val factoryLambda10 = DefinitionFactory2(21)
                val pageContentLoaderClass = PageContentLoader::class
                val definition10 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    pageContentLoaderClass,
                    null,
                    factoryLambda10,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition10))

                // Register PageContentUseCase
                val factoryLambda11 = DefinitionDispatcher(24)
                val pageContentUseCaseClass = PageContentUseCase::class
                val definition11 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    pageContentUseCaseClass,
                    null,
                    factoryLambda11,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition11))

                // GetLogicListFlowUseCase is registered separately from GetLogicListUseCase, so
                // each class resolves through its own factory lambda.
                val factoryLambda12 = BindingFactory(25)
                val getLogicListFlowUseCaseClass = GetLogicListFlowUseCase::class
                val definition12 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    getLogicListFlowUseCaseClass,
                    null,
                    factoryLambda12,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition12))

                // Register ContentLoader
                val factoryLambda13 = ProviderFactory(27)
                val contentLoaderClass = ContentLoader::class
                val definition13 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    contentLoaderClass,
                    null,
                    factoryLambda13,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition13))

                // Register GetChannelPlaylistsUseCase
                val factoryLambda14 = FactoryDispatcher(18)
                val getChannelPlaylistsUseCaseClass = GetChannelPlaylistsUseCase::class
                val definition14 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    getChannelPlaylistsUseCaseClass,
                    null,
                    factoryLambda14,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition14))

                // Register ScheduleSelectorUseCase
                val factoryLambda15 = ModuleDefinition(17)
                val scheduleSelectorUseCaseClass = ScheduleSelectorUseCase::class
                val definition15 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    scheduleSelectorUseCaseClass,
                    null,
                    factoryLambda15,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition15))

                // Register ParentalControlStore
                val factoryLambda16 = DefinitionDispatcher2(22)
                val parentalControlStoreClass = ParentalControlStore::class
                val definition16 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    parentalControlStoreClass,
                    null,
                    factoryLambda16,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition16))

                // Register ParentalControlManager
                val factoryLambda17 = DefinitionDispatcher3(21)
                // Kind.Singleton means Koin builds one ParentalControlManager per container and
                // returns that same instance to every caller.
                val parentalControlManagerClass = ParentalControlManager::class
                val definition17 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    parentalControlManagerClass,
                    null,
                    factoryLambda17,
                    Kind.Singleton,
                    emptyList()
                )
                // The singleton is wrapped by s70.e_2, not by s70.a_2 as the factory definitions
                // in this branch are, before module.b receives it.
                module.b(s70.e_2(definition17))

                // Register GetConductorByDateUseCase
                val factoryLambda18 = DefinitionDispatcher(23)
                val getConductorByDateUseCaseClass = GetConductorByDateUseCase::class
                val definition18 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    getConductorByDateUseCaseClass,
                    null,
                    factoryLambda18,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition18))

                // Register GetClipsUseCase
                val factoryLambda19 = BindingFactory(24)
                val getClipsUseCaseClass = GetClipsUseCase::class
                val definition19 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    getClipsUseCaseClass,
                    null,
                    factoryLambda19,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition19))

                // Register HomeViewModel
                val factoryLambda20 = FactoryDispatcher(17)
                val homeViewModelClass = HomeViewModel::class
                val definition20 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    homeViewModelClass,
                    null,
                    factoryLambda20,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition20))

                // Register HomeSpaceViewModel
                val factoryLambda21 = ModuleDefinition(16)
                val homeSpaceViewModelClass = HomeSpaceViewModel::class
                val definition21 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    homeSpaceViewModelClass,
                    null,
                    factoryLambda21,
                    Kind.Factory,
                    emptyList()
                )
                module.b(s70.a_2(definition21))

                // Register SpacePageViewModel
                val factoryLambda22 = DefinitionDispatcher2(21)
                val spacePageViewModelClass = SpacePageViewModel::class
                // kind1 and listEmpty2 are declared here and reused by every remaining view-model
                // definition, so all of them stay Kind.Factory with no secondary types unless
                // kind1 is changed.
                val kind1 = Kind.Factory
                val listEmpty2 = emptyList<Nothing>()
                val definition22 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    spacePageViewModelClass,
                    null,
                    factoryLambda22,
                    kind1,
                    listEmpty2
                )
                module.b(s70.a_2(definition22))

                // Register KidsHomeViewModel
                val factoryLambda23 = DefinitionDispatcher3(20)
                val kidsHomeViewModelClass = KidsHomeViewModel::class
                val definition23 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    kidsHomeViewModelClass,
                    null,
                    factoryLambda23,
                    kind1,
                    listEmpty2
                )
                module.b(s70.a_2(definition23))

                // Register KidsParentalBottomSheetViewModel
                val d2 = p2_2(25)
                val kidsParentalBottomSheetViewModelClass = KidsParentalBottomSheetViewModel::class
                val definition24 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    kidsParentalBottomSheetViewModelClass,
                    null,
                    d2,
                    kind1,
                    listEmpty2
                )
                module.b(s70.a_2(definition24))

                // Register KidsSpacePageViewModel
                val factoryLambda24 = y3_2(17)
                val kidsSpacePageViewModelClass = KidsSpacePageViewModel::class
                val definition25 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    kidsSpacePageViewModelClass,
                    null,
                    factoryLambda24,
                    kind1,
                    listEmpty2
                )
                module.b(s70.a_2(definition25))

                // Register KidsChannelsViewModel
                val factoryLambda25 = KoinDefinitions(22)
                val kidsChannelsViewModelClass = KidsChannelsViewModel::class
                val definition26 = org.koin.core.definition.BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    kidsChannelsViewModelClass,
                    null,
                    factoryLambda25,
                    kind1,
                    listEmpty2
                )
                // The final definition goes through e_2.q with the module, as the last one in
                // branch 20 does, rather than through s70.a_2 and module.b.
                e_2.q(definition26, module)

                Unit
            }
        }
    }

    /**
     * The fragment argument is not stored; only i is kept, and it becomes a, which chooses the
     * branch that invoke runs.
     */
    constructor(fragment: BaseFragment, i: Int) : this(i)
}
