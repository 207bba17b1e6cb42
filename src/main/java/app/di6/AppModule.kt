/*
 * Declares a Koin module with two singletons, each built on first request from a dependency
 * resolved from the graph.
 */
package app.di6

import com.jalvatec.kmp.network.client.Client
import net.jalvatec.data.ugc.TokenSource
import network.RemoteDataSource
import network.UgcDataSourceAdapter
import org.koin.dsl.module

object AppModule {
    val module = module {
        single { RemoteDataSource(get<Client>()) }
        single { UgcDataSourceAdapter(get<TokenSource>()) }
    }
}
