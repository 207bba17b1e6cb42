/*
 * Holds what a hero section needs about two teams: channel, pre- and post-background images,
 * names, logos, results and penalties, league context, timing strings, episodes and a state. Only
 * componentId, label, mainTitle and episodes are required; the rest may be null and must be
 * checked before use.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.HeroSectionState

/**
 * Times, results and penalties are plain strings and are never parsed here. hasClub is a nullable
 * Boolean, so null (unknown) is distinct from false. fullMatchEpisode and highlightEpisode are
 * separate from the episodes list, and the list may be empty.
 */
data class ComponentHeroSection(
    override val componentId: String,
    val label: String,
    val channel: Channel?,
    val preBackgroundImage: String?,
    val postBackgroundImage: String?,
    val hasClub: Boolean?,
    val postmatchDescription: String?,
    val mainTitle: String,
    val logoTeam1: String?,
    val logoTeam2: String?,
    val leagueContext: String?,
    val leagueContextUrl: String?,
    val eventStage: String?,
    val startTime: String?,
    val endTime: String?,
    val earlyAccessTime: String?,
    val episodes: List<EditorialEpisode>,
    val state: HeroSectionState?,
    val fullMatchEpisode: EditorialEpisode?,
    val highlightEpisode: EditorialEpisode?,
    val resultTeam1: String?,
    val resultTeam2: String?,
    val nameTeam1: String?,
    val nameTeam2: String?,
    val penaltyTeam1: String?,
    val penaltyTeam2: String?,
) : Component(componentId, label) {

    /**
     * Writes all 26 constructor properties in declared order, in the format a data class
     * generates. The text is split over concatenated literals, so a new field must be added here
     * as well as to the constructor.
     */
    override fun toString(): String = "ComponentHeroSection(" +
        "componentId=$componentId, " +
        "label=$label, " +
        "channel=$channel, " +
        "preBackgroundImage=$preBackgroundImage, " +
        "postBackgroundImage=$postBackgroundImage, " +
        "hasClub=$hasClub, " +
        "postmatchDescription=$postmatchDescription, " +
        "mainTitle=$mainTitle, " +
        "logoTeam1=$logoTeam1, " +
        "logoTeam2=$logoTeam2, " +
        "leagueContext=$leagueContext, " +
        "leagueContextUrl=$leagueContextUrl, " +
        "eventStage=$eventStage, " +
        "startTime=$startTime, " +
        "endTime=$endTime, " +
        "earlyAccessTime=$earlyAccessTime, " +
        "episodes=$episodes, " +
        "state=$state, " +
        "fullMatchEpisode=$fullMatchEpisode, " +
        "highlightEpisode=$highlightEpisode, " +
        "resultTeam1=$resultTeam1, " +
        "resultTeam2=$resultTeam2, " +
        "nameTeam1=$nameTeam1, " +
        "nameTeam2=$nameTeam2, " +
        "penaltyTeam1=$penaltyTeam1, " +
        "penaltyTeam2=$penaltyTeam2)"
}
