/*
 * Abstract TimerTask that adds nothing, so subclasses still supply run().
 */
package com.dallafen.novelmatthew.view.read.page;

import java.util.TimerTask;

public abstract class PageTimerTask extends TimerTask {
}
