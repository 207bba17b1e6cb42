/*
 * Creates and upgrades the app's SQLite schema. onCreate runs createTables, and onUpgrade logs,
 * runs dropTables and then createTables, so the drop list must cover every table the create list
 * makes. Six episode tables share one layout built by getProgramEpisodeTableCreate, with six extra
 * columns added for download_program_episodes. favorite_programs comes from getProgramTableCreate,
 * and the other six tables use fixed create strings. Renaming a constant changes what createTables
 * builds, but an installed database keeps the old name until DATABASE_VERSION rises.
 */
package net.jalvatec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens jalvatec.db. Table and column names are public so queries elsewhere use the same
 * strings. Any version change wipes all stored data.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String ID = "_id";
    /**
     * createTables never makes a table with this name; dropTables still drops it. Its column
     * constants below define favorite_programs through getProgramTableCreate.
     */
    public static final String TABLE_PROGRAM = "program";

    public static final String PROGRAM_ID = "program_id";
    public static final String PROGRAM_TITLE = "title";
    public static final String PROGRAM_PICTURE_PATH = "picture_path";
    public static final String PROGRAM_IS_SINGLETON = "is_singleton";
    public static final String PROGRAM_CHANNEL_ID = "channel_id";
    public static final String PROGRAM_RATE = "rate";


    /**
     * Also never created here and only dropped; its column constants define the six episode
     * tables.
     */
    public static final String TABLE_PROGRAM_EPISODE = "program_episode";

    public static final String PROGRAM_EPISODE_ID = "episode_id";
    public static final String PROGRAM_EPISODE_PROGRAM_ID = "program_id";
    public static final String PROGRAM_EPISODE_TITLE = "title";
    public static final String PROGRAM_EPISODE_PICTURE_PATH = "picture_path";
    public static final String PROGRAM_EPISODE_DESCRIPTION = "description";
    public static final String PROGRAM_EPISODE_SHOW_TIME = "show_time";
    public static final String PROGRAM_EPISODE_DURATION_MINS = "duration_mins";
    public static final String PROGRAM_EPISODE_IS_PROGRAM_SINGLETON = "is_program_singleton";
    public static final String PROGRAM_EPISODE_PROGRAM_TITLE = "program_title";
    /**
     * view_count, channel_id, user_rate, large_picture_path, downloaded and deleted exist only in
     * download_program_episodes. Reading them from the other five episode tables fails with a
     * no-such-column error.
     */
    public static final String PROGRAM_EPISODE_VIEW_COUNT = "view_count";
    public static final String PROGRAM_EPISODE_CHANNEL_ID = "channel_id";
    public static final String PROGRAM_EPISODE_RATE = "rate";
    public static final String PROGRAM_EPISODE_USER_RATE = "user_rate";
    public static final String PROGRAM_EPISODE_LARGE_PICTURE_PATH = "large_picture_path";
    public static final String PROGRAM_EPISODE_DOWNLOADED = "downloaded";
    public static final String PROGRAM_EPISODE_DOWNLOADED_DELETED = "deleted";


    /**
     * The six episode tables from here to TABLE_DOWNLOAD_PROGRAM_EPISODES all share the layout
     * from getProgramEpisodeTableCreate.
     */
    public static final String TABLE_NEWEST_PROGRAM_EPISODES = "newest_program_episodes";
    public static final String TABLE_MOST_VIEWED_PROGRAM_EPISODES = "most_viewed_program_episodes";
    public static final String TABLE_TOP_RATED_PROGRAM_EPISODES = "top_rated_program_episodes";
    public static final String TABLE_FEATURED_PROGRAM_EPISODES = "featured_program_episodes";
    public static final String TABLE_FAVORITE_PROGRAM_EPISODES = "favorite_program_episodes";
    public static final String TABLE_DOWNLOAD_PROGRAM_EPISODES = "download_program_episodes";
    public static final String TABLE_FAVORITE_PROGRAMS = "favorite_programs";
    public static final String TABLE_CHANNEL = "channels";
    public static final String TABLE_PUBLIC_FAVORITE_LIST = "public_favorite_list";
    public static final String TABLE_DOWNLOAD_SCHEDULE = "download_schedule";
    public static final String TABLE_PROGRAM_CATEGORY = "program_category";
    public static final String TABLE_GENRE = "genre";
    public static final String TABLE_PROMOTION = "promotions";

    public static final String PUBLIC_FAVORITE_LIST_ID = "_id";
    public static final String PUBLIC_FAVORITE_LIST_NAME = "name";
    public static final String PUBLIC_FAVORITE_LIST_DESCRIPTION = "description";
    public static final String PUBLIC_FAVORITE_LIST_RATE = "rate";

    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "name";
    public static final String CHANNEL_ICON_PATH = "icon_path";
    public static final String CHANNEL_DESCRIPTOR = "descriptor";
    public static final String CHANNEL_HAS_LIVE = "has_live";
    public static final String CHANNEL_HAS_CONTENT_ARCHIVE = "has_content_archive";
    public static final String CHANNEL_HAS_HOURLY_ARCHIVE = "has_hourly_archive";

    public static final String DOWNLOAD_SCHEDULE_EPISODE_ID = "episode_id";
    public static final String DOWNLOAD_SCHEDULE_LINK = "link";
    public static final String DOWNLOAD_SCHEDULE_URL = "url";
    public static final String DOWNLOAD_SCHEDULE_FILE_SIZE = "size";
    public static final String DOWNLOAD_SCHEDULE_DATETIME = "date_time";
    public static final String DOWNLOAD_SCHEDULE_STATUS = "status";
    public static final String DOWNLOAD_SCHEDULE_DOWNLOADED_BYTES = "downloaded_bytes";

    public static final String PROGRAM_CATEGORY_ID = "category_id";
    public static final String PROGRAM_CATEGORY_NAME = "category_name";

    public static final String GENRE_ID = "genre_id";
    public static final String GENRE_NAME = "genre_name";
    public static final String GENRE_PROGRAM_CATEGORY_ID = "program_category_id";

    public static final String PROMOTION_ID = "promotion_id";
    public static final String PROMOTION_DESCRYPTION = "descryption";
    public static final String PROMOTION_LINK = "link";
    public static final String PROMOTION_IMAGE_PATH = "image_path";

    /**
     * _id is an integer primary key, so SQLite uses it as the rowid and assigns one when an insert
     * leaves it out. Only name must be non-null.
     */
    private static final String DATABASE_CREATE_PUBLIC_FAVORITE_LIST = "create table "
            + TABLE_PUBLIC_FAVORITE_LIST + " ( "
            + PUBLIC_FAVORITE_LIST_ID + " integer primary key, "
            + PUBLIC_FAVORITE_LIST_NAME + " text not null, "
            + PUBLIC_FAVORITE_LIST_DESCRIPTION + " text, "
            + PUBLIC_FAVORITE_LIST_RATE + " real "
            + "); ";

    /**
     * channel_id has no primary key or unique constraint, so inserting the same channel twice
     * keeps both rows. The three has_ columns are int not null and must be given on every insert.
     */
    private static final String DATABASE_CREATE_CHANNEL = "create table "
            + TABLE_CHANNEL + " ( "
            + CHANNEL_ID + " integer not null, "
            + CHANNEL_NAME + " text not null, "
            + CHANNEL_ICON_PATH + " text, "
            + CHANNEL_DESCRIPTOR + " text not null, "
            + CHANNEL_HAS_LIVE + " int not null, "
            + CHANNEL_HAS_CONTENT_ARCHIVE + " int not null, "
            + CHANNEL_HAS_HOURLY_ARCHIVE + " int not null "
            + "); ";

    /**
     * The unique pair with on conflict replace turns a repeated insert into an overwrite.
     * Inserting episode 42 with link "a" twice leaves one row, holding the later values and a new
     * autoincrement _id. SQLite treats NULLs as distinct, so two rows for episode 42 with a null
     * link both stay. char(50) and char(20) only give text affinity, and SQLite does not enforce
     * the lengths.
     */
    private static final String DATABASE_CREATE_DOWNLOAD_SCHEDULE = "create table "
            + TABLE_DOWNLOAD_SCHEDULE + " ( "
            + ID + " integer primary key autoincrement, "
            + DOWNLOAD_SCHEDULE_EPISODE_ID + " integer not null, "
            + DOWNLOAD_SCHEDULE_LINK + " char(50), "
            + DOWNLOAD_SCHEDULE_URL + " text, "
            + DOWNLOAD_SCHEDULE_FILE_SIZE + " integer, "
            + DOWNLOAD_SCHEDULE_DATETIME + " char(20), "
            + DOWNLOAD_SCHEDULE_STATUS + " integer not null, "
            + DOWNLOAD_SCHEDULE_DOWNLOADED_BYTES + " integer not null, "
            + "unique (" + DOWNLOAD_SCHEDULE_EPISODE_ID + ", " + DOWNLOAD_SCHEDULE_LINK + ") on conflict replace "
            + "); ";

    /**
     * category_id is the primary key, so a second row with the same id is rejected under the
     * default conflict handling.
     */
    private static final String DATABASE_CREATE_PROGRAM_CATEGORY = "create table "
            + TABLE_PROGRAM_CATEGORY + " ( "
            + PROGRAM_CATEGORY_ID + " integer primary key, "
            + PROGRAM_CATEGORY_NAME + " text "
            + "); ";

    /**
     * No column here has a key or constraint. genre_program_category_id is tied to
     * program_category only by value, with no foreign key clause.
     */
    private static final String DATABASE_CREATE_GENRE = "create table "
            + TABLE_GENRE + " ( "
            + GENRE_ID + " integer, "
            + GENRE_NAME + " text, "
            + GENRE_PROGRAM_CATEGORY_ID + " integer "
            + "); ";

    /**
     * Only link is required; promotion_id is not unique, so repeated ids are stored as separate
     * rows.
     */
    private static final String DATABASE_CREATE_PROMOTION = "create table "
            + TABLE_PROMOTION + " ( "
            + PROMOTION_ID + " integer, "
            + PROMOTION_DESCRYPTION + " text, "
            + PROMOTION_LINK + " text not null, "
            + PROMOTION_IMAGE_PATH + " text "
            + "); ";

    private static final String DATABASE_NAME = "jalvatec.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open. Lowering it below the
     * version on a device makes the inherited onDowngrade throw, since this class does not
     * override it.
     */
    private static final int DATABASE_VERSION = 56;

    public MySQLiteHelper(Context context) {
        // The null argument selects the default cursor factory. The file is opened or created only
        // on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    /**
     * The create statements have no if-not-exists clause, so running this over existing tables
     * throws. onUpgrade therefore drops the tables first. Each execSQL call carries exactly one
     * statement, since execSQL runs a single statement.
     */
    private void createTables(SQLiteDatabase database) {
        database.execSQL(getProgramEpisodeTableCreate(TABLE_NEWEST_PROGRAM_EPISODES));
        database.execSQL(getProgramEpisodeTableCreate(TABLE_MOST_VIEWED_PROGRAM_EPISODES));
        database.execSQL(getProgramEpisodeTableCreate(TABLE_TOP_RATED_PROGRAM_EPISODES));
        database.execSQL(getProgramEpisodeTableCreate(TABLE_FEATURED_PROGRAM_EPISODES));
        database.execSQL(getProgramEpisodeTableCreate(TABLE_FAVORITE_PROGRAM_EPISODES));
        database.execSQL(getProgramEpisodeTableCreate(TABLE_DOWNLOAD_PROGRAM_EPISODES));
        database.execSQL(getProgramTableCreate(TABLE_FAVORITE_PROGRAMS));
        database.execSQL(DATABASE_CREATE_CHANNEL);
        database.execSQL(DATABASE_CREATE_PUBLIC_FAVORITE_LIST);
        database.execSQL(DATABASE_CREATE_DOWNLOAD_SCHEDULE);
        database.execSQL(DATABASE_CREATE_PROGRAM_CATEGORY);
        database.execSQL(DATABASE_CREATE_GENRE);
        database.execSQL(DATABASE_CREATE_PROMOTION);
        // foreign_keys is a per-connection SQLite setting and is not stored in the database file.
        database.execSQL("PRAGMA foreign_keys = ON;");
    }

    /**
     * IF EXISTS lets the missing program and program_episode tables pass without error. A table
     * added to createTables but left out here makes the recreate step of onUpgrade fail with a
     * table-already-exists error.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROGRAM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROGRAM_EPISODE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWEST_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOST_VIEWED_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOP_RATED_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEATURED_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD_PROGRAM_EPISODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE_PROGRAMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUBLIC_FAVORITE_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD_SCHEDULE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROGRAM_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GENRE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTION);
    }

    /**
     * Builds one create statement for the given name. For "newest_program_episodes" the result is
     * "create table newest_program_episodes ( _id integer primary key , episode_id integer not
     * null unique , ... rate real );". episode_id is unique with no conflict clause, so inserting
     * a repeated episode aborts unless the insert itself picks a conflict algorithm.
     */
    private String getProgramEpisodeTableCreate(String tableName) {
        String SQL = "create table "
                + tableName + " ( "
                + ID + " integer primary key , "
                + PROGRAM_EPISODE_ID + " integer not null unique , "
                + PROGRAM_EPISODE_PROGRAM_ID + " integer , "
                + PROGRAM_EPISODE_TITLE + " text not null , "
                + PROGRAM_EPISODE_PROGRAM_TITLE + " text , "
                + PROGRAM_EPISODE_SHOW_TIME + " text , "
                + PROGRAM_EPISODE_DURATION_MINS + " text not null , "
                + PROGRAM_EPISODE_DESCRIPTION + " text , "
                + PROGRAM_EPISODE_PICTURE_PATH + " text , "
                + PROGRAM_EPISODE_IS_PROGRAM_SINGLETON + " int not null , "
                + PROGRAM_EPISODE_RATE + " real ";
        // An exact string match against the constant chooses the extended layout; any other name
        // gets the base columns only.
        if (tableName.equals(TABLE_DOWNLOAD_PROGRAM_EPISODES)) {
            // The closing parenthesis is added in both branches, so the statement is complete
            // whichever branch runs.
            SQL += ", " + PROGRAM_EPISODE_CHANNEL_ID + " integer "
                    + ", " + PROGRAM_EPISODE_VIEW_COUNT + " integer "
                    + ", " + PROGRAM_EPISODE_LARGE_PICTURE_PATH + " text "
                    + ", " + PROGRAM_EPISODE_USER_RATE + " integer "
                    + ", " + PROGRAM_EPISODE_DOWNLOADED + " integer "
                    + ", " + PROGRAM_EPISODE_DOWNLOADED_DELETED + " integer "
                    + " );";
        } else {
            SQL += ");";
        }

        return SQL;
    }

    /**
     * program_id is unique but may be null, and SQLite allows several rows whose program_id is
     * null.
     */
    private String getProgramTableCreate(String tableName) {
        String SQL = "create table "
                + tableName + " ( "
                + ID + " integer primary key , "
                + PROGRAM_ID + " integer unique , "
                + PROGRAM_TITLE + " text not null , "
                + PROGRAM_PICTURE_PATH + " text , "
                + PROGRAM_IS_SINGLETON + " int not null , "
                + PROGRAM_CHANNEL_ID + " int , "
                + PROGRAM_RATE + " real "
                + ");";

        return SQL;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // oldVersion is not read, so every upgrade path, whatever its start version, drops all
        // tables and starts empty.
        dropTables(db);
        createTables(db);
        db.execSQL("PRAGMA foreign_keys = ON;");
    }

}
