package metadata;

import java.nio.ByteBuffer;

/** The root table of emoji metadata; field 1 (vtable offset 6) is the vector of item tables. */
public final class MetadataList extends Table {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }
}
