/*
 * Showcase callbacks; only onShowcaseDismissed must be implemented, the other two default to doing
 * nothing.
 */
package com.dallafen.novelmatthew.view.materialshowcaseview;

public interface ShowcaseListener {
    /**
     * MaterialShowcaseView calls this and onShowcaseDisplayed back to back, right after attaching
     * itself.
     */
    default void onShowcaseShown(MaterialShowcaseView showcaseView) {
    }

    default void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
    }

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
