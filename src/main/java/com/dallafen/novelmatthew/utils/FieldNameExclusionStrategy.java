/*
 * Gson exclusion strategy that skips any field whose name matches one of the given names, in any
 * class; no class is ever skipped as a whole.
 */
package com.dallafen.novelmatthew.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class FieldNameExclusionStrategy implements ExclusionStrategy {
    private String[] excludedFieldNames;

    public FieldNameExclusionStrategy(String[] excludedFieldNames) {
        this.excludedFieldNames = excludedFieldNames;
    }

    @Override
    public boolean shouldSkipClass(Class clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes attributes) {
        // A null array excludes nothing; each field Gson visits is checked by a linear scan using
        // exact, case-sensitive comparison.
        if (excludedFieldNames != null)
        {
            for (String str : excludedFieldNames) {
                if (attributes.getName().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
