package cn.jiguang.commons.model;

/** The SDK configuration handed out by ConfigManager once loaded. */
public class SdkConfig {
}
