package net.jalvatec.webservices;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Channel;
import net.jalvatec.models.HourlyChunk;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.Trend;

/**
 * Video and channel calls. All are GET, with params appended as a query string.
 */
public class VideoApis extends RestProxy {

    /**
     * Public paths meant to be passed as apiMethod to getPrograms or getEpisodes, so one method
     * serves several lists.
     */
    public static final String GET_FEATURED_PROGRAMS = "/programs/getFeaturedPrograms";
    public static final String GET_TOP_RATED_PROGRAMS = "/programs/getTopRatedPrograms";
    public static final String GET_NEWEST_PROGRAMS = "/programs/getNewestPrograms";
    public static final String GET_MOST_VIEWED_PROGRAMS = "/programs/getMostViewedPrograms";
    public static final String GET_CONTENT_ARCHIVE_PROGRAMS = "/programs/getContentArchivePrograms";
    public static final String GET_PROGRAM_BY_CATEGORY_AND_GENRE = "/programs/getProgramsByCategoryGenre";
    public static final String GET_OTHER_EPISODES = "/programs/getOtherEpisodes";
    public static final String GET_PROGRAM_DETAILS = "/programs/getProgramDetails";

    /**
     * Episode list paths for getEpisodes.
     */
    public static final String GET_EPISODE = "/programs/getProgramEpisode";
    public static final String GET_EPISODE_BY_CATEGORY_AND_GENRE = "/programs/getEpisodesByCategoryGenre";
    public static final String GET_SEARCH_EPISODES = "/programs/getSearchEpisodes";
    public static final String GET_SEARCH_PROGRAMS = "/programs/getSearchPrograms";

    /**
     * Private paths, each used by exactly one method below.
     */
    private final String GET_CHANNEL_LINKS = "/channels/getChannelLinks";
    private final String GET_EPISODE_DETAILS = "/programs/getEpisodeDetails";
    private final String GET_HOURLY_ARCHIVE_CHANNELS = "/hourly_archive/getHourlyArchivePrograms";
    private final String GET_TRENDS = "/programs/getTrendWithEpisodes";

    /**
     * Get a list of episodes from the given api method.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getEpisodes(final Object tag, final ResultApiCallback<ProgramEpisode> cb, String apiMethod, String... params) {
        Type responseType = new TypeToken<ApiDto<ProgramEpisode>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, apiMethod, params);
    }

    /**
     * Get a list of programs from the given api method.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getPrograms(final Object tag, final ResultApiCallback<Program> cb, String apiMethod, String... params) {
        Type responseType = new TypeToken<ApiDto<Program>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, apiMethod, params);
    }

    /**
     * Get list of hourly live and archive episodes of program channels.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getHourlyArchive(final Object tag, final ResultApiCallback<HourlyChunk> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<HourlyChunk>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, GET_HOURLY_ARCHIVE_CHANNELS, params);
    }

    /**
     * Get list of channels with url of their segmented links.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getChannelLinks(final Object tag, final ResultApiCallback<Channel> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Channel>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, GET_CHANNEL_LINKS, params);
    }

    /**
     * Get details of episode with url link of episode segments.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getEpisodeDetails(final Object tag, final ResultApiCallback<ProgramEpisode> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<ProgramEpisode>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, GET_EPISODE_DETAILS, params);
    }

    /**
     * Get trends with their episodes.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getTrends(final Object tag, final ResultApiCallback<Trend> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Trend>>() {
        }.getType();
        invokeMethod(tag, cb, responseType, GET_TRENDS, params);
    }
}
