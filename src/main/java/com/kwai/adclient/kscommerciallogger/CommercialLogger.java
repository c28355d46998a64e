/*
 * Process-wide logger that forwards events to a configured sink. Callers get the single instance
 * through getInstance, call configure with a context, sink, extras and two flags, and then call
 * log. log runs prepareEvent and writes the event's tag and string form to the sink. Until
 * configure runs, the sink is null and log drops every event without error. The extras and the two
 * flags are only stored and read back through the getters.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LoggerContext;
import com.kwai.adclient.kscommerciallogger.api.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class CommercialLogger {
    private LoggerContext loggerContext;
    private LogSink logSink;
    private JSONObject extras;
    private boolean isDebug = false;
    private boolean reportEnabled = false;

    /**
     * Each call overwrites all five settings, so a later call fully replaces an earlier one;
     * extras may be null.
     */
    public final void configure(@NonNull LoggerContext loggerContext, @NonNull LogSink logSink, @Nullable JSONObject extras, boolean isDebug, boolean reportEnabled) {
        this.loggerContext = loggerContext;
        this.logSink = logSink;
        this.extras = extras;
        this.isDebug = isDebug;
        this.reportEnabled = reportEnabled;
    }

    private CommercialLogger() {
    }

    /**
     * Null events are ignored. The sink field is read once into a local, so the null check and the
     * write use the same reference even if configure runs in between.
     */
    public final void log(LogEvent event) {
        if (event == null) {
            return;
        }
        prepareEvent(event);
        LogSink logSink = this.logSink;
        if (logSink != null) {
            logSink.write(event.getTag(), event.toString());
        }
    }

    public static CommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The synchronized getter creates the instance on its first call and returns that same object
     * afterwards. The private constructor leaves this as the only way to create one.
     */
    static final class InstanceHolder {
        private static CommercialLogger instance;

        public static synchronized CommercialLogger getInstance() {
            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }

    /**
     * Returns at once while loggerContext is still null, that is, before configure has run. Null
     * category and type values are skipped rather than dereferenced.
     */
    private void prepareEvent(@NonNull LogEvent logEvent) {
        if (this.loggerContext == null) {
            return;
        }
        // The event's fields are read here, but nothing is passed on from them.
        if (logEvent.getCategory() != null) {
            String category = logEvent.getCategory().value;
        }
        if (logEvent.getType() != null) {
            logEvent.getType().getValue();
        }
        logEvent.getTimestamp();
        JsonUtils.stringify(logEvent.getPayload());
        JsonUtils.stringify(logEvent.getExtraData());
    }

    public final JSONObject getExtras() {
        return this.extras;
    }

    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }
}
