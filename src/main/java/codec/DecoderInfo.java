/*
 * Reports whether a decoder accepts a track, by exact match of the track's sample MIME type
 * against the decoder's list.
 */
package codec;

import format.TrackFormat;
import java.util.Arrays;

/** A decoder and the MIME types it can decode. */
public class DecoderInfo {
    public final String name;
    private final String[] mimeTypes;

    public DecoderInfo(String name, String... mimeTypes) {
        this.name = name;
        this.mimeTypes = mimeTypes;
    }

    public boolean isFormatSupported(TrackFormat format) throws DecoderQueryError {
        // A format without a MIME type cannot be matched, so it raises a query error rather than
        // returning false.
        if (format.sampleMimeType == null) {
            throw new DecoderQueryError("Format has no MIME type to query " + name + " with");
        }
        return Arrays.asList(mimeTypes).contains(format.sampleMimeType);
    }
}
