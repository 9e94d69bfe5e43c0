package installer;

/** Installs native library files; the kind-10 holder only keeps one. */
public final class LibraryInstaller {
}
