// Stand-in for the Kuaishou commercial logger (com.kwai.adclient.kscommerciallogger.api): the host's context for logging.
package com.kwai.adclient.kscommerciallogger.api;

public interface LoggerContext {
}
