package J3;

import android.database.sqlite.SQLiteDatabase;

/** An open database: its id and handle. */
public final class e {
    public final int a;
    public final SQLiteDatabase b;

    public e(int id, SQLiteDatabase database) {
        this.a = id;
        this.b = database;
    }
}
