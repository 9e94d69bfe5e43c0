package media;

/** Owner of a result-mapping step. */
public interface ResultMapper {
}
