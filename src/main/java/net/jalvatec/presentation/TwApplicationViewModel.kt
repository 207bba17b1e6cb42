package net.jalvatec.presentation

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import auth.AuthSession
import auth.SessionStore
import callback.StringResolver
import co.cytadex.base.BaseViewModel2
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import app.config.state.AppConfigState
import app.broker.StartupBrokerParam
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvatec.presentation.state.PlayerState
import app.serializer.DataCodec
import app.token.TokenStore

class TwApplicationViewModel(
    private val sharedPrefs: SharedPreferences,
    private val client: Client,
    private val contentRepository: TokenStore,
    private val userConfig: SessionStore,
    private val analyticsBroker: BrokerRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionStore: StringResolver,
    private val featureFlags: DataCodec,
    private val apis: APIs,
) : BaseViewModel2() {

    // Resolved from the component's own scope if it has one, else from the root scope.
    private val authSession: AuthSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Nothing is resolved until authSession is first read, and SYNCHRONIZED makes the lookup
        // run only once across threads.
        val component: Any = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else (org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope)
            .get<Any>(AuthSession::class, null, null) as AuthSession
    }
    /**
     * No reference to the MutableStateFlow is kept, so this always holds the initial PlayerState.
     */
    val playerState: StateFlow<PlayerState> = MutableStateFlow(PlayerState()).asStateFlow()

    /**
     * Starts from the default AppConfigState(); only this class can write it, and callers see the read-only
     * screenState.
     */
    private val _screenState = MutableStateFlow(AppConfigState())
    val screenState: StateFlow<AppConfigState> = _screenState.asStateFlow()

    /**
     * Both startup jobs run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        sendStartupApp()
        setUpMelneNia()
        // The session follows the stored token from the start: the signed-in user's profile loads (AuthSession).
        viewModelScope.launch { authSession.loadProfile() }
    }

    private fun sendStartupApp() {
        viewModelScope.launch {
            // The device's live session (x_live_session) is made once, before the reports and requests that carry it
            // its store write runs off the main thread (DataStore runs an edit in its caller's context)
            withContext(Dispatchers.IO) { contentRepository.storeToken("") }
            // The broker's startup report: no page is open yet, and the broker stamps the time
            analyticsBroker.sendBrokerEvent(StartupBrokerParam(null, null, null, null, null, null))
        }
    }

    private fun setUpMelneNia() {
        viewModelScope.launch {
            config.MelneNiaManager.setUpMelneNia()
        }
    }
}
