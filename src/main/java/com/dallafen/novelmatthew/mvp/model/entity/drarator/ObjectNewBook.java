/*
 * Adds no members to ArtBook; it differs from ArtBook only in its class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

public class ObjectNewBook extends ArtBook {
}
