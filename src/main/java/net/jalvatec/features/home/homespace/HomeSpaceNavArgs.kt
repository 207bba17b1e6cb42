package net.jalvatec.features.home.homespace

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.jalvatec.R

/** The space a HomeSpaceFragment shows, handed to its view model. */
data class HomeSpaceNavArgs(val spaceName: String)

/** The fragment's navigation arguments: a space link ("…/space/{name}") it may be opened with. */
data class HomeSpaceFragmentArgs(val linkSpace: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HomeSpaceFragmentArgs(bundle.getString("linkSpace"))
    }
}

object HomeSpaceFragmentDirections {
    fun actionHomeSpaceFragmentToSearchNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeSpaceFragment_to_searchNavGraph)
}

/** The key under which the collection sheet reports the picked product (COLLECTION_MOVIE_DATA, collectionItemClick). */
const val KEY_VOD_CLICK = "COLLECTION_MOVIE_DATA_KEY"
