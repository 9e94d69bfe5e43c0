package cn.jiguang.commons.config;

/** Receives a result once it is available. */
public interface ResultCallback<T> {
    void onResult(T result);
}
