package network

import com.jalvatec.kmp.network.client.Client

/** Written from `app.di6.AppModule`, its only caller (it only makes one over the client). */
class RemoteDataSource(private val client: Client)
