/*
 * Run as a plain Java main, this has OrmLiteConfigUtil write ormlite_config.txt describing the
 * tables of the listed classes, here only AdBank.
 */
package net.jalvatec.db;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

import net.jalvatec.models.AdBank;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    private static final Class<?>[] classes = new Class[] {
            AdBank.class
    };
    public static void main(String[] args) throws IOException, SQLException {
        writeConfigFile("ormlite_config.txt", classes);
    }
}
