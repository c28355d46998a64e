/*
 * Holds two lists of SectionItem, one in the field male and one in the field female, each read
 * through its own getter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.rank;

import java.io.Serializable;
import java.util.List;

import section.SectionItem;

public class ArtRankIndexBean implements Serializable {
    private List<SectionItem> male;
    private List<SectionItem> female;

    public List<SectionItem> getMale() {
        return male;
    }

    public List<SectionItem> getFemale() {
        return female;
    }
}
