/*
 * Keeps a URL and a cookie token in a StateFlow whose fields both start as null. init and
 * readToken() fetch the token from tokenSource, and updateUrl() resolves and stores a URL.
 * initHomeArchive() replaces both fields at once with the resolved archive URL and a new token.
 */
package co.cytadex.ugc.presentation

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import callback.StringResolver
import callback.SuspendCallback
import co.cytadex.base.BaseViewModel2
import co.cytadex.general.utils.UrlConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.ugc.UgcViewState

class UgcViewModel(
    val urlConverter: StringResolver,
    private val tokenSource: SuspendCallback
) : BaseViewModel2() {

    val archiveRepository: AuthSession by inject()

    val urlConfig: UrlConfig by inject()

    private val mutableState = MutableStateFlow(UgcViewState(null, null))

    val state = mutableState.asStateFlow()

    var currentUrl: String = ""

    init {
        viewModelScope.launch {
            val tokenAsync = async {
                tokenSource.runSuspend()
            }

            mutableState.update {
                // The cast throws if tokenSource returns a non-null value that is not a String.
                it.copy(tokenForCookie = tokenAsync.await() as String?)
            }
        }
    }

    /**
     * Keeps only the text before ?isFromMobile, so archive?isFromMobile=true matches an archive
     * URL of archive.
     */
    fun isMobileUrl(url: String) = url.split("?isFromMobile").firstOrNull().orEmpty() == urlConfig.getArchiveUrl()

    fun updateUrl(url: String) {
        var finalUrl = url
        // URLs already marked isFromMobile=true are stored as given. All others pass through
        // urlConverter first.
        if (!finalUrl.contains("isFromMobile=true")) {
            finalUrl = urlConverter.resolve(url)
        }

        currentUrl = finalUrl
        mutableState.update {
            it.copy(url = finalUrl)
        }
    }

    fun initHomeArchive() {
        viewModelScope.launch {
            val mobileUrl = urlConverter.resolve(urlConfig.getArchiveUrl())
            val tokenAsync = async {
                tokenSource.runSuspend()
            }
            mutableState.update {
                UgcViewState(mobileUrl, tokenAsync.await() as String?)
            }
        }
    }

    fun readToken() {
        viewModelScope.launch {
            val token = tokenSource.runSuspend()
            mutableState.update {
                it.copy(tokenForCookie = token as String?)
            }
        }
    }

}
