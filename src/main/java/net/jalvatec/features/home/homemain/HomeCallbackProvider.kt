package net.jalvatec.features.home.homemain

import android.view.View
import app.di.FragmentHostBase

class HomeCallbackProvider(
    fragment: HomeFragment,
) : FragmentHostBase() {

    /**
     * Each callback is built once per provider, so every read returns the same instance rather
     * than a new lambda. The bodies are the merged cases the first commit named (`i_2` case 10,
     * `c1_2` case 10, `p2_2` case 12; those merged classes are out of the build).
     */
    // The first page's progress: false hides the view with GONE, true shows it.
    override val progressCallback: (Boolean) -> Unit = { isLoading ->
        fragment.binding!!.progressView.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    // The failure layout shows only on a server error.
    override val errorCallback: (Boolean) -> Unit = { serverError ->
        fragment.binding!!.layoutUiFailed.container.visibility = if (serverError) View.VISIBLE else View.GONE
    }

    override val contentCallback: (Boolean) -> Unit = { }
}
