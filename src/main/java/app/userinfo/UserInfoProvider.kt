package app.userinfo

import com.jalvatec.kmp.network.client.Client
import org.koin.core.component.KoinComponent

/** What the app tells the ticket office about its install: the store channel it was published through (the client's market). */
class UserInfoProvider : KoinComponent {
    val channel: String?
        get() = getKoin().getOrNull<Client>()?.market?.name
}
