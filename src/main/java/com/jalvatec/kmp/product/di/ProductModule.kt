package com.jalvatec.kmp.product.di

import com.jalvatec.kmp.ProductInfo
import com.jalvatec.kmp.ProductInfoProvider
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.repository.NasehRepositoryImpl
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSource
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.ArchiveBannerUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.DislikeVoteUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetActorListUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetPlayButtonTypeUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetProductUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetSerialUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.LikeVoteUseCaseImpl
import com.jalvatec.kmp.product.presentation.ActorListViewModel
import com.jalvatec.kmp.product.presentation.ActorViewModel
import com.jalvatec.kmp.product.presentation.ProductViewModel
import mapper.ActorMapper
import mapper.ContentMapper
import mapper.MediaMapper
import mapper.ProductMapper
import mapper.RelatedMapper
import mapper.SeasonMapper
import mapper.SeasonMapperImpl
import mapper.VoteMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.KandooProductRepository
import repository.NasehRepository
import repository.TiyamRepository
import unnamed.GetActorUseCaseImpl
import usecase.DislikeVoteUseCase
import usecase.GetActorListUseCase
import usecase.GetActorUseCase
import usecase.GetArchiveBannerUseCase
import usecase.GetContentUseCase
import usecase.GetPlayButtonTypeUseCase
import usecase.GetProductUseCase
import usecase.GetSerialUseCase
import usecase.GetVoteUseCase
import usecase.LikeVoteUseCase

val productModule = module {
    // factory builds a new instance on every resolution, so nothing in this module is shared or
    // cached, including the view models.
    factory<ProductInfoProvider> { ProductInfo() }

    // The qualifier string must match the name given to the network definition exactly. A mismatch
    // is not caught at compile time and fails on first resolution.
    factory<NasehRemoteDataSource> { NasehRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<TiyamDataSource> { TiyamRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    
    factory<KandooProductRemoteDataSource> { KandooProductRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }

    factory<KandooProductRepository> { KandooProductRepositoryImpl(get()) }
    factory<NasehRepository> { NasehRepositoryImpl(get()) }
    factory<TiyamRepository> { TiyamRepositoryImpl(get()) }

    factory<GetContentUseCase> { GetContentUseCaseImpl(get(), get()) }
    factory<GetPlayButtonTypeUseCase> { GetPlayButtonTypeUseCaseImpl(get(), get()) }
    factory<GetSerialUseCase> { GetSerialUseCaseImpl(get()) }
    factory<GetArchiveBannerUseCase> { ArchiveBannerUseCaseImpl(get()) }
    factory<GetVoteUseCase> { GetVoteUseCaseImpl(get()) }
    factory<LikeVoteUseCase> { LikeVoteUseCaseImpl(get(), get()) }
    factory<DislikeVoteUseCase> { DislikeVoteUseCaseImpl(get(), get()) }
    factory<GetActorUseCase> { GetActorUseCaseImpl(get()) }

    // Mappers
    factory<VoteMapper> { ProductMapper() }
    // Each mapper is bound only under its interface type. A caller that asks for the
    // implementation class directly will not resolve.
    factory<ActorMapper> { MediaMapper() }
    factory<RelatedMapper> { ContentMapper() }
    factory<SeasonMapper> { SeasonMapperImpl() }

    factory<GetActorListUseCase> { GetActorListUseCaseImpl(get()) }
    factory<GetProductUseCase> { GetProductUseCaseImpl(get()) }

    // Each get() is resolved by the type of the matching constructor parameter, so every one of
    // the fifteen types needs a definition here or in another loaded module. A missing definition
    // fails only when this factory first runs, not at compile time.
    factory { ProductViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ActorViewModel(get()) }
    factory { ActorListViewModel(get()) }
}
