/*
 * Reads entry index and its code points by following relative int offsets stored in the buffer.
 */
package emoji;

import java.nio.ByteBuffer;

import app.camera.MultiHolder;
import metadata.MetadataList;
import metadata.Table;

/** Entry index of the holder's MetadataList (primary). */
public final class EmojiMetadata {
    public final MultiHolder holder;
    public final int index;

    public EmojiMetadata(MultiHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    public Table getItem() {
        MetadataList list = (MetadataList) holder.primary;
        ByteBuffer b = list.buffer;
        int field = list.position + list.offset(6);
        // The int at field is an offset from field to a vector, and 4 skips the word ahead of its
        // elements; e.g. field 100 holding 20 with index 2 gives element 132, the entry's table
        // then starting at 132 plus the int stored there.
        int element = field + b.getInt(field) + 4 + index * 4;
        return new Table(b, element + b.getInt(element));
    }

    /** Code point i of the entry (field 6, vtable offset 16). */
    public int getCodepointAt(int i) {
        Table item = getItem();
        int field = item.position + item.offset(16);
        return item.buffer.getInt(field + item.buffer.getInt(field) + 4 + i * 4);
    }
}
