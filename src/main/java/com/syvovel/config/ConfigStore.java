/*
 * Holds three constant key-name strings and a listener and a callback that start as null; the
 * class declares no methods.
 */
package com.syvovel.config;

public class ConfigStore {
    @SuppressWarnings("unused")
	private final String lastConfigTime = "last_config_time";
    @SuppressWarnings("unused")
	private final String reportPolicy   = "report_policy";
    @SuppressWarnings("unused")
	private final String onlineConfig   = "online_config";

    @SuppressWarnings("unused")
	private ConfigListener listener = null;
    @SuppressWarnings("unused")
	private ConfigCallback callback = null;
}
