/*
 * Caches CameraCharacteristics reads per key: get, holding the instance lock, returns a stored
 * value or else reads, stores and returns it.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/** Thread-safe CameraCharacteristics lookups, each key read once and cached. */
public final class CharacteristicsCompat {
    private final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        // containsKey rather than a null test, so a null value is cached too and not read again.
        if (cache.containsKey(key)) {
            return (T) cache.get(key);
        }
        T value = characteristics.get(key);
        cache.put(key, value);
        return value;
    }
}
