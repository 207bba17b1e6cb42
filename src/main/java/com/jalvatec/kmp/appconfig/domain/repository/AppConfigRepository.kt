package com.jalvatec.kmp.appconfig.domain.repository

import com.jalvatec.kmp.appconfig.data.model.sazeh.AppConfig

/** The whole-config repository the sazeh use cases read (written from them; nothing binds one). */
interface AppConfigRepository {
    suspend fun fetchConfig(): Result<AppConfig>
    suspend fun loadConfig(): AppConfig?
}
