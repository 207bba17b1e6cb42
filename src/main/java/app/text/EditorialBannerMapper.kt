/*
 * Turns one editorial row DTO into one UI banner component and appends it to a list the caller
 * owns. addRowComponents is the entry point. It skips rows with no banners, then picks a builder
 * from the row's size and banner type: carousel, grid, title-inside or circle. Each builder sends
 * every banner through toBannerItem, along with the row's card event data from
 * mapToMoreInfo(sectionNumber) and its isCollection flag. The object holds no state, so calls may
 * come in any order.
 */
package app.text

import app.cardevent.CardEventData
import app.editorial.component.Banner
import app.editorial.component.Component
import app.editorial.component.ComponentBannerCircle
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentBannerTitleInside
import com.jalvatec.kmp.editorial.data.model.BannerDTO
import com.jalvatec.kmp.editorial.data.model.BannerTypeDTO
import com.jalvatec.kmp.editorial.data.model.EventTypeDTO
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import com.jalvatec.kmp.editorial.domain.model.BannerType
import net.jalvatec.data.sharemodel.home.EventType
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import format.DisplayFormatter
import app.editorial.mapper.mapToMoreInfo

object EditorialBannerMapper {

    fun addRowComponents(
        component: RowComponentDTO,
        out: ArrayList<Component>,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ) {
        // A null or empty banner list adds nothing, so out keeps its size. The builders still
        // guard against null, but from here they only ever get at least one banner.
        val banners = component.banners ?: return
        if (banners.isEmpty()) return
        // A null size is handled the same as NORMAL. Only LARGE rows can become a carousel, and
        // NORMAL rows get the grid in its place.
        when (component.size) {
            null, EditorialComponentSizeEnum.NORMAL -> addComponentsByType(component, out, dateFormatter, sectionNumber)
            EditorialComponentSizeEnum.LARGE -> when (component.type) {
                BannerTypeDTO.CIRCLE -> out.add(toSquareComponent(component, dateFormatter, sectionNumber))
                // Only an exact true selects title-inside, so a null or false isTitleInsideCard
                // gives a carousel.
                BannerTypeDTO.HORIZONTAL -> if (component.isTitleInsideCard == true) out.add(toTitledComponent(component, dateFormatter, sectionNumber)) else out.add(toCarouselComponent(component, dateFormatter, sectionNumber))
                // A row with no type falls back to the same carousel as SQUARE.
                null, BannerTypeDTO.SQUARE -> out.add(toCarouselComponent(component, dateFormatter, sectionNumber))
            }
        }
    }

    /**
     * Builds a large carousel component, which has no type field, unlike the grid.
     */
    fun toCarouselComponent(
        component: RowComponentDTO,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ): ComponentBannerLarge {
        // mapToMoreInfo runs inside the lambda, so it is called again for each banner rather than
        // once per row.
        val list = component.banners?.map {
            toBannerItem(it, dateFormatter, component.mapToMoreInfo(sectionNumber), component.isCollection)
        } ?: emptyList()
        return ComponentBannerLarge(
            componentId = component.componentID,
            label = component.label.orEmpty(),
            isCollection = component.isCollection,
            banners = list,
            showAllUri = component.showAllUri
        )
    }

    fun toGridComponent(
        component: RowComponentDTO,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ): ComponentBannerNormal {
        val list = component.banners?.map {
            toBannerItem(it, dateFormatter, component.mapToMoreInfo(sectionNumber), component.isCollection)
        } ?: emptyList()
        return ComponentBannerNormal(
            banners = list,
            type = component.type?.toDomainModel(),
            componentId = component.componentID,
            label = component.label.orEmpty(),
            isCollection = component.isCollection,
            showAllUri = component.showAllUri
        )
    }

    /**
     * The title-inside component carries no showAllUri and no type, so no show-all link reaches
     * it.
     */
    fun toTitledComponent(
        component: RowComponentDTO,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ): ComponentBannerTitleInside {
        val list = component.banners?.map {
            toBannerItem(it, dateFormatter, component.mapToMoreInfo(sectionNumber), component.isCollection)
        } ?: emptyList()
        return ComponentBannerTitleInside(
            banners = list,
            componentId = component.componentID,
            label = component.label.orEmpty(),
            isCollection = component.isCollection
        )
    }

