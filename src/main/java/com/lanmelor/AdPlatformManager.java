/*
 * A singleton that records, in a synchronized EnumSet, which ad Platform values reported their SDK
 * started, and logs the whole set on each report.
 */
package com.lanmelor;

import com.ad.util.Platform;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import log.AppLogger;

/**
 * Keeps which ad platforms' SDKs have finished starting.
 */
public final class AdPlatformManager {

    public static final AdPlatformManager INSTANCE = new AdPlatformManager();

    private final Set<Platform> started = Collections.synchronizedSet(EnumSet.noneOf(Platform.class));

    private AdPlatformManager() {
    }

    public void onPlatformStarted(Platform platform) {
        // A repeated report leaves one entry.
        started.add(platform);
        AppLogger.info("AdPlatformManager", "started " + platform + ", all started " + started);
    }
}
