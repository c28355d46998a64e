/*
 * An empty serializable class with no fields or methods.
 */
package com.dallafen.novelmatthew.mvp.model.entity.base;

import java.io.Serializable;

public class BaseListsAd implements Serializable {
}
