/*
 * Keeps a prebuilt SQLite database shipped in the app's assets at the app's database path, and
 * replaces it whenever the stored file's version differs from DATABASE_VERSION. The constructor
 * runs this check and copy at once through DatabaseHelper, so building an adapter does file I/O
 * and can throw. open then stores a writable handle in db for subclasses to query, and close
 * closes the helper; db stays null until open runs.
 */
package jp.co.evsato.dot_ranger_free.DataBase;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter {

    static final String DATABASE_NAME = "dr_db";
    static final String DATABASE_NAME_ASSET = "dr_db.db";
    /**
     * Compared with the version stored in the file on disk: raising it makes the next check delete
     * the existing file and copy the asset again.
     */
    static final int DATABASE_VERSION = 4;

    protected final Context context;
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase db;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        private String createTableString = null;
        private final File mDatabasePath;
        private Context mContext;

        public DatabaseHelper(Context context, String createTableString) {

            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.createTableString = createTableString;
            mDatabasePath = context.getDatabasePath(DATABASE_NAME);
            mContext = context;

        }

        /**
         * Left empty, as onUpgrade effectively is, because tables and rows come from the copied
         * asset, not from SQL run here.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            /* do nothing */
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            this.onCreate(db);
        }

        /**
         * 空のデータベースを作成し、すでに作成されていれば何もしない。
         */
        public void createEmptyDataBase() throws IOException{

            boolean dbExist = checkDataBaseExists();

            if(!dbExist){
                // Opening through the helper first makes it create the database file and its
                // folder, giving copyDataBaseFromAsset somewhere to write. The copy then
                // overwrites that file.
                this.getReadableDatabase();
                try {
                    copyDataBaseFromAsset();
                    String dbPath = mDatabasePath.getAbsolutePath();
                    SQLiteDatabase checkDb = null;
                    try{
                        // The copied file carries whatever version the asset holds, so it is
                        // reopened and stamped with DATABASE_VERSION. Without the stamp, the next
                        // check would see a mismatch and copy again. If the open fails, the stamp
                        // is skipped without notice.
                        checkDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
                    }catch(SQLiteException e){}
                    if(checkDb != null){
                        checkDb.setVersion(DATABASE_VERSION);
                        checkDb.close();
                    }
                } catch (IOException e) {
                    // A failed copy becomes an Error, which gets past both the constructor's
                    // IOException catch and any catch of Exception above it.
                    throw new Error("Error copying database");
                }
            }
        }

        /**
         * データベースがすでに作成されているかどうかを確認する
         * Returns: trueならすでに作成されている
         */
        private boolean checkDataBaseExists() {
            boolean checkDb = false;

            String dbPath = mDatabasePath.getAbsolutePath();
            SQLiteDatabase db = null;
            try {
                // A missing or unreadable file throws here and leaves db null, which counts as not
                // existing.
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {
            }
            if (db != null) {

                // データベースのバージョンが一致すれば、DBが存在しているとみなす
                if (db.getVersion() == DATABASE_VERSION) {
                    checkDb = true;
                    db.close();
                } else {

                    // データベースのバージョンが一致していなければ、
                    // DBファイルを削除する
                    File file = new File(dbPath);
                    // Deleting the file makes createEmptyDataBase copy the asset afresh.
                    file.delete();
                }
            }

            return checkDb;
        }

        /**
         * Asset配下にあるDBをデータベースのデフォルトの場所へコピーする。<br>
         * コピー完了後、Flushしてストリームを閉じる
         */
        private void copyDataBaseFromAsset() throws IOException {

            InputStream mInput = mContext.getAssets().open(DATABASE_NAME_ASSET);
            OutputStream mOutput = new FileOutputStream(mDatabasePath);
            byte[] buffer = new byte[1024];
            int size;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read, so a final 300-byte chunk is written as 300 bytes, not
            // padded to 1024.
            while ((size = mInput.read(buffer)) > 0) {
                mOutput.write(buffer, 0, size);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();
        }
    }

    public DBAdapter(Context ctx, String createTableString) {

        this.context = ctx;
        dbHelper = new DatabaseHelper(context, createTableString);

        try {
            // 空のデータベースを作成
            dbHelper.createEmptyDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public DBAdapter open() {

        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {

        dbHelper.close();
    }

}
