// Stand-in for the AndroidEventBus library (org.simple.eventbus): the thread a subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    POST,
    MAIN
}
