/*
 * Holds one conductor entry: its sport tags, conductor type, banner size, banners and UI state,
 * with componentId and label handed to Component.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import com.jalvatec.kmp.editorial.domain.model.ConductorType

data class ComponentConductor(
    val sportTags: List<Tag2>?,
    val conductorType: ConductorType,
    val bannerType: EditorialComponentSizeEnum,
    val banners: List<Banner>?,
    val conductorUiState: ConductorUiState,
    override val componentId: String,
    val label: String,
) : Component(componentId, label) {

    override fun toString(): String = "ComponentConductor(sportTag=$sportTags, conductorType=$conductorType, bannerType=$bannerType, banners=$banners, conductorUiState=$conductorUiState, componentId=$componentId, label=$label)"

    // Copies the component with a new UI state; the banners are dropped.
    fun copyWithConductorUiState(
        newConductorUiState: ConductorUiState?
    ) = copy(banners = null, conductorUiState = newConductorUiState ?: conductorUiState)
}
