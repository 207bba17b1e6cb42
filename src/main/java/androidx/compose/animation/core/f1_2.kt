/*
 * Dispatches one of several single-argument functions chosen by caseId, so one class serves many
 * lambda call sites. Most cases either return Unit or convert their input directly: an Int to a
 * one-dimensional animation vector, an ActorData to its actorId, or a Char to a test against '-'.
 * Cases 4, 8 and 10 take a Koin Module and fill it with bean definitions for search features,
 * provider singletons and authentication types. Each case casts input to the type it needs, so a
 * caller must pair each caseId with the matching argument type.
 */
package androidx.compose.animation.core

import valralix.ActorData
import androidx.compose.foundation.lazy.a0_2
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.lazy.grid.n0_2
import androidx.compose.foundation.pager.b_2
import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.material.y3_2
import androidx.compose.ui.graphics.j1_2
import androidx.core.view.e_2
import authdata.AuthDataSource
import authrepository.AuthRepository
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCase
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCase
import com.jalvatec.kmp.search.kids.presentation.KidsSearchViewModel
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetSearchSectionsUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCase
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCase
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodByFilterViewModel
import definition.BeanDefinition
import definition.KoinDefinition
import search.filter.AgeSerializer
import search.filter.CountryExtractor
import search.filter.ExcludeItemFilter
import search.filter.GenreExtractor
import search.filter.YearExtractor
import module.Module
import org.koin.core.definition.Kind
import provider.PrimaryProvider
import provider.SecondaryProvider
import providermodule.ProviderDefinitions
import app.repository.RemoteDataSource
import searchdefinitions.ExtractorDefinitions
import searchdefinitions.FilterDefinitions
import searchdefinitions.MainSearchDefinitions
import searchdefinitions.RemoteSourceDefinitions
import searchdefinitions.SearchSourceDefinitions
import searchdefinitions.TrendSearchDefinitions
import searchdefinitions.UseCaseDefinitions
import searchdefinitions.ViewModelDefinitions
import searchdefinitions.VodFilterDefinitions
import searchfactories.FilterViewModelDefinitions
import searchfactories.KidsDefinitions
import searchfactories.MainViewModelDefinitions
import searchrepository.SearchRepository
import kotlin.reflect.KClass

/**
 * caseId selects the branch in invoke; values 0 through 11 have branches, and any other value
 * falls to the final branch, which returns Unit.
 */
class f1_2(@JvmField val caseId: Int) : (Any?) -> Any? {

	/**
	 * Both arguments are discarded, and the instance is fixed to case 3, whose branch returns Unit
	 * without reading input.
	 */
	constructor(unused: Int, state: a0_2) : this(3)

