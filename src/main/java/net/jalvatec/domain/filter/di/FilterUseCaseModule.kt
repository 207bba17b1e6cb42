/*
 * Registers the filter use cases as Koin singletons, each bound to its contract interface so
 * consumers can resolve them by that type.
 */
package net.jalvatec.domain.filter.di

import filtercontract.FilterApply
import filtercontract.FilterData
import filtercontract.FilterReset
import filtercontract.FilterSort
import filterrepository.FilterRepository
import net.jalvatec.domain.filter.usecase.FilterApplyUseCase
import net.jalvatec.domain.filter.usecase.FilterDataUseCase
import net.jalvatec.domain.filter.usecase.FilterResetUseCase
import net.jalvatec.domain.filter.usecase.FilterSortUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val filterDomainModule = module {
    // Only this use case takes a dependency, so a FilterRepository definition must exist in a
    // loaded module.
    single { FilterDataUseCase(get<FilterRepository>()) } bind FilterData::class
    single { FilterSortUseCase() } bind FilterSort::class
    single { FilterResetUseCase() } bind FilterReset::class
    single { FilterApplyUseCase() } bind FilterApply::class
}
