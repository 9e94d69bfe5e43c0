package sqlite;

/** Told of SQLite errors. */
public interface ErrorCallback {
    void onSqliteError(Object db, String message);
}
