package sensors;

/** The sensor streams of the sensors channel; a stream not set up is null. */
public class SensorChannelHost {
    public SensorStreamHandler accelerometerStreamHandler;
    public SensorStreamHandler userAccelStreamHandler;
    public SensorStreamHandler gyroscopeStreamHandler;
    public SensorStreamHandler magnetometerStreamHandler;
    public SensorStreamHandler barometerStreamHandler;
}
