package td

import coil.request.Options
import okhttp3.j_2

class OkHttpResponseMapper : Mapper<j_2, Any> {

    /**
     * Hands back the h_3 value of the response unchanged, which may be null.
     */
    override fun map(data: j_2, options: Options): Any? = data.h_3
}
