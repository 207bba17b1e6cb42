/*
 * Registers one Coil ImageLoader with Koin, configured to decode animated images, crossfade, and
 * cache in memory and on disk regardless of server cache headers.
 */
package co.cytadex.image.module

import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val imageModule = module {
    // single means every request shares this loader and its caches within the Koin container.
    single<ImageLoader> {
        ImageLoader.Builder(context = androidContext())
            .crossfade(350)
            .respectCacheHeaders(false)
            .components {
                when {
                    // API 28+ uses the platform ImageDecoder; older versions fall back to
                    // GifDecoder, which handles GIF only.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> add(ImageDecoderDecoder.Factory())
                    else -> add(GifDecoder.Factory())
                }
            }
            .memoryCache {
                MemoryCache.Builder(androidContext())
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(androidContext().cacheDir.resolve(relative = "image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }
}
