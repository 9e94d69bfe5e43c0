package sql;

/** A prepared SQL command; handed in by the host. */
public interface SqlCommand {
}
