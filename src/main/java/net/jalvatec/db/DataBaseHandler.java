/*
 * Stores the app's catalog data in a local SQLite database reached through MySQLiteHelper: episode
 * lists, favorite programs, channels, public favorite lists, downloads with their schedules,
 * program categories with genres, and promotions. Writes build ContentValues and insert with
 * replace-on-conflict, and reads query a fixed column array and turn each row into a model object
 * by reading columns in that array's order. Callers must call open() before any other method,
 * because every method uses the database field it sets, and call close() when done. Download state
 * spans two tables: episode rows in download_program_episodes carry downloaded and deleted flags,
 * and download_schedule rows matched by episode id and link title track status and progress until
 * the download finishes.
 */
package net.jalvatec.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.Utils;
import net.jalvatec.UtilsDate;
import net.jalvatec.models.Channel;
import net.jalvatec.models.FavoriteList;
import net.jalvatec.models.Genre;
import net.jalvatec.models.Link;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramCategory;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.Promotion;
import net.jalvatec.models.Schedule;

/**
 * Holds one writable database handle between open() and close() and maps model objects to table
 * rows and back.
 */
public class DataBaseHandler {
    /**
     * Column order for the episode list tables; cursorToProgramEpisode reads by position, so the
     * entries here must stay in the order that method reads them, starting with the skipped _id.
     */
    private String[] ALL_COLUMNS_PROGRAM_EPISODE = {
            "_id",
            "episode_id",
            "program_id",
            "title",
            "program_title",
            "show_time",
            "duration_mins",
            "description",
            "picture_path",
            "is_program_singleton",
            "rate"
    };
    /**
     * Column order read by position in cursorToProgram; index 0 is _id and is skipped there.
     */
    private String[] ALL_COLUMNS_PROGRAM = {
            "_id",
            "program_id",
            "title",
            "picture_path",
            "is_singleton",
            "channel_id",
            "rate"
    };
    /**
     * Column order read by position in cursorToChannel, with channel_id at index 0.
     */
    private String[] ALL_COLUMNS_CHANNEL = {
            "channel_id",
            "name",
            "icon_path",
            "descriptor",
            "has_live",
            "has_content_archive",
            "has_hourly_archive"
    };
    /**
     * Column order read by position in cursorToFavoriteList; rate at index 3 is read as a double.
     */
    private String[] ALL_COLUMNS_PUBLIC_FAVORITE_LIST = {
            "_id",
            "name",
            "description",
            "rate"
    };
    /**
     * Extends the episode columns for the downloads table; cursorToProgramEpisode reads indexes 11
     * to 14 (channel_id to user_rate) only when its download flag is set, and the trailing deleted
     * column is fetched but not read into the model.
     */
    private String[] ALL_COLUMNS_DOWNLOAD_PROGRAM_EPISODE = {
            "_id",
            "episode_id",
            "program_id",
            "title",
            "program_title",
            "show_time",
            "duration_mins",
            "description",
            "picture_path",
            "is_program_singleton",
            "rate",
            "channel_id",
            "view_count",
            "large_picture_path",
            "user_rate",
            "deleted"
    };
    /**
     * Column order for download_schedule; getDownloadingProgramEpisodes reads episode_id at index
     * 1 and cursorToSchedule reads indexes 2 to 7 by number, so reordering this array changes what
     * those reads return.
     */
    private String[] ALL_COLUMNS_DOWNLOAD_SCHEDULE = {
            "_id",
            "episode_id",
            "link",
            "url",
            "size",
            "date_time",
            "status",
            "downloaded_bytes"
    };
    /**
     * Column order read by position in cursorToProgramCategory.
     */
    private String[] ALL_COLUMNS_PROGRAM_CATEGORY = {
            "category_id",
            "category_name"
    };
    /**
     * Column order for genre queries; cursorToGenre reads only the first two entries.
     */
    private String[] ALL_COLUMNS_GENRE = {
            "genre_id",
            "genre_name",
            "program_category_id"
    };
    /**
     * Column order read by position in cursorToPromotion.
     */
    private String[] ALL_COLUMNS_PROMOTION = {
            "promotion_id",
            "descryption",
            "link",
            "image_path"
    };

    // Database fields

    private SQLiteDatabase database;
    /**
     * Creates and owns the database file; close() goes through it rather than through the database
     * field.
     */
    private MySQLiteHelper dbHelper;

