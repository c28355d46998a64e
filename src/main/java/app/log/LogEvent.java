/*
 * Mutable holder for one SLF4J logging event, filled through setters; markers accumulate through
 * addMarker, while every other field is replaced whole by its setter.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import app.logging.KeyValuePairs;

public class LogEvent implements LogEventInfo {
    Object[] argumentArray;
    String fqcn;
    KeyValuePairs kvPairs;
    Level level;
    /**
     * Stays null until the first non-null marker arrives, so readers must allow for null.
     */
    List markers;
    String message;
    String loggerName;
    /**
     * Left at 0 unless setTimeStamp is called.
     */
    long timeStamp;
    Throwable throwable;

    public void addMarker(Marker marker) {
        // A null marker is dropped, so the list never holds null entries.
        if (marker == null) {
            return;
        }

        if (markers == null) {
            // Created lazily with room for two markers.
            markers = new ArrayList(2);
        }

        markers.add(marker);
    }

    public Level getLevel() {
        return level;
    }

    public KeyValuePairs getKvPairs() {
        return kvPairs;
    }

    public void setArgumentArray(Object[] objArr) {
        argumentArray = objArr;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setKvPairs(KeyValuePairs pairs) {
        kvPairs = pairs;
    }

    public void setLoggerName(String str) {
        loggerName = str;
    }

    public void setMessage(String str) {
        message = str;
    }

    public void setFqcn(String str) {
        fqcn = str;
    }

    public void setThrowable(Throwable th) {
        throwable = th;
    }

    public void setTimeStamp(long j) {
        timeStamp = j;
    }
}
