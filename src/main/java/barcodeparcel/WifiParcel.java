package barcodeparcel;

/** Decoded wifi settings. */
public class WifiParcel {
    public String ssid;
    public String password;
    public int encryptionType;
}
