/*
 * FlowableOnSubscribe base that holds one value from construction, which subclasses read back
 * through getValue inside subscribe.
 */
package app.rx;

import io.reactivex.FlowableOnSubscribe;

public abstract class ValueOnSubscribe implements FlowableOnSubscribe {
    private Object value;

    public ValueOnSubscribe(Object obj) {
        this.value = obj;
    }

    public Object getValue() {
        return this.value;
    }
}
