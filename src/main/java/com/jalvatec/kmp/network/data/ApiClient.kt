package com.jalvatec.kmp.network.data

import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ApiClient(
    private val tokenStorage: ln.a_2,
    private val client: Client,
    private val scope: on.e_2,
    private val dispatcher: zz.a_2,
) : KoinComponent {
    /**
     * Resolved from Koin on first access, not at construction; SYNCHRONIZED makes concurrent first
     * reads resolve only once.
     */
    val apis: APIs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<APIs>()
    }
}
