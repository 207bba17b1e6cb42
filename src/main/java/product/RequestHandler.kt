package product

import request.SerialRequest

/**
 * Handles a SerialRequest; the signature allows a null result.
 */
interface RequestHandler {
    suspend fun handle(key: SerialRequest): Any?
}
