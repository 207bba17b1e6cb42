/*
 * Declares a Koin module that wires the product, actor, tag and program screens. Network data
 * sources are built from the client registered under "KMP_NETWORK_QUALIFIER", repositories wrap
 * those sources, use cases wrap repositories, and ViewModels take the use cases. Every binding is
 * a factory, so each lookup builds a fresh object graph and shares no instance with earlier
 * lookups. Arguments inside a lambda are resolved only when that lambda runs, so the order of
 * declarations here does not matter, but every requested type must be registered in some loaded
 * module.
 */
package com.jalvatec.kmp.product.di

import app.movie.model.Actor
import app.tiyam.TiyamRepository
import app.userinfo.UserInfoProvider
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.repository.NasehRepositoryImpl
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.domain.useCase.DislikeVoteUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.LikeVoteUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.UpdateEpisodesWithMelneNiaUseCaseImpl
import net.jalvatec.common.dispatchers.TWDispatchers
import product.ContentFetcher
import product.EpisodeWatchSource
import product.KeyFetcher
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSource
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.GetActorUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetPlayButtonTypeUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetRelatedUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetSerialUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import com.jalvatec.kmp.DefaultPageSizeConfig
import com.jalvatec.kmp.PageSizeConfig
import melnenia.GetMelneNiaByMotherContentIdUseCase
import pribenix.domain.implementation.GetMelneNiaByMotherContentIdUseCaseImpl
import com.jalvatec.kmp.product.presentation.ActorViewModel
import com.jalvatec.kmp.product.presentation.EkranViewModel
import com.jalvatec.kmp.product.presentation.ProductViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.datetime.PersianDateFormatter
import app.program.remote.ProgramRemoteSource
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCaseImpl
import com.jalvatec.kmp.program.data.repository.ProgramRepositoryImpl
import com.jalvatec.kmp.program.data.source.ProgramRemoteDataSource
import com.jalvatec.kmp.program.data.source.ProgramRemoteSourceImpl
import com.jalvatec.kmp.program.domain.usecase.*
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import pribenix.domain.implementation.GetAllProgramLocalContinueWatchesUseCaseImpl
import product.ItemFetcher
import product.ListFetcher
import product.ResultFetcher
import product.RequestHandler
import product.TagFetcher
import product.TextLoader
import productrepository.NasehRepository
import repository.ProductRepository
import product.ProductPagingSource
import com.jalvatec.kmp.product.domain.useCase.GetProductsByTagUseCaseImpl
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel

val productModule = module {

    // The qualifier selects one named network client definition, so that client must be registered
    // under exactly this name.
    factory<NasehRemoteDataSource> { NasehRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<TiyamDataSource> { TiyamRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    
    factory<KandooProductRemoteDataSource> { KandooProductRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }

    // Each repository gets the remote data source of its constructor's parameter type through
    // get(). Because those sources are factories, two repositories never share one source
    // instance.
    factory<ProductRepository> { KandooProductRepositoryImpl(get()) }
    factory<NasehRepository> { NasehRepositoryImpl(get()) }
    factory<TiyamRepository> { TiyamRepositoryImpl(get()) }
    // Each implementation is bound only to the interface in the angle brackets. Callers must
    // request that interface, because a request for the implementation class itself matches none
    // of these definitions.
    factory<KeyFetcher> { LikeVoteUseCaseImpl(get(), get()) }
    factory<ContentFetcher> { DislikeVoteUseCaseImpl(get(), get()) }
    // The second argument is looked up by the TWDispatchers.Default qualifier as well as by type,
    // so a dispatcher must be registered under that qualifier.
    factory<EpisodeWatchSource> { UpdateEpisodesWithMelneNiaUseCaseImpl(get(), get(named(TWDispatchers.Default))) }

    factory<ListFetcher> { GetContentUseCaseImpl(get()) }
    factory<RequestHandler> { GetSerialUseCaseImpl(get()) }
    factory<TextLoader> { GetRelatedUseCaseImpl(get()) }
    factory<TagFetcher> { GetVoteUseCaseImpl(get()) }
    factory<ItemFetcher<Actor>> { GetActorUseCaseImpl(get()) }
    factory<GetMelneNiaByMotherContentIdUseCase> { GetMelneNiaByMotherContentIdUseCaseImpl(get()) }
    // All four arguments are resolved by parameter type, so each of those four types must have a
    // definition.
    factory<ResultFetcher> { GetPlayButtonTypeUseCaseImpl(get(), get(), get(), get()) }
    // Any request for PageSizeConfig gets a new DefaultPageSizeConfig built with no arguments.
    factory<PageSizeConfig> { DefaultPageSizeConfig() }

    // Each get() is resolved by the type of the matching constructor parameter, so every one of
    // the thirteen types needs a definition here or in another loaded module. A missing definition
    // fails only when this factory first runs, not at compile time.
    factory { ProductViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ActorViewModel(get()) }
    factory { EkranViewModel(get(), get()) }
    factory<ProductPagingSource> { GetProductsByTagUseCaseImpl(get()) }
    factory { ProductByTagViewModel(get()) }
    // Built with no arguments, and a new instance is made for every request, so consumers do not
    // share whatever state it holds.
    factory { UserInfoProvider() }

    // The program page (ProgramFragment's payload is the program id).
    factory<ProgramRemoteDataSource> { ProgramRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()) }
    // The repository takes the ProgramRemoteDataSource registered above through get(). Its
    // PersianDateFormatter is constructed inline rather than taken from the container.
    factory<ProgramRemoteSource> { ProgramRepositoryImpl(get(), PersianDateFormatter()) }
    // the date sheet's calendar (ProgramEpisodeCalendar) marks the days with episodes
    factory<GetProgramEpisodeTimeRangesUseCase> { GetProgramEpisodeTimeRangesUseCaseImpl(get()) }
    // params holds the values passed at injection time. getOrNull<String>() takes the first String
    // among them, and orEmpty() turns a missing one into an empty string, so the ViewModel is
    // still built when no string is passed.
    factory { params ->
        val source = get<ProgramRemoteSource>()
        // Most use cases are constructed directly here rather than registered, so none of them can
        // be requested from the container on its own. Only the continue-watches use case's two
        // arguments and the fourteenth argument come from get(), each resolved by parameter type.
        // Each date-formatting use case receives its own new PersianDateFormatter.
        ProgramViewModel(params.getOrNull<String>().orEmpty(), GetProgramUseCaseImpl(source), ClipsFlowUseCaseImpl(source),
            GetProgramClipsUseCaseImpl(source, PersianDateFormatter()), GetEpisodeClipsUseCaseImpl(source, PersianDateFormatter()),
            GetSimilarProgramsUseCaseImpl(source), GetProgramVoteUseCaseImpl(source), LikeProgramVoteUseCaseImpl(source),
            DislikeProgramVoteUseCaseImpl(source), GetAllProgramLocalContinueWatchesUseCaseImpl(get(), get(named(TWDispatchers.Default))),
            SubscribeProgramUseCaseImpl(source), UnsubscribeProgramUseCaseImpl(source), GetProgramSubscriptionUseCaseImpl(source), get(),
            SearchProgramEpisodesUseCaseImpl(source, PersianDateFormatter()))
    }
}
