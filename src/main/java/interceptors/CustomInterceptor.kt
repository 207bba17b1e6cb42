package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The older client's last interceptor, written from its one caller (`networkModule` adds it without arguments;
 * nothing tells what else it did): it passes each request on as it is.
 */
class CustomInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
