/*
 * Loads images with Coil, either through a Compose AsyncImage or by queuing requests on the
 * app-wide loader with an ImageView as target. The composable measures its layout and feeds the
 * measured pixels back into the request size through Compose state, so it recomposes with a new
 * request once layout settles. The ImageView helpers differ only in the builder options they set:
 * resource fallbacks, size resolver, hardware bitmaps, memory caching, transformations and
 * listeners.
 */
package co.cytadex.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.Size
import coil.size.ViewSizeResolver
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * With a null url, placeholderId becomes the model. When placeholderId is given, it also serves as
 * the loading and error drawable. With both null, the model is null.
 */
@Composable
fun ImageLoader(
    url: String?,
    description: String,
    modifier: Modifier,
    placeholderId: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {

    val context = LocalContext.current
    // Holds the last size reported by onSizeChanged, and stays Zero until the first layout pass.
    var imageSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // The requested decode size starts at 1x1 before any measurement. Each change to it rebuilds
    // the request on recomposition.
    var widthPx by remember { mutableIntStateOf(1) }
    var heightPx by remember { mutableIntStateOf(1) }

    // Only non-zero measured dimensions replace the requested size
    LaunchedEffect(imageSize) {

        // A zero side keeps its previous value: a 300x0 measurement sets widthPx to 300 and leaves
        // heightPx at 1.
        if (imageSize.height != 0)

            heightPx = imageSize.height

        if (imageSize.width != 0)

            widthPx = imageSize.width

    }

    AsyncImage(

        model = ImageRequest.Builder(context).data(
            url ?: placeholderId
        )
            .size(Size(widthPx, heightPx))
            .crossfade(true)
            .allowHardware(false)
            .apply {
                // Without placeholderId, no placeholder or error drawable is set.
                if (placeholderId != null) {

                    placeholder(placeholderId)
                    error(placeholderId)

                }

            }.build(),

        contentDescription = description,

        modifier = modifier.onSizeChanged { imageSize = it
        },

        contentScale = contentScale
    )

}

/**
 * Loads any data into this view, sized to the view and cropped to a circle. The error drawable
 * prefers errorPlaceHolder, then placeHolder, then 0, so null and 5 yield 5.
 */
fun ImageView.loadDrawable(data: Any?, @DrawableRes placeHolder: Int? = null, @DrawableRes errorPlaceHolder: Int?) {
    val error = errorPlaceHolder ?: placeHolder ?: 0
    val imageLoader = coil.Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context).apply {
        data(data)
        target(this@loadDrawable)
        size(ViewSizeResolver(this@loadDrawable))
        placeholder(placeHolder ?: 0)
        // The placeholder memory cache key is the resource id's decimal string, and it is set only
        // when an id is given.
        placeHolder?.let {
            this.placeholderMemoryCacheKey(coil.memory.MemoryCache.Key(placeHolder.toString()))
        }
        error(error)
        scale(Scale.FILL)
        allowHardware(false)
        memoryCachePolicy(CachePolicy.ENABLED)
        transformations(CircleCropTransformation())
    }.build()

    imageLoader.enqueue(request)
}

/**
 * Uses one radius, as Float, for all four corners, and placeHolder as both the loading and error
 * drawable. It sets no size resolver and leaves hardware bitmaps at the loader's default.
 */
fun ImageView.loadImage(url: String, @DrawableRes placeHolder: Int, radius: Int) {
    val imageLoader = coil.Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context).apply {
        data(url)
        target(this@loadImage)
        crossfade(true)
        placeholder(placeHolder)
        error(placeHolder)

        scale(Scale.FILL)

        transformations(
            RoundedCornersTransformation(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat()
            )
        )
    }.build()

    imageLoader.enqueue(request)
}

/**
 * Applies the same options as loadDrawable without the circle crop, and reports success or failure
 * through ActionListener.
 */
fun ImageView.loadImageWithCallbacks(
    url: String,
    @DrawableRes placeHolder: Int?,
    @DrawableRes errorPlaceHolder: Int?,
    successCallback: (() -> Unit)? = null,
    errorCallback: (() -> Unit)? = null
) {
    val error = errorPlaceHolder ?: placeHolder ?: 0
    val imageLoader = coil.Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context).apply {
        data(url)
        target(this@loadImageWithCallbacks)
        size(ViewSizeResolver(this@loadImageWithCallbacks))
        placeholder(placeHolder ?: 0)
        placeHolder?.let {
            this.placeholderMemoryCacheKey(coil.memory.MemoryCache.Key(placeHolder.toString()))
        }
        error(error)
        scale(Scale.FILL)
        allowHardware(false)
        memoryCachePolicy(CachePolicy.ENABLED)

        listener(ActionListener(errorCallback, successCallback))

    }.build()

    imageLoader.enqueue(request)
}

fun ImageView.loadCenterCropImage(
    url: String,
    radius: Int,
    @DrawableRes placeHolder: Int,
    @DrawableRes errorPlaceHolder: Int? = null
) {
    // placeHolder is non-null here, so the error drawable never falls back to 0.
    val error = errorPlaceHolder ?: placeHolder
    val imageLoader = coil.Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context).apply {
        data(url)
        target(this@loadCenterCropImage)
        size(ViewSizeResolver(this@loadCenterCropImage))
        placeholder(placeHolder)
        // Set unconditionally because placeHolder is required.
        placeholderMemoryCacheKey(coil.memory.MemoryCache.Key(placeHolder.toString()))
        error(error)
        scale(Scale.FILL)
        allowHardware(false)
        memoryCachePolicy(CachePolicy.ENABLED)
        transformations(
            RoundedCornersTransformation(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat()
            )
        )
        // Only a successful load switches the view to CENTER_CROP. After a failure, the error
        // drawable keeps the view's existing scaleType.
        listener(object : ImageRequest.Listener {
            override fun onCancel(request: ImageRequest) {}

            override fun onError(request: ImageRequest, result: ErrorResult) {}

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })

    }.build()

    imageLoader.enqueue(request)
}
