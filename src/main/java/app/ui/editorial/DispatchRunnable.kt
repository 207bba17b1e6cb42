/*
 * A Runnable for deferred work, whose what code picks one of eight actions on any. Codes 0 to 6
 * each cast any to the type they act on. A wrong type fails only when run. Any other code tears
 * down a SphericalSurfaceView's surface. Most cases only touch state that the cast object already
 * holds, such as a recycler view, a tab layout or a surface.
 */
package app.ui.editorial

import ads.AdLoader
import androidx.compose.ui.window.f_2
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.floatplayer.ui.FloatPlayerMotionLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.e_2
import conductor.ConductorViewHolder
import io.appmetrica.analytics.coreutils.internal.buffering.DeferredBatchExecutor
import io.sentry.android.replay.capture.b_2
import net.jalvatec.features.editorialadapter.adapter.banner.normal.BannerNormalViewHolder
import net.jalvatec.features.editorialadapter.adapter.slider.SliderViewHolder
import v4.SphericalSurfaceView

/** Posted action; [what] selects which one runs on [any]. */
class DispatchRunnable(
    private val any: Any,
    private val what: Int,
) : Runnable {
    override fun run() {
        when (what) {
                0 -> {
                    val bannerNormalViewHolder = (any as BannerNormalViewHolder)
                    // Case 0 assigns the holder's adapter.value to its recycler view.
                    bannerNormalViewHolder.binding.recyclerView.adapter = bannerNormalViewHolder.adapter.value
                }
                1 -> {
                    val floatPlayerMotionLayout = any as FloatPlayerMotionLayout
                    // Case 1 stamps the layout's lastTouchTime with the current wall-clock
                    // milliseconds.
                    floatPlayerMotionLayout.lastTouchTime = System.currentTimeMillis()
                }
                2 -> {
                    val timePickerFragment = any as e_2
                    timePickerFragment.s()
                }
                3 -> {
                    val conductorViewHolder = any as ConductorViewHolder
                    val binding = conductorViewHolder.binding
                    val recyclerView = binding.recyclerView
                    val layoutManager = recyclerView.layoutManager
                    // With no layout manager yet, case 3 does nothing.
                    if (layoutManager != null) {

                        // The saved scroll state is restored only when both a state and a selected
                        // chip title are stored under this component's componentId22. Otherwise
                        // f_2(holder, 1) is posted to the recycler view instead.
                        val states = ConductorViewHolder.bannerScrollStates[conductorViewHolder.component.componentId22]
                        val containsKey =
                            ConductorViewHolder.selectedChipTitles.containsKey(conductorViewHolder.component.componentId22)
                        if (states != null && containsKey) {
                            layoutManager.onRestoreInstanceState(states)
                        } else {
                            recyclerView.post(f_2(conductorViewHolder, 1))
                        }
                    }
                }

                4 -> {
                    val adLoader = any as AdLoader
                    adLoader.runDeferred()
                }
                5 -> {
                    val tabsHolder = any as b_2
                    val recyclerView = tabsHolder.recyclerView as RecyclerView
                    // Case 5 selects the tab at the slider's current index. If getTabAt returns
                    // null, for example for an index past the last tab, nothing is selected.
                    val currentIndex = SliderViewHolder.getCurrentIndex(recyclerView)
                    val tab = (tabsHolder.titleView as TabLayout).getTabAt(currentIndex)
                    if (tab != null) {
                        tab.select()
                    }
                }
                6 -> {
                    val deferredBatchExecutor = any as DeferredBatchExecutor
                    // Case 6 hands the executor to the static DeferredBatchExecutor.d.
                    DeferredBatchExecutor.d(deferredBatchExecutor)
                }
                else -> {
                    // Default case: listeners hear onSurfaceDestroyed before the texture and
                    // surface are released. Both fields are then nulled, so a second run calls no
                    // listener and releases nothing.
                    val surfaceView = any as SphericalSurfaceView
                    val identifier = surfaceView.surface
                    if (identifier != null) {
                        val it = surfaceView.surfaceListeners.iterator()
                        while (it.hasNext()) {
                            it.next().onSurfaceDestroyed()
                        }
                    }
                    val mediaCodec = surfaceView.surfaceTexture
                    if (mediaCodec != null) {
                        mediaCodec.release()
                    }
                    if (identifier != null) {
                        identifier.release()
                    }
                    surfaceView.surfaceTexture = null
                    surfaceView.surface = null
                }
            }
        }

        /**
         * Builds the case 5 tab-sync action for b.
         */
        constructor(f: SliderViewHolder, b: b_2) : this(b, 5) {
        }
    }
