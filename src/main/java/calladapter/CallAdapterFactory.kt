package calladapter

import co.cytadex.networking.response.error.TwErrorResponse
import co.cytadex.networking.response.error.TwKrakenDErrorResponse
import co.cytadex.networking.response.error.model.KrakenDHttpBody
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import network.ApiResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit's adapter for the older services' calls that answer `ApiResponse<T>` (`networkModule` adds it; written
 * from `api.ApiService` and the gateway's error models): a reply is `Success` with its body and code, an HTTP error
 * an `Error` with the gateway's message and code (KrakenD's `error_backend`: the backend's body and `http_status_code`; or the
 * plain `{"message"}` and the HTTP code), and a call
 * that fails an `Error` holding the exception. The call itself never fails.
 */
class CallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }
}

private class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
    override fun enqueue(callback: Callback<ApiResponse<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            callback.onResponse(this@ApiResponseCall, Response.success(response.toApiResponse()))

        override fun onFailure(call: Call<T>, t: Throwable) =
            callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.Error(t.message, error = t)))
    })

    override fun execute(): Response<ApiResponse<T>> = try {
        Response.success(delegate.execute().toApiResponse())
    } catch (e: IOException) {
        Response.success(ApiResponse.Error(e.message, error = e))
    }

    override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}

private fun <T> Response<T>.toApiResponse(): ApiResponse<T> =
    if (isSuccessful) ApiResponse.Success(body(), code = code(), headers = headers().toMap())
    else errorBody()?.string().let { body -> ApiResponse.Error(errorMessage(body) ?: message(), code = backendCode(body) ?: code()) }

/** KrakenD's `error_backend` keeps the backend's own status with its body; the gateway's answer wraps both. */
private fun backendCode(body: String?): Int? =
    runCatching { Gson().fromJson(body, TwKrakenDErrorResponse::class.java)?.error_backend?.http_status_code }.getOrNull()

private fun errorMessage(body: String?): String? = runCatching {
    val gson = Gson()
    val backend: TwKrakenDErrorResponse? = gson.fromJson(body, TwKrakenDErrorResponse::class.java)
    if (backend?.error_backend != null) gson.fromJson(backend.error_backend.http_body, KrakenDHttpBody::class.java).message
    else gson.fromJson(body, TwErrorResponse::class.java)?.message
}.getOrNull()
