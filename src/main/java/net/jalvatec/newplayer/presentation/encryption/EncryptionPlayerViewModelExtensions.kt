/*
 * Loads the view model's encryption from its repository, then marks isEncryptionReady true.
 */
package net.jalvatec.newplayer.presentation.encryption

import util.FlowUtils

internal suspend fun EncryptionPlayerViewModel.getEncryptionByNidAndQuality(nid: Int, quality: String) {
    // the encryption is fetched only once
    if (encryption != null) return
    encryption = repository.getEncryption(nid, quality)
    FlowUtils.update(isEncryptionReady) { true }
}

internal suspend fun EncryptionPlayerViewModel.getEncryptionByPath(path: String?) {
    // Reloads on every call, unlike the nid and quality variant; a null path becomes an empty
    // string.
    encryption = repository.getEncryptionByPath(path ?: "")
    FlowUtils.update(isEncryptionReady) { true }
}
