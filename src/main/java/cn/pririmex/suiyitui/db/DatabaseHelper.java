package cn.pririmex.suiyitui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * 数据库帮助类。The user table is created with plain SQL so that its id is AUTOINCREMENT:
 * UserDao.deleteUser resets the table's row in sqlite_sequence, which only exists for such tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "suiyitui.db";
    private static final int DATABASE_VERSION = 1;

    private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS youtui_user ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "userId TEXT, companyId TEXT, identityCard TEXT, password TEXT, empNo TEXT, "
            + "companyName TEXT, name TEXT, companyCode TEXT, userToken TEXT, eduMap TEXT, "
            + "relationMap TEXT)";

    private static DatabaseHelper instance;
    private static Context instanceContext;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 单例：one helper per application context (a new Application gets a new helper).
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instanceContext != appContext) {
            instance = new DatabaseHelper(appContext);
            instanceContext = appContext;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS youtui_user");
        onCreate(database, connectionSource);
    }
}
