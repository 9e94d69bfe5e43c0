package fonts;

/** The emoji font setup for a device: the loader of its metadata. */
public class FontConfig {
    public final MetadataLoader metadataLoader;

    public FontConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
