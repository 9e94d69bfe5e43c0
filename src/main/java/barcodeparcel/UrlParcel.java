package barcodeparcel;

/** Decoded URL bookmark. */
public class UrlParcel {
    public String title;
    public String url;
}
