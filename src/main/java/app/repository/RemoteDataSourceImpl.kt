package app.repository

import auth.AuthRepository

class RemoteDataSourceImpl(
    val api: AuthRepository
) : RemoteDataSource {

    /**
     * Passes all three arguments to api unchanged and in declared order.
     */
    override suspend fun fetch(phoneNumber : String , simCountryIso : String, simSerial : String): Any {
        return api.fetch(phoneNumber, simCountryIso, simSerial)
    }
}
