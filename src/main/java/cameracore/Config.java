package cameracore;

/** Camera configuration handed in by the host. */
public interface Config {
}
