/*
 * Builds the hero section component for one row from the row DTO, its episode list and a hero
 * state the caller has already worked out. The title, results and logos change with hasClub and
 * the number of sport clubs. Episodes come from toEpisodeItem, which also handles the full-match
 * and highlight episodes.
 */
package app.text

import app.editorial.component.Channel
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
        // Null clubs count as an empty list, so the size checks below guard every index.
        val clubs = component.sportClubs ?: emptyList()
        // With hasClub true and clubs A and B, the title is "A - B". With one club, or with
        // hasClub null, it is the row label.
        val teamsName = if (component.hasClub == true && clubs.size >= 2) {
            "${clubs[0].persianTitle} - ${clubs[1].persianTitle}"
        } else {
            component.label.orEmpty()
        }
        val hasClub = component.hasClub == true
        // Without clubs, the first result slot carries the label and the second is null.
        val team1Result = if (hasClub) component.team1Result else component.label
        val team2Result = if (hasClub) component.team2Result else null
        // logoTeam1 is the first club's logo when hasClub is true and there is at least one club;
        // otherwise it is the tournament logo, or null. logoTeam2 needs two clubs. A Channel is
        // always built, with all its fields null when the row has no channel.
        return ComponentHeroSection(
            componentId = component.componentID,
            label = component.label.orEmpty(),
            channel = component.channel.let {ChannelDTO ->
                Channel(channelID = ChannelDTO?.channelId, descriptor = ChannelDTO?.descriptor, name = ChannelDTO?.name, imageName = ChannelDTO?.imageName)
            },
            preBackgroundImage = DisplayFormatter.imageUrl(component.prematchBackgroundMobileUrl),
            postBackgroundImage = component.postmatchBackgroundMobileUrl?.takeIf { it.isNotEmpty() }?.let {
                // A null or empty post-match URL leaves the background null, but the pre-match URL
                // is always passed through imageUrl.
                DisplayFormatter.imageUrl(component.postmatchBackgroundMobileUrl)
            },
            hasClub = component.hasClub,
            mainTitle = teamsName,
            postmatchDescription = component.postmatchDescription,
            resultTeam1 = team1Result,
            logoTeam1 = if (component.hasClub == true && clubs.isNotEmpty()) DisplayFormatter.imageUrl(clubs.getOrNull(0)?.logo) else component.tournamentLogo?.let { DisplayFormatter.imageUrl(component.tournamentLogo) },
            logoTeam2 = if (component.hasClub == true && clubs.size >= 2) DisplayFormatter.imageUrl(clubs[1].logo) else null,
            leagueContext = component.eventContext,
            leagueContextUrl = component.eventContextUrl,
            eventStage = component.eventStage,
            startTime = component.startTime,
            endTime = component.endTime,
            earlyAccessTime = component.earlyAccessTime,
            state = heroState,
            episodes = episodes?.map { toEpisodeItem(it, dateFormatter) } ?: emptyList(),
            fullMatchEpisode = component
                .fullMatchEpisode
                ?.let { toEpisodeItem(it, dateFormatter) },
            highlightEpisode = component
                .highlightEpisode
                ?.let { toEpisodeItem(it, dateFormatter) },
            resultTeam2 = team2Result,
            nameTeam1 = component.team1Name,
            nameTeam2 = component.team2Name,
            penaltyTeam1 = component.team1FootballPenalty,
            penaltyTeam2 = component.team2FootballPenalty
        )
    }

    /**
     * Maps one episode DTO. A missing duration or view count becomes an empty string, not null.
     */
    fun toEpisodeItem(ep: EditorialEpisodeDTO, dateFormatter: PersianDateFormatter): EditorialEpisode {
        // If this is null, both startedAt and startedAtAgoText stay null.
        val publishDatetime = PersianDateUtils.parseToEpochMillis(ep.startedAt)
        return EditorialEpisode(
            episodeId = ep.episodeId,
            imageUrl = DisplayFormatter.folderImageUrl(ep.image, "episodeImages"),
            title = ep.title,
            readableDuration = ep.duration?.let { DisplayFormatter.formatDuration(it) }.orEmpty(),
            viewCount = ep.viewCount?.let {
                // The count is formatted with a fixed Persian unit word after it.
                DisplayFormatter.formatCount(
                    it,
                    "بازدید"
                )
            }.orEmpty(),
            startedAtAgoText = publishDatetime?.let { PersianDateFormatter.formatRelative(it) },
            startedAt = publishDatetime,
            isClip = ep.isClip,
            importantMomentLabel = ep.importantMomentLabel,
            importantMomentTitle = ep.importantMomentType?.title,
            importantMomentEnglishTitle = ep.importantMomentType?.englishTitle
        )
    }
}
