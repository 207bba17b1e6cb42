/*
 * Supplies contact and legal links, starting from built-in defaults that are replaced by values
 * read from the DataCodec in a coroutine started at construction. Setters are private, so only
 * that load writes them. Reads made before it finishes return the defaults, and fields change one
 * at a time in the order the load runs.
 */
package co.cytadex.general.utils

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommunicationInfoProvider(
    val remoteConfig: DataCodec,
    dispatcher: CoroutineDispatcher
) {

    /**
     * The default is the standard MIME type for an email message.
     */
    var emailMimeType: String = "message/rfc822"
    private set
    var supportPhone: String = "tel:02100000000"
    private set
    var supportEmail: String = "support@company.example"
    private set
    var linkedinUrl: String = "http://www.linkedin.com/company/example-company"
    private set
    var instagramUrl: String = "https://www.instagram.com/examplecompany"
    private set
    var bleUrl: String = "https://ble.ir/examplecompany"
    private set
    var goftinoChatUrl: String = "https://www.goftino.com/c/YOUR_CHAT_ID"
    private set

    var termsUrl: String = "https://company.example/terms"
    private set
    var privacyUrl: String = "https://company.example/privacy"
    private set

    var deleteAccountUrl: String = "https://company.example/profile/account/delete"
        private set


    /**
     * The scope is not stored, so nothing here awaits or cancels the load, and construction
     * returns at once.
     */
    init {
        CoroutineScope(dispatcher).launch {
            updateCommunicationInfo()
        }
    }

    /**
     * The reads run one after another with no catch, so if one throws, every later field keeps its
     * default.
     */
    private suspend fun updateCommunicationInfo() {
        emailMimeType = remoteConfig.loadSetting(AppConfigDefaults.emailType)
        supportPhone = remoteConfig.loadSetting(AppConfigDefaults.supportPhone)
        supportEmail = remoteConfig.loadSetting(AppConfigDefaults.supportEmail)
        linkedinUrl = remoteConfig.loadSetting(AppConfigDefaults.linkedinUrl)
        instagramUrl = remoteConfig.loadSetting(AppConfigDefaults.instagramUrl)
        bleUrl = remoteConfig.loadSetting(AppConfigDefaults.baleUrl)
        // Loaded, but the value is not kept
        remoteConfig.loadSetting(AppConfigDefaults.blogUrl)
        goftinoChatUrl = remoteConfig.loadSetting(AppConfigDefaults.goftinoUrl)
        termsUrl = remoteConfig.loadSetting(AppConfigDefaults.termsUrl)
        privacyUrl = remoteConfig.loadSetting(AppConfigDefaults.privacyUrl)
        deleteAccountUrl = remoteConfig.loadSetting(AppConfigDefaults.deleteAccountUrl)
    }
}
