/*
 * Holds a catalog entry's display name and path, set once by the constructor, plus a result value
 * that can be set later.
 */
package com.dallafen.novelmatthew.view.read.page;

public class CatalogEntry {
	private String path;
	private String name;
	private int result;
	public CatalogEntry(String name,String path) {
		this.name =name;
		this.path = path;
	}


	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
