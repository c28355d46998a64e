// Stand-in for the LanmeLor ad SDK (com.lanmelor.start): an event that its dispatcher hands keys and arguments to.
package com.lanmelor.start;

public interface IEvent {
    void excute(String key, Object args);

    void excuteResult(String key, Object args);
}
