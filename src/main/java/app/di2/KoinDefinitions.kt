/*
 * Provides top-level function values: most are factories that take a Scope and a ParametersHolder
 * and build one object by passing each needed type's scope.a result into its constructor, and the
 * rest are Compose content lambdas and small helpers. Each factory call constructs a new object
 * and keeps no state of its own. Only the shorts factory calls into its ParametersHolder; the
 * others ignore it. Every scope.a call here passes a class followed by two nulls.
 */
package app.di2

import a80.Scope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.j1_2
import co.cytadex.sentry.SentryConfigProvider
import co.cytadex.shorts.data.source.ShortsLocalDataSource
import co.cytadex.shorts.data.source.ShortsRemoteDataSource
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventBatchUseCaseImpl
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventRepository
import com.jalvatec.kmp.auth.domain.manager.UserSessionStoreImpl
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.ContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.ScheduleSelectorUseCase
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewModel
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.product.domain.useCase.GetProductsByTagUseCaseImpl
import com.jalvatec.kmp.product.presentation.ProductDetailViewModel
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialBySeasonUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.SendFeedbackUseCase
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import com.jalvatec.kmp.program.domain.usecase.SubscribeProgramUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCaseImpl
import app.content.paging.KidsProductRepository
import app.vector.cache.DrawableResolver
import f1.ComposeDefaults
import f1.MeasureResult
import f1.TextMeasureInput
import app.serializer.DataCodec
import app.playback.UserSessionRepository
import app.brush.ProductThemeHolder
import app.program.remote.ProgramRepository
import clip.watch.WatchProgressCache
import net.jalvatec.R
import net.jalvatec.features.ugcvideos.NoUgcVideosPlaceholder
import net.jalvatec.features.watchedvideos.LoadingState
import app.broker.source.TokenRepository
import p0.ComposeScope
import pb.ShortsRepository
import po.TagRepository
import sc.ConfigProvider
import tn.OtpRepository
import utility.MelneNiaConfigProvider
import vq.ProductRepository
import vr.KidsSearchRepository
import product.ItemFetcher

/**
 * Koin definition lambdas and Compose content lambdas.
 */

internal val module_searchKids_factory_0: (Scope, org.koin.core.parameter.ParametersHolder) -> KidsSearchUseCaseImpl = { scope, _ ->
    KidsSearchUseCaseImpl(scope.a(KidsSearchRepository::class, null, null))
}

/**
 * Exposes GBConditionEvaluator::b through the (String, String) -> Any? function type, leaving the
 * result untyped for callers.
 */
internal val lambda_analytics_0: (String, String) -> Any? = GBConditionEvaluator::b

/**
 * The first argument to o is the low bit of changed, and the second is false only when the low two
 * bits equal 2: changed = 2 gives 0 and false, changed = 3 gives 1 and true, changed = 0 gives 0
 * and true.
 */
internal val lambda_settings_0: (Composer, Int) -> Unit = { composer_lambda_settings_0, changed ->
            if (composer_lambda_settings_0.o(changed and 1, (changed and 3) != 2)) {
                // The theme is read before drawing so the icon is tinted with the current theme's
                // primary text colour rather than a fixed one.
                val tokens = composer_lambda_settings_0.L(ProductThemeHolder.themeLocal)
                IconKt.a(DrawableResolver.resolve(R.drawable.ic_settings_01_line, 0, composer_lambda_settings_0), null, null, tokens.colors.text.primary, composer_lambda_settings_0, 48, 4)
            } else composer_lambda_settings_0.B()
        }

/**
 * Converts every item with the shared defaultPolicy and the given scope, keeping the input order
 * and size, so an empty list yields an empty list.
 */
internal val lambda_rs1_0: (ComposeScope, List<TextMeasureInput.Item>) -> List<Any?> = { scope, list -> list.map { item -> ComposeDefaults.convert(item, ComposeDefaults.defaultPolicy, scope) } }

/**
 * Ignores the scope and unwraps the measure result to its value.
 */
internal val lambda_rs1_1: (ComposeScope, MeasureResult) -> Any? = { _, result -> result.value }

/**
 * The repository is passed positionally, so it must stay the constructor's first parameter.
 */
internal val module_authModule_factory_2: (Scope, org.koin.core.parameter.ParametersHolder) -> UserSessionStoreImpl = { scope, _ ->
    UserSessionStoreImpl(scope.a(UserSessionRepository::class, null, null))
}

internal val component1_0: (Scope, org.koin.core.parameter.ParametersHolder) -> GetTagByIdUseCaseImpl = { scope, _ ->
    GetTagByIdUseCaseImpl(scope.a(TagRepository::class, null, null))
}

internal val component2_0: (Scope, org.koin.core.parameter.ParametersHolder) -> FeedBackViewModel = { scope, _ ->
    FeedBackViewModel(scope.a(SendFeedbackUseCase::class, null, null))
}

/**
 * Built from DataCodec in the same way as SentryConfigProvider below, so both depend on whatever
 * DataCodec scope.a yields.
 */
internal val config_1: (Scope, org.koin.core.parameter.ParametersHolder) -> MelneNiaConfigProvider = { scope, _ ->
    MelneNiaConfigProvider(scope.a(DataCodec::class, null, null))
}

