package interop;

/** Makes use-case configs; handed in by the host. */
public interface UseCaseConfigFactory {
}
