/*
 * Removes out-of-date items from the slider and banner components of a page and leaves every other
 * component untouched. The single invoke method switches to a dispatcher looked up from Koin under
 * the TWDispatchers.Default qualifier. It copies the input list, then replaces each slider, large
 * banner or normal banner at its index with a rebuilt component that holds only the items
 * DateRangeChecker accepts.
 */
package net.jalvatec.editorial.page.usecase

import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.models.BannerItem
import net.jalvatec.domain.models.ComponentBannerLarge
import net.jalvatec.domain.models.ComponentBannerNormal
import net.jalvatec.domain.models.ComponentSlider
import net.jalvatec.domain.models.PageComponent
import net.jalvatec.domain.models.SliderItem
import org.koin.java.KoinJavaComponent
import usecases.ComponentFilter
import utils.DateRangeChecker

class FilterExpiredComponentUseCaseImpl : ComponentFilter {

    // Keeps only the banner and slider items whose time range is still valid.
    override suspend fun invoke(components: List<PageComponent>): List<PageComponent> =
        withContext(KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))) {
            // Copying first keeps the result the same size and order as the input, so index idx
            // addresses the same component in both lists.
            val newList = mutableListOf<PageComponent>()
            newList.addAll(components)
            components.forEachIndexed { idx, component ->
                when (component) {
                    is ComponentSlider -> {
                        // Items keep their original order, and a component whose items have all
                        // expired stays in the list with an empty item list rather than being
                        // dropped.
                        val items = mutableListOf<SliderItem>()
                        component.items.forEach {
                            // Each item is judged only on its startTime and endTime pair.
                            if (DateRangeChecker.isValid(it.startTime to it.endTime)) {
                                items.add(it)
                            }
                        }
                        val origin = newList[idx] as ComponentSlider
                        newList[idx] = ComponentSlider(origin.componentId, items, origin.label)
                    }

                    is ComponentBannerLarge -> {
                        val items = mutableListOf<BannerItem>()
                        component.items.forEach {
                            if (DateRangeChecker.isValid(it.startTime to it.endTime)) {
                                items.add(it)
                            }
                        }
                        val origin = newList[idx] as ComponentBannerLarge
                        newList[idx] = ComponentBannerLarge(origin.componentId, items, origin.label)
                    }

                    is ComponentBannerNormal -> {
                        val items = mutableListOf<BannerItem>()
                        component.items.forEach {
                            if (DateRangeChecker.isValid(it.startTime to it.endTime)) {
                                items.add(it)
                            }
                        }
                        val origin = newList[idx] as ComponentBannerNormal
                        // Normal banners also carry imageUrl, which is copied over unchanged along
                        // with componentId and label.
                        newList[idx] = ComponentBannerNormal(
                            items = items,
                            imageUrl = origin.imageUrl,
                            componentId = origin.componentId,
                            label = origin.label,
                        )
                    }

                    else -> {}
                }
            }
            // For components that are not sliders or banners, the returned list holds the same
            // objects that came in.
            newList
        }
}
