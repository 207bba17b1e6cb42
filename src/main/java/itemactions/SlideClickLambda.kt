package itemactions

import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowData

/**
 * A slide's tap (written from its caller, `KidsHomeSlideshowContent`; case 1 of the merged lambda): hands
 * [onSlideClick] the source slide whose image the tapped slide shows.
 */
class SlideClickLambda(
    private val id: Int,
    private val onSlideClick: (Any) -> Unit,
    private val slideMap: Map<String, Any>,
) : (SlideShowData) -> Unit {
    override fun invoke(slide: SlideShowData) {
        slideMap[slide.imageUrl]?.let(onSlideClick)
    }
}
