/*
 * openDatabase must run before any RegionDAO query, because getDatabase returns null until then.
 * Later calls reuse the copied file and reopen it, which replaces the static handle.
 */
package cn.ralvovel.org.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 地区数据库：随应用发布在 assets/region.db，首次启动时复制到应用的数据库目录再打开，
 * 打开后由 RegionDAO 的静态方法查询。
 */
public class DBManager {
    public static final String DB_NAME = "region.db";
    /**
     * Static so that RegionDAO can reach it without an instance; it is null until openDatabase
     * succeeds.
     */
    private static SQLiteDatabase database;
    private Context context;

    public DBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // The copy happens only when the file is missing, so a newer region.db in assets does not
        // replace an existing copy.
        if (!file.exists()) {
            copyDatabase(file);
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDatabase(File file) {
        // The databases directory may not exist before the first database is created.
        file.getParentFile().mkdirs();
        try {
            InputStream is = context.getAssets().open(DB_NAME);
            OutputStream os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream; until then the loop copies up to 8192 bytes per
            // pass.
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            // 不完整的文件下次启动会被当成已复制，所以删掉
            file.delete();
            throw new RuntimeException("地区数据库复制失败", e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