	/**
	 * Returns the result of the branch for caseId. Input that is null, or of a type other than the
	 * one the branch casts to, makes the cast throw. The branches that return Unit never read
	 * input.
	 */
	override fun invoke(input: Any?): Any? {
		when (caseId) {
			0 -> {

				return Unit

			}
			1 -> {

				// Widens the Int to Float, so input 3 yields a vector holding 3.0f.
				return AnimationVector1D((input as Int).toFloat())

			}
			2 -> {

				return Unit

			}
			3 -> {

				return Unit

			}
			4 -> {

				// Registers 24 search-related types in Koin's root scope with Kind.Factory, so a
				// new instance is built on each resolution. Each BeanDefinition has a null
				// qualifier and an empty secondary type list, so each type is bound only by its
				// own class. The fourth BeanDefinition argument is the function that constructs
				// the instance.
				val module = input as Module
				val kind = Kind.Factory
				val secondaryTypes = emptyList<KClass<*>>()
				val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
				// The same definition class appears with different numeric arguments, for example
				// SearchSourceDefinitions(0) here and SearchSourceDefinitions(1) for
				// ActiveItemsUseCase. Changing a number changes which constructor function is
				// bound to that bean type, so each number must stay paired with its type.
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, SearchDataSource::class, null, k_2(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, SearchLocalDataSource::class, null, SearchSourceDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, RemoteDataSource::class, null, RemoteSourceDefinitions(0, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, GetTrendSearchUseCase::class, null, TrendSearchDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, SearchRepository::class, null, y3_2(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, KidsSearchUseCase::class, null, UseCaseDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, InsertRecentSearchUseCase::class, null, h0_2(2, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, KidsMostSearchedUseCase::class, null, a4_2(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, GenreExtractor::class, null, b_2(2, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, CountryExtractor::class, null, ExtractorDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, ExcludeItemFilter::class, null, n0_2(1, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, AgeSerializer::class, null, FilterDefinitions(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, YearExtractor::class, null, VodFilterDefinitions(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, ClearRecentSearchUseCase::class, null, MainSearchDefinitions(1, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, ActiveItemsUseCase::class, null, SearchSourceDefinitions(1), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, ClearFiltersUseCase::class, null, FilterViewModelDefinitions(4), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, FiltersUseCase::class, null, KidsDefinitions(2, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, ToggleItemUseCase::class, null, FilterDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, VodSearchUseCase::class, null, VodFilterDefinitions(0), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, GetSearchSectionsUseCase::class, null, MainSearchDefinitions(0, 0.toByte()), kind, secondaryTypes)))
				// The three view models are registered as factories, like the use cases, so each
				// request gets a fresh view model instance rather than a shared one.
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, FilterViewModel::class, null, FilterViewModelDefinitions(3), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, KidsSearchViewModel::class, null, KidsDefinitions(1, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, MainSearchViewModel::class, null, MainViewModelDefinitions(2), kind, secondaryTypes)))
				// VodByFilterViewModel, the 24th entry, is handed with the module to e_2.q instead
				// of going through the direct indexPrimaryType call used for the 23 entries above.
				e_2.q(BeanDefinition(rootQualifier, VodByFilterViewModel::class, null, ViewModelDefinitions(0, 0.toByte()), kind, secondaryTypes), module)
				return Unit

			}
			5 -> {

				return Unit

			}
			6 -> {

				// Extracts the actorId field from an ActorData.
				return (input as ActorData).actorId

			}
			7 -> {

				return Unit

			}
			8 -> {

				// Registers PrimaryProvider and SecondaryProvider as Kind.Singleton in the root
				// scope, so each is created once and shared by every resolution. Each factory is
				// indexed into the module first. It is then wrapped in a KoinDefinition and passed
				// with an options function to j1_2.y, so the definition is already indexed when
				// j1_2.y runs.
				val module = input as Module
				val primaryOptions = e2_2(21)
				val primaryDefinition = ProviderDefinitions.Primary()
				val kind = Kind.Singleton
				val secondaryTypes = emptyList<KClass<*>>()
				val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
				val primaryFactory = org.koin.core.instance.SingleInstanceFactory(BeanDefinition(rootQualifier, PrimaryProvider::class, null, primaryDefinition, kind, secondaryTypes))
				module.indexPrimaryType(primaryFactory)
				j1_2.y(KoinDefinition(module, primaryFactory), primaryOptions)
				// The f2_2 case 8 branch appends SecondaryContract::class to the secondaryTypes of
				// the BeanDefinition it receives; it is the options function paired with
				// SecondaryProvider.
				val secondaryOptions = f2_2(8)
				val secondaryDefinition = ProviderDefinitions.Secondary()
				val secondaryFactory = org.koin.core.instance.SingleInstanceFactory(BeanDefinition(rootQualifier, SecondaryProvider::class, null, secondaryDefinition, kind, secondaryTypes))
				module.indexPrimaryType(secondaryFactory)
				j1_2.y(KoinDefinition(module, secondaryFactory), secondaryOptions)
				return Unit

			}
			9 -> {

				return Unit

			}
			10 -> {

				// Registers five authentication types as Kind.Factory in the root scope with no
				// qualifier. Four go through indexPrimaryType, and LoginPasswordUseCase goes
				// through e_2.q, following the same pattern as case 4.
				val module = input as Module
				val kind = Kind.Factory
				val secondaryTypes = emptyList<KClass<*>>()
				val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, AuthDataSource::class, null, y3_2(14), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginWithOtpUseCase::class, null, UseCaseDefinitions(20), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, AuthRepository::class, null, h0_2(20, 0.toByte()), kind, secondaryTypes)))
				module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(rootQualifier, SetPasswordUseCase::class, null, a4_2(17), kind, secondaryTypes)))
				e_2.q(BeanDefinition(rootQualifier, LoginPasswordUseCase::class, null, b_2(19, 0.toByte()), kind, secondaryTypes), module)
				return Unit

			}
			11 -> {

				// True only for the hyphen character; any other Char, such as '_' or a space,
				// gives false.
				return (input as Char) == '-'

			}
			else -> {

				// Reached for any caseId outside 0 to 11.
				return Unit

			}
		}
	}
}
