/*
 * Holds a tag list that starts at DomainDefaults.defaultAllowedDomains and is replaced by whatever
 * updatePlayerConfig fetches from the DataCodec.
 */
package co.cytadex.player

import app.config3.AppConfigDefaults
import app.config3.DomainDefaults
import kotlinx.serialization.serializer
import app.serializer.DataCodec

class PlayerConfigProvider(private val configSource: DataCodec) {
    var tags:List<String> = DomainDefaults.defaultAllowedDomains
    suspend fun updatePlayerConfig(){
        tags = configSource.get(AppConfigDefaults.playerAllowedDomains, serializer<String>())
    }
}
