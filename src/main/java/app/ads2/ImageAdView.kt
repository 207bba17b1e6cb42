/*
 * An ad view whose image comes from the held binding.
 */
package app.ads2

import android.content.Context
import android.widget.ImageView
import bindings.AdHolder

class ImageAdView(context: Context) : BaseAdsView(context) {


    var binding: AdHolder? = null
    val imageView: ImageView?
        get() = binding?.imageView as ImageView?


    override fun onDetachedFromWindow() {
        // Once the view is detached, imageView returns null until a new binding is assigned.
        binding = null
        super.onDetachedFromWindow()
    }

}
