package td

import coil.request.Options
import okhttp3.HttpUrl

class OkHttpResponseMapper : Mapper<HttpUrl, Any> {

    /**
     * Hands back the URL as its text (the url string that HttpUrl holds).
     */
    override fun map(data: HttpUrl, options: Options): Any? = data.toString()
}
