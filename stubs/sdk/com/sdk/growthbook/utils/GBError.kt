// Stand-in for the GrowthBook SDK's refresh error (com.sdk.growthbook.utils.GBError), the refresh handler's second argument.
package com.sdk.growthbook.utils

class GBError(error: Throwable?) {
    val errorMessage: String = error?.message.orEmpty()
}
