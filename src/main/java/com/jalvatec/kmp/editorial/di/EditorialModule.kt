package com.jalvatec.kmp.editorial.di

import net.jalvatec.features.home.liveevent.BaseLiveEventViewModel
import app.datetime.PersianDateFormatter as DateFormatter
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.editorial.data.repository.EditorialRepositoryImpl
import com.jalvatec.kmp.editorial.data.source.EditorialDataSource
import com.jalvatec.kmp.editorial.data.source.EditorialRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.usecase.ComponentFilter
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetPageUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetSpaceUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.domain.usecase.VodContentPagingUseCaseImpl
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import net.jalvatec.features.home.homespace.HomeSpaceNavArgs
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import com.jalvatec.kmp.editorial.presentation.kidsspace.KidsSpacePageViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverter
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ComponentFilterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ViewComponentFilter
import android.os.Bundle
import editorial.EditorialPagingRepository
import co.cytadex.general.network.NetworkBroadcastManager
import co.cytadex.general.network.NetworkMonitor
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlLocalDataSourceImpl
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.jalvatec.kmp.editorial.data.repository.ChannelPlaylistRepositoryImpl
import com.jalvatec.kmp.editorial.data.source.ChannelPlaylistRemoteSource
import com.jalvatec.kmp.editorial.data.source.ChannelPlaylistRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.usecase.ActiveScheduleSelector
import com.jalvatec.kmp.editorial.domain.usecase.ContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.ScheduleSelectorUseCase
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewModel
import repository.ChannelPlaylistRepository
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCaseImpl
import pribenix.domain.implementation.GetAllKidsLocalContinueWatchesUseCaseImpl
import product.ContentMetaLoader
import product.RequestLoader
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionViewModel
import org.koin.core.module.dsl.viewModel

/**
 * Koin module for Editorial Feature dependencies.
 */
val editorialModule =
    module {
        // Data Sources
        factory<EditorialDataSource> {
            // The network client is looked up by this name, so it must be registered under the
            // same qualifier. Without the qualifier, the plain lookup would not find that
            // definition.
            EditorialRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER")), get())
        }

        // Repositories
        factory<EditorialPagingRepository> { EditorialRepositoryImpl(get()) }

        // UseCases
        // Every definition here is a factory, so each injection builds a new instance and nothing
        // is shared between callers.
        factory<GetLogicListUseCase> {
            GetHomeUseCaseImpl(get(), get(), get<DateFormatter>(), get(named(TWDispatchers.IO)))
        }
        factory<GetLogicListFlowUseCase> { VodContentPagingUseCaseImpl(get()) }
        factory<EditorialRowTransformer> { ComponentFilter() }
        factory<GetConductorByDateUseCase> { GetConductorByDateUseCaseImpl(get(), get<DateFormatter>()) }
        factory<PageContentLoader> {
            GetSpaceUseCaseImpl(get(), get(), get(), get<DateFormatter>(), get(named(TWDispatchers.IO)), get())
        }
        factory<PageContentUseCase> {
            GetPageUseCaseImpl(get(), get(), get(), get<DateFormatter>(), get(named(TWDispatchers.IO)), get())
        }

        // ViewModels
        factory {
            // As a factory, each request creates a separate HomeViewModel, so two screens never
            // share its state.
            HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory { params ->
            // The slug is passed as a parameter when the view model is requested, or creation
            // fails.
            HomeSpaceViewModel(params.getOrNull<HomeSpaceNavArgs>()?.spaceName.orEmpty(), get(), get(), get(), get())
        }
        factory { params ->
            // Like HomeSpaceViewModel, this needs a String slug at request time.
            // The page's screen hands over its arguments: the page from the space's menu, or a page link's payload.
            val page = params.getOrNull<String>() ?: params.getOrNull<Bundle>()?.run { getString("SPACE_NAME_EN") ?: getString("payload") }
            SpacePageViewModel(page.orEmpty(), get(), get(), get(), get())
        }

        // The live-event page: the page named by its link's payload.
        viewModel { params -> BaseLiveEventViewModel(params.getOrNull<Bundle>()?.getString("payload"), get(), get(), get(), get(), get(), get()) }

        // The home screens' network listener: each screen gets its own and unregisters it.
        // The kids' watched row of a space, from the local continue-watching table.
        factory<GetKidsWatchedListUseCase> {
            GetKidsWatchedListUseCaseImpl(GetAllKidsLocalContinueWatchesUseCaseImpl(get(), get(named(TWDispatchers.Default))))
        }
        factory<NetworkMonitor> { NetworkBroadcastManager(get(), CoroutineScope(Dispatchers.Default)) }

        // Kids mode and its parental-control settings, kept in the app's DataStore.
        factory<ParentalControlStore> { ParentalControlLocalDataSourceImpl(get()) }
        factory { ParentalControlManager(get(), get()) }

        // The kids space page: its rows as kids rows, within the parental or the configured age.
        factory<ComponentConverterUseCase> { ComponentConverter() }
        factory<ComponentFilterUseCase> { ViewComponentFilter() }
        factory { params ->
            // The screen hands over its arguments; the space to show is their SPACE_NAME_EN, or a kids link's payload.
            KidsSpacePageViewModel(params.getOrNull<Bundle>()?.run { getString("SPACE_NAME_EN") ?: getString("payload") } ?: "kids", get(), get(), get(), get(), get(), get())
        }
        // The kids home: the kids space and its pages by age.
        factory { KidsHomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // The parental sheet: whether it opens on the question, and the restriction it is for (p2_2's definition).
        viewModel { params -> KidsParentalBottomSheetViewModel(params.get(), params.getOrNull()) }
        // The kids channels: the channel playlists of a tag, one playlist's detail and the schedule on now.
        factory<ChannelPlaylistRemoteSource> { ChannelPlaylistRemoteSourceImpl(get(qualifier = named("KMP_NETWORK_QUALIFIER"))) }
        factory<ChannelPlaylistRepository> { ChannelPlaylistRepositoryImpl(get()) }
        factory<ContentLoader> { GetChannelPlaylistUseCaseImpl(get()) }
        factory<GetChannelPlaylistsUseCase> { GetChannelPlaylistsUseCaseImpl(get()) }
        // The collection sheet: a tag's products (first page) and its playlists.
        factory<RequestLoader> { ContentMetaLoader(get()) }
        viewModel { CollectionViewModel(get(), get()) }
        factory<ScheduleSelectorUseCase> { ActiveScheduleSelector() }
        factory { KidsChannelsViewModel(get(), get()) }
    }