    /**
     * Only builds the helper; no database is opened until open() is called.
     */
    public DataBaseHandler(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() {
        // Must run before any query or write, since every other method uses this field and it
        // stays null until set here.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper closes the database it handed out, so open() is needed again before
        // further calls.
        dbHelper.close();
    }

    //#region program episodes
    public boolean insertNewestProgramEpisodes (List<Object> episodeList) {
        // An empty list skips the clear, so the table keeps its previous rows and the call returns
        // true; a non-empty list replaces the whole table.
        return insertProgramEpisodes("newest_program_episodes", episodeList, episodeList.size() != 0);
    }

    public boolean insertMostViewedProgramEpisodes (List<Object> episodeList) {
        return insertProgramEpisodes("most_viewed_program_episodes", episodeList, episodeList.size() != 0);
    }

    public boolean insertTopRatedProgramEpisodes (List<Object> episodeList) {
        return insertProgramEpisodes("top_rated_program_episodes", episodeList, episodeList.size() != 0);
    }

    public boolean insertFeaturedProgramEpisodes (List<Object> episodeList) {
        return insertProgramEpisodes("featured_program_episodes", episodeList, episodeList.size() != 0);
    }

    public boolean insertFavoriteProgramEpisodes (List<Object> episodeList) {
        return insertProgramEpisodes("favorite_program_episodes", episodeList, episodeList.size() != 0);
    }

    /**
     * Adds one episode without clearing the table; an existing row that conflicts on a unique
     * constraint is replaced.
     */
    public boolean insertProgramEpisodeToFavorites (ProgramEpisode episode) {
        return createProgramEpisode("favorite_program_episodes", episode);
    }

    /**
     * Clears first when asked, then inserts in list order and stops at the first insert that
     * reports failure. The cast goes through the raw List type, so an element that is not a
     * ProgramEpisode throws ClassCastException when the loop reaches it, after the table may
     * already be cleared.
     */
    private boolean insertProgramEpisodes (String tableName, List<Object> episodeList, boolean clear) {
        if (clear)
            deleteTable(tableName, null, null);
        for (ProgramEpisode e : (List<ProgramEpisode>) (List) episodeList)
            if (!createProgramEpisode(tableName, e))
                return false;
        return true;
    }


    /**
     * Null whereClause and whereArgs delete every row of the table.
     */
    private void deleteTable(String tableName, String whereClause, String[] whereArgs) {
        database.delete(tableName, whereClause, whereArgs);
    }
    //#endregion

    //#region program episodes
    public boolean createProgramEpisode (String tableName, ProgramEpisode episode) {
        // Writes only the common episode columns, as used by the list and favorites tables.
        return createProgramEpisode(tableName, episode, false);
    }

    /**
     * The row id returned by insertWithOnConflict is not checked, so the method returns true
     * whenever no exception is thrown. With download set, six more columns are written, and
     * downloaded and deleted both start at 0 so the row stays out of getDownloadedProgramEpisodes
     * until finishScheduleDownload marks it.
     */
    public boolean createProgramEpisode (String tableName, ProgramEpisode episode, boolean download) {
        ContentValues values = new ContentValues();
        values.put("episode_id", episode.ID);
        // Reads through episode.program, so an episode without a program object throws here before
        // anything is written.
        values.put("program_id", episode.program.ID);
        values.put("title", episode.Title);
        values.put("program_title", episode.program.Title);
        values.put("show_time", episode.ShowTime);
        values.put("duration_mins", episode.DurationMins);
        values.put("description", episode.Description);
        values.put("picture_path", episode.PicturePath);
        values.put("is_program_singleton", episode.program.IsSingleton);
        values.put("rate", episode.Rate);
        if (download) {
            values.put("channel_id", episode.program.ChannelID);
            values.put("view_count", episode.ViewCount);
            values.put("large_picture_path", episode.LargePicturePath);
            values.put("user_rate", episode.UserRate);
            values.put("downloaded", 0);
            values.put("deleted", 0);
        }
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * Same row as the model-based overload without the download columns, built from separate
     * values; durationMins is stored as text here.
     */
    public boolean createProgramEpisode (String tableName, Long episodeID, Long programID, String programEpisodeTitle, String programTitle, String showTime,
                                         String durationMins, String description, String picturePath, int isSingleton, float rate) {
        ContentValues values = new ContentValues();
        values.put("episode_id", episodeID);
        values.put("program_id", programID);
        values.put("title", programEpisodeTitle);
        values.put("program_title", programTitle);
        values.put("show_time", showTime);
        values.put("duration_mins", durationMins);
        values.put("description", description);
        values.put("picture_path", picturePath);
        values.put("is_program_singleton", isSingleton);
        values.put("rate", rate);
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }


    public void deleteProgramEpisode(String tableName, long episodeId) {
        // The id is a primitive long, so concatenating it into the clause yields only a number;
        // every row with that episode_id in the given table is removed.
        String whereClause = "episode_id = " + episodeId;

        database.delete(tableName, whereClause, null);
    }

    public List<Object> getNewestProgramEpisodes () {
        // Ascending _id returns rows in the order they were inserted by
        // insertNewestProgramEpisodes.
        return getProgramEpisodeList("newest_program_episodes", "_id ASC");
    }

    public List<Object> getMostViewedProgramEpisodes () {
        return getProgramEpisodeList("most_viewed_program_episodes", "_id ASC");
    }

    public List<Object> getTopRatedProgramEpisodes () {
        return getProgramEpisodeList("top_rated_program_episodes", "_id ASC");
    }

    public List<Object> getFeaturedProgramEpisodes () {
        return getProgramEpisodeList("featured_program_episodes", "_id ASC");
    }

    public List<Object> getFavoriteProgramEpisodes () {
        return getProgramEpisodeList("favorite_program_episodes", "_id ASC");
    }

    private List<Object> getProgramEpisodeList (String tableName, String orderBy) {
        return getProgramEpisodeList(tableName, null, orderBy);
    }

    /**
     * The table name alone decides the column set: only download_program_episodes gets the wider
     * array and the extra reads, so any other table must have the plain episode columns. An empty
     * result gives an empty list, since isAfterLast is true right after moveToFirst on no rows.
     */
    private List<Object> getProgramEpisodeList (String tableName, String whereClause, String orderBy) {
        List<Object> episodeList = new ArrayList<>();

        boolean download = false;
        String[] allColumns = ALL_COLUMNS_PROGRAM_EPISODE;
        if (tableName.equals("download_program_episodes")) {
            download = true;
            allColumns = ALL_COLUMNS_DOWNLOAD_PROGRAM_EPISODE;
        }

        Cursor cursor = database.query(tableName,
                allColumns, whereClause, null, null, null, orderBy);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ProgramEpisode episode = cursorToProgramEpisode(cursor, download);
            episodeList.add(episode);
            cursor.moveToNext();
        }
        cursor.close();

        return episodeList;
    }

    /**
     * Reads strictly by position, so the column array passed to the query must match this order;
     * the first getLong only advances past _id. The program fields are written directly, so a new
     * ProgramEpisode must already hold a program object.
     */
    private ProgramEpisode cursorToProgramEpisode(Cursor cursor, boolean download) {
        ProgramEpisode episode = new ProgramEpisode();
        int column = 0;
        // skip the _id column
        cursor.getLong(column++);
        episode.ID = cursor.getLong(column++);
        episode.program.ID = cursor.getLong(column++);
        episode.Title = cursor.getString(column++);
        episode.program.Title = cursor.getString(column++);
        episode.ShowTime = cursor.getString(column++);
        episode.DurationMins = cursor.getString(column++);
        episode.Description = cursor.getString(column++);
        episode.PicturePath = cursor.getString(column++);
        episode.program.IsSingleton = cursor.getInt(column++);
        episode.Rate = cursor.getFloat(column++);
        if (download) {
            episode.program.ChannelID = cursor.getLong(column++);
            episode.ViewCount = cursor.getLong(column++);
            episode.LargePicturePath = cursor.getString(column++);
            episode.UserRate = cursor.getInt(column++);
        }
        return episode;
    }

    public void removeProgramEpisodeFromFavorites(Long episodeID) {

        // Deletes by episode_id, so every favorite row for that episode goes, whatever its _id.
        deleteProgramEpisode("favorite_program_episodes", episodeID);
    }

    public void dropTableFavoriteProgramEpisode(){

        // Removes all rows but keeps the table itself.
        database.delete("favorite_program_episodes",null,null);
    }

    //#endregion

    // region Programs
    public boolean insertFavoritePrograms (List<Object> programList) {
        // As with episodes, an empty list leaves the current favorites untouched and returns true.
        return insertPrograms("favorite_programs", programList, programList.size() != 0);
    }

    /**
     * Adds one program without clearing; a conflicting row is replaced.
     */
    public boolean insertProgramToFavorites (Program program) {
        return createProgram("favorite_programs",0 , program);
    }

    /**
     * Inserts in list order with a running counter starting at 1 and stops at the first reported
     * failure; each element is cast to Program, so any other type throws ClassCastException.
     */
    private boolean insertPrograms (String tableName, List<Object> programList, boolean clear) {
        if (clear)
            deleteTable(tableName, null, null);
        int order = 1;
        for (Object o : programList)
            if (!createProgram(tableName, order++, (Program) o))
                return false;
        return true;
    }

    /**
     * Returns true whenever no exception is thrown, since the row id from the insert is not
     * checked.
     */
    public boolean createProgram(String tableName, int order, Program program) {
        ContentValues values = new ContentValues();
        values.put("program_id", program.ID);
        values.put("title", program.Title);
        values.put("picture_path", program.PicturePath);
        values.put("is_singleton", program.IsSingleton);
        values.put("channel_id", program.ChannelID);
        values.put("rate", program.Rate);
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * picture_path is filled from the largePicturePath argument; picturePath is not written by
     * this overload.
     */
    public boolean createProgram(String tableName, int order, Long programID, String title, String picturePath, String largePicturePath,
                                 int isSingleton, long channelID, float rate) {
        ContentValues values = new ContentValues();
        values.put("program_id", programID);
        values.put("title", title);
        values.put("picture_path", largePicturePath);
        values.put("is_singleton", isSingleton);
        values.put("channel_id", channelID);
        values.put("rate", rate);
        database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }
    public void deleteProgram(String tableName, long programId) {
        // A primitive long is concatenated, so the clause holds only a number and matches every
        // row with that program_id.
        String whereClause = "program_id = " + programId;

        database.delete(tableName, whereClause, null);
    }
    public List<Object> getFavoritePrograms() {
        // Favorites come back sorted by title, not by insertion order.
        return getProgramList("favorite_programs", "title ASC");
    }
    private List<Object> getProgramList (String tableName, String orderBy) {
        List<Object> programList = new ArrayList<>();

        Cursor cursor = database.query(tableName, ALL_COLUMNS_PROGRAM, null, null, null, null, orderBy);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Program program = cursorToProgram(cursor);
            programList.add(program);
            cursor.moveToNext();
        }
        cursor.close();

        return programList;
    }

    /**
     * The first getLong only moves past _id; the remaining reads must follow ALL_COLUMNS_PROGRAM
     * order.
     */
    private Program cursorToProgram(Cursor cursor) {
        Program program = new Program();
        int column = 0;
        // skip the _id column
        cursor.getLong(column++);
        program.ID = cursor.getLong(column++);
        program.Title = cursor.getString(column++);
        program.PicturePath = cursor.getString(column++);
        program.IsSingleton = cursor.getInt(column++);
        program.ChannelID = cursor.getLong(column++);
        program.Rate = cursor.getFloat(column++);
        return program;
    }

    /**
     * Unboxes the Long into deleteProgram's long parameter, so a null id throws
     * NullPointerException.
     */
    public void removeProgramFromFavorites(Long ProgramID) {

        deleteProgram("favorite_programs", ProgramID);
    }
    public void dropTableFavoriteProgram(){

        // Empties the table but keeps it.
        database.delete("favorite_programs",null,null);
    }
    //#endregion




    // region Channel
    public boolean createChannel (Channel channel) {
        // The three boolean flags are stored by SQLite as 1 or 0, which cursorToChannel turns back
        // into booleans by comparing with 1.
        ContentValues values = new ContentValues();
        values.put("channel_id", channel.ID);
        values.put("name", channel.Name);
        values.put("icon_path", channel.IconPath);
        values.put("descriptor", channel.Descriptor);
        values.put("has_live", channel.HasLive);
        values.put("has_content_archive", channel.HasContentArchive);
        values.put("has_hourly_archive", channel.HasHourlyArchive);

        // A channel with an existing channel_id that conflicts on a unique constraint replaces the
        // old row.
        database.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public boolean createChannel (long id, String name, String iconpath, String descriptor, boolean hasLive, boolean hasContentArchive, boolean hasHourlyArchive) {
        ContentValues values = new ContentValues();
        values.put("channel_id", id);
        values.put("name", name);
        values.put("icon_path", iconpath);
        values.put("descriptor", descriptor);
        values.put("has_live", hasLive);
        values.put("has_content_archive", hasContentArchive);
        values.put("has_hourly_archive", hasHourlyArchive);

        database.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public void deleteChannel (Channel channel) {
        long id = channel.ID;
        // Matches by the channel's id only; the other fields of the passed object are ignored.
        String whereClause = "channel_id = " + id;

        database.delete("channels", whereClause, null);
    }

    public void dropTableChannels() {
        database.delete("channels", null, null);
    }

    /**
     * No orderBy is passed, so row order is whatever SQLite returns.
     */
    public List<Channel> getAllChannels () {
        List<Channel> channels = new ArrayList<>();

        Cursor cursor = database.query("channels",
                ALL_COLUMNS_CHANNEL, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Channel comment = cursorToChannel(cursor);
            channels.add(comment);
            cursor.moveToNext();
        }
        cursor.close();
        return channels;
    }

    /**
     * The flags are true only for a stored value of exactly 1; 0, or any other number, reads as
     * false.
     */
    private Channel cursorToChannel(Cursor cursor) {
        Channel channel = new Channel();
        int column = 0;
        channel.ID = cursor.getLong(column++);
        channel.Name = cursor.getString(column++);
        channel.IconPath = cursor.getString(column++);
        channel.Descriptor = cursor.getString(column++);
        channel.HasLive = cursor.getInt(column++) == 1;
        channel.HasContentArchive = cursor.getInt(column++) == 1;
        channel.HasHourlyArchive = cursor.getInt(column++) == 1;
        return channel;
    }

    /**
     * The loop keeps overwriting, so with several matches the last row read is returned, and with
     * none the result is null.
     */
    public Channel getChannel (long channelId) {
        Cursor cursor = database.query("channels", ALL_COLUMNS_CHANNEL,
                "channel_id = " + channelId, null, null, null, null);

        cursor.moveToFirst();
        Channel channel = null;
        while (!cursor.isAfterLast()) {
            channel = cursorToChannel(cursor);

            cursor.moveToNext();
        }
        cursor.close();

        return channel;
    }

    /**
     * The descriptor is bound as an argument rather than concatenated; a null descriptor becomes
     * the text "null" through String.valueOf and matches only rows holding that text.
     */
    public Channel getChannel (String descriptor) {
        Cursor cursor = database.query("channels", ALL_COLUMNS_CHANNEL,
                "descriptor = ?", new String[] {String.valueOf(descriptor)}, null, null, null);

        cursor.moveToFirst();
        Channel channel = null;
        while (!cursor.isAfterLast()) {
            channel = cursorToChannel(cursor);

            cursor.moveToNext();
        }
        cursor.close();

        return channel;
    }
    //#endregion



    //#region FavoriteList
    public boolean createPublicFavoriteList(FavoriteList favoriteList) {
        ContentValues values = new ContentValues();
        // The caller supplies _id, so inserting a list with an existing id replaces that row.
        values.put("_id", favoriteList.ID);
        values.put("name", favoriteList.Name);
        values.put("description", favoriteList.Descriptor);
        values.put("rate", favoriteList.Rate);
        database.insertWithOnConflict("public_favorite_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * The boolean rate is stored by SQLite as 1 or 0, which cursorToFavoriteList reads back as 1.0
     * or 0.0.
     */
    public boolean createPublicFavoriteList (long id, String name, String descriptor, boolean rate) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("description", descriptor);
        values.put("rate", rate);
        database.insertWithOnConflict("public_favorite_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public void deletePublicFavoriteList(long id) {

        // A primitive long is concatenated, so the clause holds only a number.
        String whereClause = "_id = " + id;

        database.delete("public_favorite_list", whereClause, null);
    }
    public void dropTablePublicFavoriteList() {

        database.delete("public_favorite_list",null,null);
    }
    /**
     * No ordering is requested, so row order is whatever SQLite returns.
     */
    public List<FavoriteList> getAllPublicFavoriteLists () {
        List<FavoriteList> favoriteLists = new ArrayList<>();
        Cursor cursor = database.query("public_favorite_list",
                ALL_COLUMNS_PUBLIC_FAVORITE_LIST, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FavoriteList comment = cursorToFavoriteList(cursor);
            favoriteLists.add(comment);
            cursor.moveToNext();
        }
        cursor.close();
        return favoriteLists;
    }

    private FavoriteList cursorToFavoriteList(Cursor cursor) {
        FavoriteList favoriteList = new FavoriteList();

        int column = 0;
        favoriteList.ID = cursor.getLong(column++);
        favoriteList.Name= cursor.getString(column++);
        favoriteList.Descriptor = cursor.getString(column++);
        // Read as a double, whether the row was written from a FavoriteList rate or from the
        // boolean overload.
        favoriteList.Rate = cursor.getDouble(column++);
        return favoriteList;
    }
    /**
     * The Long is concatenated as text; a null id produces "_id = null", which SQL never treats as
     * true, so the result is null. With no match the loop never runs and null is returned.
     */
    public FavoriteList getPublicFavoriteList(Long id) {
        FavoriteList favoriteList = null;
        Cursor cursor = database.query("public_favorite_list", ALL_COLUMNS_PUBLIC_FAVORITE_LIST,
                "_id = " + id,null,null,null,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            favoriteList = cursorToFavoriteList(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return favoriteList;
    }
    //#endregion



    //#region download
    public boolean createDownloadSchedule (ProgramEpisode episode) {
        // Derives the status from the schedule time: no time gives 0, a set time gives 1.
        return createDownloadSchedule(episode, episode.DownloadSchedule.ScheduleTime == null ? 0 : 1);
    }

    /**
     * A schedule with a time set is written only when Utils.checkTodayDownloadsCount() returns
     * true; otherwise nothing is stored and false is returned. Without a time the check is skipped
     * and date_time is stored as an empty string.
     */
    public boolean createDownloadSchedule(ProgramEpisode episode, int status) {
        if (episode.DownloadSchedule.ScheduleTime != null)
            if (!Utils.checkTodayDownloadsCount())
                return false;
        ContentValues values = new ContentValues();
        values.put("episode_id", episode.ID);
        values.put("link", episode.DownloadSchedule.DownloadLink.Title);
        values.put("url", episode.DownloadSchedule.DownloadLink.URL);
        values.put("size", episode.DownloadSchedule.DownloadLink.FileSize);
        values.put("date_time", episode.DownloadSchedule.ScheduleTime == null ? "" : episode.DownloadSchedule.ScheduleTime.toString());
        values.put("status", status);
        // A new or replacing schedule always restarts progress at zero bytes.
        values.put("downloaded_bytes", 0);
        database.insertWithOnConflict("download_schedule", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * The episode row is written before the schedule check and is kept even when
     * createDownloadSchedule returns false, so the result reports only the schedule write.
     */
    public boolean insertEpisodeToDownloads (ProgramEpisode episode) {
        createProgramEpisode("download_program_episodes", episode, true);
        return createDownloadSchedule(episode);
    }

    /**
     * Marks the episode downloaded first, then deletes its schedule row for this link, which moves
     * it from getDownloadingProgramEpisodes to getDownloadedProgramEpisodes.
     */
    public void finishScheduleDownload (ProgramEpisode episode) {
        ContentValues values = new ContentValues();
        values.put("downloaded", 1);
        database.update("download_program_episodes", values, "episode_id = " + episode.ID, null);
        // Schedule rows are matched by episode id plus link title, so other links of the same
        // episode are left in place.
        database.delete("download_schedule", "episode_id = " + episode.ID + " AND " +
                "link = ?", new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title)});
    }

    /**
     * Stores status 2 with the current byte count so a later read through cursorToSchedule can
     * carry on from DownloadedBytes.
     */
    public void pauseScheduleDownload (ProgramEpisode episode) {
        ContentValues values = new ContentValues();
        values.put("status", 2);
        values.put("downloaded_bytes", episode.DownloadSchedule.DownloadedBytes);
        database.update("download_schedule", values, "episode_id = " + episode.ID +
                " AND " + "link = ?", new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title)});
    }

    /**
     * Looks for this episode and link with a date_time containing today's Gregorian date as a
     * substring. A row started earlier today passes without the daily count check; otherwise
     * Utils.checkTodayDownloadsCount() decides. On success the status becomes 1 and date_time is
     * reset to now, and false means nothing was updated.
     */
    public boolean startScheduleDownload (ProgramEpisode episode) {
        String selection = "episode_id = " + episode.ID + " AND " +
                "link = ?" +
                " AND " + "date_time like ?";
        Cursor cursor = database.query("download_schedule", ALL_COLUMNS_DOWNLOAD_SCHEDULE,
                selection, new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title),
                        "%" + UtilsDate.getCurrentGregorianDate() + "%"}, null, null, null);
        // Only the row count is needed, so the cursor is closed right away.
        int count = cursor.getCount();
        cursor.close();
        if (count != 0 || Utils.checkTodayDownloadsCount()) {
            ContentValues values = new ContentValues();
            values.put("status", 1);
            values.put("date_time", UtilsDate.DateTime.Now().toString());
            database.update("download_schedule", values, "episode_id = " + episode.ID +
                    " AND " + "link = ?", new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title)});
            return true;
        }
        else
            return false;
    }

    /**
     * Updates only the size column of the matching schedule row, leaving status and progress as
     * they were.
     */
    public void setScheduleDownloadSize (ProgramEpisode episode, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put("size", downloadSize);
        database.update("download_schedule", values, "episode_id = " + episode.ID +
                " AND " + "link = ?", new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title)});
    }

    /**
     * Soft-deleted rows are excluded, and descending _id lists the most recently added downloads
     * first.
     */
    public List<Object> getDownloadedProgramEpisodes () {
        return getProgramEpisodeList("download_program_episodes",
                "downloaded = 1 AND deleted = 0",
                "_id DESC");
    }

    /**
     * Walks schedule rows sorted by date_time text in descending order, so rows stored with an
     * empty date_time come last. For each one it looks up the matching episode row, and schedule
     * rows without an episode row are skipped.
     */
    public List<Object> getDownloadingProgramEpisodes () {
        List<Object> episodeList = new ArrayList<>();

        Cursor cursor = database.query("download_schedule", ALL_COLUMNS_DOWNLOAD_SCHEDULE,
                null, null, null, null, "date_time DESC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Index 1 of ALL_COLUMNS_DOWNLOAD_SCHEDULE is episode_id, which links the schedule row
            // to its episode row.
            Cursor cn = database.query("download_program_episodes", ALL_COLUMNS_DOWNLOAD_PROGRAM_EPISODE,
                    "episode_id = " + cursor.getLong(1), null, null, null,
                    "_id ASC");

            cn.moveToFirst();
            // The break makes this loop take only the first episode row; it acts as an if that
            // also covers an empty result.
            while (!cn.isAfterLast()) {
                ProgramEpisode episode = cursorToProgramEpisode(cn, true);
                // Reads from the outer schedule cursor, not the episode cursor, so each episode
                // gets the schedule row that found it.
                Schedule s = cursorToSchedule(cursor);
                episode.DownloadSchedule = s;
                episodeList.add(episode);
                break;
            }
            cursor.moveToNext();
            cn.close();
        }
        cursor.close();

        return episodeList;
    }

    /**
     * Indexes 2 to 7 follow ALL_COLUMNS_DOWNLOAD_SCHEDULE: link title, url, size, date_time,
     * status and downloaded_bytes, in the same order the Link values were written by
     * createDownloadSchedule.
     */
    private Schedule cursorToSchedule(Cursor cursor) {
        Schedule schedule = new Schedule();
        schedule.DownloadLink = new Link(cursor.getString(2), cursor.getString(3), cursor.getLong(4));
        schedule.ScheduleTime = UtilsDate.DateTime.getDateTime(cursor.getString(5));
        schedule.Status = cursor.getInt(6);
        schedule.DownloadedBytes = cursor.getLong(7);
        return schedule;
    }

    /**
     * Only sets the deleted flag; the row and its downloaded value stay, so isEpisodeDownloaded
     * still reports it while getDownloadedProgramEpisodes hides it.
     */
    public void deleteDownloadedEpisode (long episodeId) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        database.update("download_program_episodes", values, "episode_id = " + episodeId, null);
    }

    /**
     * Removes only the schedule row for this link and leaves the episode row untouched.
     */
    public void deleteDownloadedSchedule (ProgramEpisode episode) {
        database.delete("download_schedule", "episode_id = " + episode.ID +
                " AND " + "link = ?", new String[] {String.valueOf(episode.DownloadSchedule.DownloadLink.Title)});
    }

    /**
     * Reads the downloaded flag of the first matching row; no row gives false. The loop returns on
     * its first pass, so it acts as a single check.
     */
    public boolean isEpisodeDownloaded (long episodeId) {
        Cursor cursor = database.query("download_program_episodes", new String[] {"downloaded"},
                "episode_id = " + episodeId, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            boolean downloaded = cursor.getInt(0) == 1;
            cursor.close();
            return downloaded;
        }
        cursor.close();

        return false;
    }
    //#endregion



    //#region Program Category
    public boolean createProgramCategory (ProgramCategory programCategory) {
        // The result reflects only the category insert; genre inserts run afterwards and their
        // results are ignored. Each genre is stored under this category's id.
        boolean result = createProgramCategory(programCategory.ID, programCategory.Name);
        for (Genre genre : programCategory.GenreList)
            createGenre(genre, programCategory.ID);
        return result;
    }

    public boolean createGenre (Genre genre, long programCategoryID) {
        return createGenre(genre.ID, genre.Name, programCategoryID);
    }

    /**
     * A conflicting category row is replaced; genres already stored under it are not touched.
     */
    public boolean createProgramCategory (long id, String categoryName) {
        ContentValues values = new ContentValues();
        values.put("category_id", id);
        values.put("category_name", categoryName);
        database.insertWithOnConflict("program_category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * The category id is stored with the genre so getProgramCategory can collect genres by
     * category.
     */
    public boolean createGenre (long id, String genreName, long programCategoryID) {
        ContentValues values = new ContentValues();
        values.put("genre_id", id);
        values.put("genre_name", genreName);
        values.put("program_category_id", programCategoryID);
        database.insertWithOnConflict("genre", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public void deleteProgramCategory (long id) {
        // Deletes only the category row; genres stored under this id remain in the genre table.
        String whereClause = "category_id = " + id;
        database.delete("program_category", whereClause, null);
    }

    public void deleteGenre (long id) {
        String whereClause = "genre_id = " + id;
        database.delete("genre", whereClause, null);
    }

    public void dropTableProgramCategory() {
        database.delete("program_category",null,null);
    }

    public void dropTableGenre() {
        database.delete("genre",null,null);
    }

    /**
     * Categories come back without their genres; only getProgramCategory fills GenreList.
     */
    public List<ProgramCategory> getAllProgramCategories () {
        List<ProgramCategory> programCategories = new ArrayList<>();
        Cursor cursor = database.query("program_category",
                ALL_COLUMNS_PROGRAM_CATEGORY, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ProgramCategory programCategory = cursorToProgramCategory(cursor);
            programCategories.add(programCategory);
            cursor.moveToNext();
        }
        cursor.close();
        return programCategories;
    }

    /**
     * Every genre in the table is returned regardless of category, with no ordering requested.
     */
    public List<Genre> getAllGenres () {
        List<Genre> genres = new ArrayList<>();
        Cursor cursor = database.query("genre", ALL_COLUMNS_GENRE, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Genre genre = cursorToGenre(cursor);
            genres.add(genre);
            cursor.moveToNext();
        }
        cursor.close();
        return genres;
    }
    /**
     * Reads id and name at indexes 0 and 1 of ALL_COLUMNS_PROGRAM_CATEGORY.
     */
    private ProgramCategory cursorToProgramCategory (Cursor cursor) {
        ProgramCategory programCategory = new ProgramCategory();
        int column = 0;
        programCategory.ID = cursor.getLong(column++);
        programCategory.Name = cursor.getString(column++);
        return programCategory;
    }
    /**
     * Only id and name are read, so genres built here do not carry their category id.
     */
    private Genre cursorToGenre (Cursor cursor) {
        Genre genre = new Genre();
        int column = 0;
        genre.ID = cursor.getLong(column++);
        genre.Name = cursor.getString(column++);
        return genre;
    }

    /**
     * Runs two queries: first the category row, keeping the last match, then every genre whose
     * program_category_id equals the id, appended to that category's GenreList.
     */
    public ProgramCategory getProgramCategory (long id) {
        ProgramCategory programCategory = null;
        Cursor cursor = database.query("program_category", ALL_COLUMNS_PROGRAM_CATEGORY,
                "category_id = " + id ,null,null,null,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            programCategory = cursorToProgramCategory(cursor);
            cursor.moveToNext();
        }
        cursor.close();

        cursor = database.query("genre", ALL_COLUMNS_GENRE,
                "program_category_id = " + id ,null,null,null,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Genre genre = cursorToGenre(cursor);
            programCategory.GenreList.add(genre);
            cursor.moveToNext();
        }
        cursor.close();

        return programCategory;
    }

    /**
     * Keeps the last matching row, or returns null when none match.
     */
    public Genre getGenre (long id) {
        Genre genre = null;
        Cursor cursor = database.query("genre", ALL_COLUMNS_GENRE,
                "genre_id = " + id ,null,null,null,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            genre = cursorToGenre(cursor);
            cursor.moveToNext();
        }
        cursor.close();

        return genre;
    }

    /**
     * Matches names containing the filter anywhere; an empty filter gives "%%" and matches every
     * non-null name, and SQLite's default LIKE ignores case for ASCII letters. Genres are not
     * loaded.
     */
    public List<ProgramCategory> getFilteredProgramCategories (String filterName) {
        List<ProgramCategory> programCategories = new ArrayList<>();
        Cursor cursor = database.query("program_category",
                ALL_COLUMNS_PROGRAM_CATEGORY, "category_name like ?", new String[] {"%" + filterName + "%"}, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ProgramCategory programCategory = cursorToProgramCategory(cursor);
            programCategories.add(programCategory);
            cursor.moveToNext();
        }
        cursor.close();
        return programCategories;
    }

    //#endregion

    //#region Promotion
    public void dropTablePromotions() {
        // Empties the table but keeps it.
        database.delete("promotions",null,null);
    }

    public boolean createPromotion(Promotion promotion) {
        // Passes LinkURL into the link column and ImagePath into image_path.
        return createPromotion(promotion.ID, promotion.Descryption, promotion.LinkURL, promotion.ImagePath);
    }

    public boolean createPromotion(long id, String descryption, String link, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("promotion_id", id);
        values.put("descryption", descryption);
        values.put("link", link);
        values.put("image_path", imagePath);
        // A conflicting promotion row is replaced instead of added twice.
        database.insertWithOnConflict("promotions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    /**
     * No ordering is requested, so promotions come back in whatever order SQLite returns.
     */
    public List<Promotion> getAllPromotions() {
        List<Promotion> promotions = new ArrayList<>();
        Cursor cursor = database.query("promotions", ALL_COLUMNS_PROMOTION, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Promotion promotion = cursorToPromotion(cursor);
            promotions.add(promotion);
            cursor.moveToNext();
        }
        cursor.close();
        return promotions;
    }
    /**
     * Reads by position in ALL_COLUMNS_PROMOTION order, with the link column going into LinkURL.
     */
    private Promotion cursorToPromotion (Cursor cursor) {
        Promotion promotion = new Promotion();
        int column = 0;
        promotion.ID = cursor.getLong(column++);
        promotion.Descryption = cursor.getString(column++);
        promotion.LinkURL = cursor.getString(column++);
        promotion.ImagePath = cursor.getString(column++);
        return promotion;
    }
    //#endregion
}
