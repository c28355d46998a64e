/*
 * Routes events to IEvent handlers that are found by string key in a static map, created fresh
 * from a Class, or passed in directly. Each dispatch returns the handler it used, or null when
 * none was found.
 */
package com.lanmelor.main;

import com.lanmelor.start.IEvent;

import java.util.HashMap;

/**
 * 事件分发器
 *
 */
public final class LanmeLorDispatcher {
	private static final String TAG = "LanmeLorDispatcher";
	private static final String logTag = "LanmeLorDispatcher";
	/**
	 * Shared across the whole process; adding the same key again replaces the earlier handler.
	 */
	private static HashMap<String, IEvent> hashmap = new HashMap<String, IEvent>();

	/**
	 * 根据KeY进行事件分发
	 */
	public static Object dispatcher(String key, Object args) {
		IEvent event = null;

		try {
			event = hashmap.get(key);
			if (event != null) {
				event.excute(key, args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return event;
	}

	/**
	 * 根据Class进行事件分发
	 */
	public static Object dispatcher(Class clazz, Object args) {
		String key = clazz.getName();
		IEvent event = null;
		try {
			// Builds a new instance on each call, keyed by class name. Only instantiation and
			// access errors are caught, so a class that is not an IEvent, or an exception from
			// excute, reaches the caller.
			event = (IEvent) clazz.newInstance();
			if (event != null) {
				event.excute(key, args);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return event;
	}

	/**
	 * 根据IEvent进行事件分发
	 */
	public static Object dispatcher(IEvent ievent, Object args) {
		try {
			if (ievent != null) {
				// Handlers passed in directly receive an empty key.
				ievent.excute("", args);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return ievent;
	}

	/**
	 * 根据KeY添加事件分发对象的到hashmap
	 */
	public static void addListener(String key, IEvent ievent) {
		hashmap.put(key, ievent);
	}

	/**
	 * 根据KeY进行事件分发
	 */
	public static Object dispatcherResult(String key, Object args) {
		IEvent event = null;
		try {
			event = hashmap.get(key);
			if (event != null) {
				event.excuteResult(key, args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return event;
	}

	/**
	 * 移除所有的监听
	 */
	public static void removeAllListener() {

		hashmap.clear();
	}

	/**
	 * 移除指定key的监听
	 */
	public static void removeListener(String key) {

		if (hashmap.get(key) != null)
			hashmap.remove(key);
	}

}
