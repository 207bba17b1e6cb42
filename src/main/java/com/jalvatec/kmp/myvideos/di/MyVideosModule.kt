/*
 * Declares the Koin bindings for the my-videos feature. They chain the remote source into the
 * repository, and the use cases and view model are each resolved by type through get(). Every
 * binding except the view model is a factory, so each injection gets a new instance.
 */
package com.jalvatec.kmp.myvideos.di

import com.jalvatec.kmp.myvideos.data.repository.LibraryRepositoryImpl
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSourceImpl
import com.jalvatec.kmp.myvideos.domain.useCase.ScansUseCaseImpl
import com.jalvatec.kmp.myvideos.domain.useCase.GetWatchedListPagingUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetWatchedListPagingUseCaseImpl
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCaseImpl
import com.jalvatec.kmp.myvideos.domain.useCase.WatchedPagedFlowProvider
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.LibraryRepository

val myVideosModule = module {

    // The network dependency is looked up by this exact qualifier name, so some loaded module must
    // register a binding under that name or resolution fails.
    factory<LibraryRemoteSource> { LibraryRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }

    factory<LibraryRepository> { LibraryRepositoryImpl(get()) }

    factory<GetWatchedListPagingUseCase> { GetWatchedListPagingUseCaseImpl(get()) }

    // WatchedPagedFlowProvider is bound to ScansUseCaseImpl, and its single dependency is found by
    // type.
    factory<WatchedPagedFlowProvider> { ScansUseCaseImpl(get()) }

    factory<GetVodWatchedListUseCase> { GetVodWatchedListUseCaseImpl(get()) }

    // The viewModel binding ties the instance's lifetime to its owner's view model store instead
    // of making a new one on every injection.
    viewModel { WatchedVideosViewModel(get()) }

}
