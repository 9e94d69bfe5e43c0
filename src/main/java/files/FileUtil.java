package files;

import java.io.File;

/** File name helpers. */
public final class FileUtil {
    /** The text after the name's last '.', or "" when there is none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
