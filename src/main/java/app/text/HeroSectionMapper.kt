package app.text

import app.editorial.component.Channel2
import app.editorial.component.ComponentHeroSection
import app.editorial.component.EditorialEpisode
import com.jalvatec.kmp.editorial.data.model.EditorialEpisodeDTO
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.editorial.domain.model.HeroSectionState
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import format.DisplayFormatter

object HeroSectionMapper {

    fun toHeroSection(
        component: RowComponentDTO,
        episodes: List<EditorialEpisodeDTO>?,
        dateFormatter: PersianDateFormatter,
        heroState: HeroSectionState
    ): ComponentHeroSection {
        val clubs = component.sportClubs ?: emptyList()
        // The match name comes from the first two clubs only when hasClub is true and at least two
        // exist. For example, clubs titled A and B give "A - B". Otherwise the label is used.
        val teamsName = if (component.hasClub == true && clubs.size >= 2) {
            "${clubs[0].persianTitle} - ${clubs[1].persianTitle}"
        } else {
            component.label.orEmpty()
        }
        val hasClub = component.hasClub == true
        // Without clubs, the first result slot carries the label and team2Result is null.
        val team1Result = if (hasClub) component.team1Result else component.label
        val team2Result = if (hasClub) component.team2Result else null
        return ComponentHeroSection(
            id = component.componentID,
            label = component.label.orEmpty(),
            channel = component.channel.let {ChannelDTO ->
                Channel2(id = ChannelDTO?.channelId, descriptor = ChannelDTO?.descriptor, name = ChannelDTO?.name, imageUrl = ChannelDTO?.imageName)
            },
            heroBannerImage = DisplayFormatter.imageUrl(component.prematchBackgroundMobileUrl),
            heroBannerPostMatchImage = component.postmatchBackgroundMobileUrl?.takeIf { it.isNotEmpty() }?.let {
                // The post-match image is set only for a non-empty URL; otherwise it is null.
                DisplayFormatter.imageUrl(component.postmatchBackgroundMobileUrl)
            },
            hasClub = component.hasClub,
            matchName = teamsName,
            postMatchDescription = component.postmatchDescription,
            result = team1Result,
            team1Logo = if (component.hasClub == true && clubs.isNotEmpty()) DisplayFormatter.imageUrl(clubs.getOrNull(0)?.logo) else component.tournamentLogo?.let { DisplayFormatter.imageUrl(component.tournamentLogo) },
            team2Logo = if (component.hasClub == true && clubs.size >= 2) DisplayFormatter.imageUrl(clubs[1].logo) else null,
            liveStreamContext = component.eventContext,
            liveStreamContextUrl = component.eventContextUrl,
            eventStage = component.eventStage,
            eventTeamStart = component.startTime,
            eventTeamEnd = component.endTime,
            startSaleTime = component.earlyAccessTime,
            heroSectionState = heroState,
            relatedEpisodes = episodes?.map { toEpisodeItem(it, dateFormatter) } ?: emptyList(),
            fullMatch = component
                .fullMatchEpisode
                ?.let { toEpisodeItem(it, dateFormatter) },
            highlight = component
                .highlightEpisode
                ?.let { toEpisodeItem(it, dateFormatter) },
            team2Result = team2Result,
            team1Name = component.team1Name,
            team2Name = component.team2Name,
            team1Score = component.team1FootballPenalty,
            team2Score = component.team2FootballPenalty
        )
    }

    fun toEpisodeItem(ep: EditorialEpisodeDTO, dateFormatter: PersianDateFormatter): EditorialEpisode {
        // An unparsable or missing startedAt leaves both timestamp and startedAt null.
        val publishDatetime = PersianDateUtils.parseToEpochMillis(ep.startedAt)
        return EditorialEpisode(
            id = ep.episodeId,
            imageUrl = DisplayFormatter.folderImageUrl(ep.image, "episodeImages"),
            title = ep.title,
            duration = ep.duration?.let { DisplayFormatter.formatDuration(it) }.orEmpty(),
            viewCount = androidx.collection.c_2.q(ep.viewCount)?.let {
                DisplayFormatter.formatCount(
                    it,
                    "بازدید"
                )
            }.orEmpty(),
            timestamp = publishDatetime?.let { PersianDateFormatter.formatRelative(it) },
            startedAt = publishDatetime,
            isClip = ep.isClip,
            importantMoment = ep.importantMomentLabel,
            importantMomentLabel = ep.importantMomentType?.title,
            importantMomentEnLabel = ep.importantMomentType?.englishTitle
        )
    }
}
