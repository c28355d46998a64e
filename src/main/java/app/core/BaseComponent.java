/*
 * Keeps the object passed at construction and returns it through getOwner; it cannot be changed
 * later.
 */
package app.core;

/**
 * 组件基类，保存创建时传入的对象
 */
public abstract class BaseComponent {

    private final Object owner;

    protected BaseComponent(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