    /**
     * Used for CIRCLE rows, yet the type is always set to BannerType.SQUARE, whatever the DTO type
     * is.
     */
    fun toSquareComponent(
        component: RowComponentDTO,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ): ComponentBannerCircle {
        val list = component.banners?.map {
            toBannerItem(it, dateFormatter, component.mapToMoreInfo(sectionNumber), component.isCollection)
        } ?: emptyList()
        return ComponentBannerCircle(
            banners = list,
            componentId = component.componentID,
            label = component.label.orEmpty(),
            type = BannerType.SQUARE,
            isCollection = component.isCollection,
            showAllUri = component.showAllUri
        )
    }

    /**
     * Routing for NORMAL (or null) size: CIRCLE gives a circle component, HORIZONTAL with
     * isTitleInsideCard true gives title-inside, and everything else gives the grid. For example,
     * HORIZONTAL with the flag null gives a grid, where LARGE would have given a carousel.
     */
    fun addComponentsByType(
        component: RowComponentDTO,
        out: ArrayList<Component>,
        dateFormatter: PersianDateFormatter,
        sectionNumber: Int
    ) {
        when (component.type) {
            BannerTypeDTO.CIRCLE -> out.add(toSquareComponent(component, dateFormatter, sectionNumber))
            BannerTypeDTO.HORIZONTAL -> if (component.isTitleInsideCard == true) out.add(toTitledComponent(component, dateFormatter, sectionNumber)) else out.add(toGridComponent(component, dateFormatter, sectionNumber))
            null, BannerTypeDTO.SQUARE -> out.add(toGridComponent(component, dateFormatter, sectionNumber))
        }
    }

    /**
     * Builds one UI banner. Every banner in a row gets that row's componentEvent and isCollection,
     * and label is always null.
     */
    fun toBannerItem(
        banner: BannerDTO,
        dateFormatter: PersianDateFormatter,
        componentEvent: CardEventData?,
        isCollection: Boolean?
    ): Banner {
        // The Zulu suffix is stripped before formatting, and a null strip result is passed on as
        // an empty string. Any exception gives a null play time, so one bad value does not fail
        // the whole row.
        val playTimeResult = banner.playTime?.let { raw ->
            try {
                PersianDateFormatter.formatTimeText(PersianDateUtils.stripZuluSuffix(raw).orEmpty())
            } catch (e: Exception) {
                null
            }
        }
        // A one-to-one mapping from DTO to domain event types. A missing eventType stays null.
        val eventType = banner.eventType?.let {
            when(it) {
                EventTypeDTO.NONE -> EventType.NONE
                EventTypeDTO.CAMPAIGN -> EventType.CAMPAIGN
                EventTypeDTO.FARAKHAN -> EventType.FARAKHAN
                EventTypeDTO.GAME -> EventType.GAME
            }
        }

        // Only CAMPAIGN, FARAKHAN and GAME get a fixed badge text; NONE and null get no badge.
        val eventCardOverlayType = when (banner.eventType) {
            EventTypeDTO.CAMPAIGN -> "پویش"
            EventTypeDTO.FARAKHAN -> "فراخوان"
            EventTypeDTO.GAME -> "بازی تعاملی"
            else -> null
        }
        // The match is case-sensitive because ignoreCase is false. Paths that contain "editorial"
        // use the editorial URL builder; all others, null included, go to imageUrl.
        val img = if (banner.imagePath?.contains("editorial", false) == true) {
            DisplayFormatter.editorialImageUrl(banner.imagePath)
        } else {
            DisplayFormatter.imageUrl(banner.imagePath)
        }
        return Banner(
            bannerId = banner.bannerID,
            imageUrl = img,
            link = banner.link,
            title = banner.title,
            subtitle = banner.subtitle,
            playTime = playTimeResult,
            expireDate = banner.expireDate,
            startDate = banner.startDate,
            isCollection = isCollection,
            isLive = banner.isLive,
            isNew = banner.isNew,
            isExclusive = banner.isExclusive,
            eventType = eventType,
            badgeTitle = eventCardOverlayType,
            cardEventData = componentEvent,
            label = null
        )
    }
}