/**
 * The ParametersHolder is bound to params but never read; only itemFetcher is supplied, by name.
 */
internal val mFactory_0: (Scope, org.koin.core.parameter.ParametersHolder) -> ProductDetailViewModel = { scope, params -> ProductDetailViewModel(itemFetcher = scope.a(ItemFetcher::class, null, null)) }

internal val component1_1: (Scope, org.koin.core.parameter.ParametersHolder) -> GetProductsByTagUseCaseImpl = { scope, _ ->
    GetProductsByTagUseCaseImpl(scope.a(ProductRepository::class, null, null))
}

/**
 * Shaped like the operation of CoroutineContext.fold: folding from 0 adds one per element, so a
 * context holding a Job and a dispatcher gives 2.
 */
internal val lambda_eventTracker_0: (Int, kotlin.coroutines.CoroutineContext.Element) -> Int = { count, _ -> count + 1 }

internal val module_subscribeModule_factory_0: (Scope, org.koin.core.parameter.ParametersHolder) -> SubscribeProgramUseCaseImpl = { scope, _ ->
    SubscribeProgramUseCaseImpl(scope.a(ProgramRepository::class, null, null))
}

internal val component2_1: (Scope, org.koin.core.parameter.ParametersHolder) -> SentryConfigProvider = { scope, _ ->
    SentryConfigProvider(scope.a(DataCodec::class, null, null))
}

/**
 * ConfigProvider needs no dependencies, so both inputs are ignored and each call returns a new
 * instance.
 */
internal val component2_2: (Scope, org.koin.core.parameter.ParametersHolder) -> ConfigProvider = { _, _ -> ConfigProvider() }

/**
 * Ignores its own changed argument and always passes updateChangedFlags(1) to the placeholder.
 */
internal val lambda_impl_0: (Composer, Int) -> Unit = { c, _ ->
            NoUgcVideosPlaceholder(updateChangedFlags(1), c)
        }

/**
 * Same pattern as the placeholder above: the incoming flags are dropped in favour of
 * updateChangedFlags(1).
 */
internal val lambda_impl_1: (Composer, Int) -> Unit = { c, _ ->
            LoadingState(updateChangedFlags(1), c)
        }

/**
 * The IMA settings are created fresh from the ImaSdkFactory singleton on every call, with the
 * language fixed to "fa", and end up in the new object's b property.
 */
internal val module_vastWrapperModule_factory_9: (Scope, org.koin.core.parameter.ParametersHolder) -> h4.b_2.a_2 = { scope, params ->
            val context = j1_2.h(scope)
            val sdkInstance = ImaSdkFactory.getInstance()
            val settings = sdkInstance.createImaSdkSettings()
            settings.setLanguage("fa")

            h4.b_2.a_2(context).apply {
                // These assignments run inside apply, so they overwrite any values the constructor
                // set before the object is returned.
                f = 5000
                g = 5000
                e = 5000L
                k = true
                b = settings
            }
        }

/**
 * The first parameter must be a String, or the cast throws; a blank id such as "" or "  " becomes
 * null for WatchProgressCache, while "42" is kept as is.
 */
internal val module_shortsModule_factory_0: (Scope, org.koin.core.parameter.ParametersHolder) -> ShortsRepository = { scope, params ->
            val initialProfileId = params.a(String::class) as String
            ShortsRepository(remoteDataSource = scope.a(ShortsRemoteDataSource::class, null, null), watchCache = WatchProgressCache(initialProfileId.takeIf { it.isNotBlank() }), localDataSource = scope.a(ShortsLocalDataSource::class, null, null))
        }

/**
 * Both dependencies are positional, so their order must match the constructor's.
 */
internal val component2_3: (Scope, org.koin.core.parameter.ParametersHolder) -> SearchEventBatchUseCaseImpl = { scope, _ ->
    SearchEventBatchUseCaseImpl(
        scope.a(SearchEventRepository::class, null, null),
        scope.a(AnalyticsConfigProvider::class, null, null)
    )
}

/**
 * Four positional dependencies; reordering the constructor's parameters would silently need this
 * list reordered too.
 */
internal val mFactory_3: (Scope, org.koin.core.parameter.ParametersHolder) -> LoginWithOtpUseCaseImpl = { scope, _ ->
    LoginWithOtpUseCaseImpl(
        scope.a(OtpRepository::class, null, null),
        scope.a(TokenRepository::class, null, null),
        scope.a(BrokerRepository::class, null, null),
        scope.a(FeatureFlagProvider::class, null, null)
    )
}

internal val component2_4: (Scope, org.koin.core.parameter.ParametersHolder) -> GetKidsSerialBySeasonUseCaseImpl = { scope, _ ->
    GetKidsSerialBySeasonUseCaseImpl(scope.a(KidsProductRepository::class, null, null))
}

/**
 * Arguments are named, so the order of the view model's constructor parameters does not matter
 * here.
 */
internal val lambda_slider_1: (Scope, org.koin.core.parameter.ParametersHolder) -> KidsChannelsViewModel = { scope, params ->
 KidsChannelsViewModel(
     contentLoader= scope.a(ContentLoader::class, null, null),
     scheduleSelectorUseCase= scope.a(ScheduleSelectorUseCase::class, null, null)
 )
}
