// Stand-in for the Kuaishou commercial logger (com.kwai.adclient.kscommerciallogger.api): where log lines go.
package com.kwai.adclient.kscommerciallogger.api;

public interface LogSink {
    void write(String tag, String message);
}
