/*
 * Fetches one client's config for a market, version and domain as a Result.
 */
package com.jalvatec.kmp.appconfig.data.source

interface AppConfigRemoteDataSource {
  suspend fun getAppConfig(
    marketCode: String,
    marketVersion: String,
    clientName: String,
    domain: String
  ): Result<com.jalvatec.kmp.appconfig.data.model.sazeh.ConfigDTO>
}
