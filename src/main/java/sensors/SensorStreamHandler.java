package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** One sensor's event stream: sensorEventListener is set while the stream is listened to. */
public class SensorStreamHandler {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public SensorEventListener sensorEventListener;
    /** In microseconds, or a SensorManager.SENSOR_DELAY_* constant. */
    public int samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL;

    public SensorStreamHandler(SensorManager sensorManager, Sensor sensor) {
        this.sensorManager = sensorManager;
        this.sensor = sensor;
    }
}
