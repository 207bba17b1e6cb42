/*
 * Opens the ORMLite database, creates the AdBank table on first open, and drops and recreates it
 * on any version change. save, selectAll and selectTargetType reach the table through DAOs that
 * are built on first use and cached in fields. close resets those fields, so a reopened helper
 * builds fresh DAOs. Query failures are printed and become empty lists. Insert failures in save
 * surface as RuntimeException from the RuntimeExceptionDao.
 */
package net.jalvatec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.models.AdBank;

/**
 * ORMLite helper for the separate jalvatec_new.db, which holds only AdBank. The table config
 * comes from R.raw.ormlite_config, written by DatabaseConfigUtil.
 */
public class TwOrmLiteHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "jalvatec_new.db";
    /**
     * Raising this runs onUpgrade on the next open, which deletes every stored AdBank row.
     */
    private static final int DATABASE_VERSION = 2;

    // the DAO objects we use to access the AdBank table
    private Dao<AdBank, Integer> adBankDAO = null;
    private RuntimeExceptionDao<AdBank, Integer> adBankRuntimeDao = null;

    public TwOrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(TwOrmLiteHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, AdBank.class);
        } catch (SQLException e) {
            Log.e(TwOrmLiteHelper.class.getName(), "Can't create database", e);
            // onCreate cannot throw a checked exception, so the failure is wrapped and the
            // database open fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVers, int newVers) {
        try {
            Log.i(TwOrmLiteHelper.class.getName(), "onUpgrade");
            // The true argument ignores errors, so a missing table does not stop the recreate that
            // follows.
            TableUtils.dropTable(connectionSource, AdBank.class, true);
            // after we drop the old databases, we create the new ones
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            Log.e(TwOrmLiteHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * A no-argument overload beside the inherited getDao(Class); it throws SQLException, unlike
     * getAdBankDao.
     */
    public Dao<AdBank, Integer> getDao() throws SQLException {
        if (adBankDAO == null)
            adBankDAO = getDao(AdBank.class);
        return adBankDAO;
    }

    public RuntimeExceptionDao<AdBank, Integer> getAdBankDao() {
        if (adBankRuntimeDao == null)
            adBankRuntimeDao = getRuntimeExceptionDao(AdBank.class);
        return adBankRuntimeDao;
    }

    public void save(AdBank adBank) {
        getAdBankDao().create(adBank);
    }

    /**
     * Each item is inserted on its own, outside any transaction. If one insert throws, the items
     * before it stay stored and the rest are skipped.
     */
    public void save(List<AdBank> items) {
        for (AdBank item : items)
            save(item);
    }

    /**
     * queryForAll either returns every row or throws, so the result is either complete or empty.
     */
    public List<AdBank> selectAll() {
        List<AdBank> items = new ArrayList<>();
        try {
            List<AdBank> adBank = getDao().queryForAll();
            for (AdBank d : adBank) {
                items.add(d);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Matches targetType as a substring: type "banner" matches a stored value such as
     * "top_banner". A % or _ inside type acts as a wildcard. A null type is concatenated into
     * "%null%".
     */
    public List<AdBank> selectTargetType(String type) {
        List<AdBank> items = new ArrayList<>();
        try {
            QueryBuilder<AdBank, Integer> builder = getDao().queryBuilder();
            builder.where().like("targetType", "%" + type + "%");

            items = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Deletes every row of the given class's table but keeps the table; errors are only printed.
     */
    public void clear(Class clazz) {
        try {
            TableUtils.clearTable(getConnectionSource(), clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing both cached DAOs makes getDao and getAdBankDao fetch new ones after a reopen.
        adBankDAO = null;
        adBankRuntimeDao = null;
    }
}
