package J3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The database manager: the open databases by id, under one lock for open, close and delete. */
public final class DatabaseManager {
    public static final Object LOCK = new Object();
    /** Log level, see {@link LogLevel}. */
    public static int logLevel;
    /** Id of the database last opened. */
    public static int lastOpenedId;

    public final Map<Integer, Database> open = new HashMap<>();

    /** Closes database and forgets it. */
    public static void close(DatabaseManager manager, Database database) {
        if (LogLevel.isVerbose(logLevel)) {
            Log.d("Sqflite", "closing database " + database.id);
        }
        database.handle.close();
        manager.open.remove(database.id);
    }
}
