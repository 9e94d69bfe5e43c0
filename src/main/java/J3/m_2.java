package J3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The database manager: the open databases by id, under one lock for open, close and delete. */
public final class m_2 {
    public static final Object f = new Object();
    /** Log level, see {@link a_2}. */
    public static int g;
    /** Id of the database last opened. */
    public static int k;

    public final Map<Integer, e> b = new HashMap<>();

    /** Closes database and forgets it. */
    public static void a(m_2 manager, e database) {
        if (a_2.a(g)) {
            Log.d("Sqflite", "closing database " + database.a);
        }
        database.b.close();
        manager.b.remove(database.a);
    }
}
