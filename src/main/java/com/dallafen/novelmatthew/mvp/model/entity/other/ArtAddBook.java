/*
 * Declares no fields or methods and serves only as a Serializable type.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtAddBook implements Serializable {
}
