package barcodeparcel;

/** Decoded geo point. */
public class GeoPointParcel {
    public double latitude;
    public double longitude;
}
