package emoji;

import java.util.HashMap;

/** A trie node keyed by code point; data is the entry that ends here. */
public final class EmojiNode {
    public final HashMap<Integer, EmojiNode> children;
    public EmojiMetadata data;

    public EmojiNode(int capacity) {
        children = new HashMap<>(capacity);
    }

    /** Inserts the entry along its code points start..end. */
    public void put(EmojiMetadata metadata, int start, int end) {
        EmojiNode child = children.computeIfAbsent(metadata.getCodepointAt(start), k -> new EmojiNode(1));
        if (end > start) {
            child.put(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
