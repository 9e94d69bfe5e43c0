package J3;

import android.database.sqlite.SQLiteDatabase;

/** An open database: its id and handle. */
public final class Database {
    public final int id;
    public final SQLiteDatabase handle;

    public Database(int id, SQLiteDatabase database) {
        this.id = id;
        this.handle = database;
    }
}
