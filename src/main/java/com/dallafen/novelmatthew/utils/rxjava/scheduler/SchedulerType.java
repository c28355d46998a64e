/*
 * Four plain constants with no fields or behaviour of their own.
 */
package com.dallafen.novelmatthew.utils.rxjava.scheduler;

/**
 * 线程调度类型
 */
public enum SchedulerType {
    _main, _io, _io_main, _io_io
}
