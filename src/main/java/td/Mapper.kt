package td

import coil.request.Options

/**
 * Converts request data of one type into another type.
 */
interface Mapper<T : Any, V : Any> {
    /**
     * A null result means this mapper does not convert the given data.
     */
    fun map(data: T, options: Options): V?
}
