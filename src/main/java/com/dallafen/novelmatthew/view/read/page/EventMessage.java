/*
 * An event-bus message that carries only an int type, which is 0 when built with the no-argument
 * constructor.
 */
package com.dallafen.novelmatthew.view.read.page;

/**
 * 事件总线上只表示“发生了”的事件，需要时带一个类型
 */
public class EventMessage {

    private int type;

    public EventMessage() {
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
