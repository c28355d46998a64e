/*
 * Abstract base whose no-argument constructor passes null to BaseComponent for every subclass.
 */
package app.base;

import app.core.BaseComponent;

public abstract class CoreBase extends BaseComponent {

    protected CoreBase() {
        super(null);
    }
}
