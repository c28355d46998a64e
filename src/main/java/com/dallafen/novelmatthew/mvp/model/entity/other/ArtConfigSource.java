/*
 * Room entity for table ArtConfigSource, one row per site_id, holding a long regular_time and a
 * list of strings. Room cannot store a List column by itself, so the class names UserDataConverter
 * to handle it. Every field has a getter and setter, and none of them checks its input.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.dallafen.novelmatthew.mvp.converter.UserDataConverter;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "ArtConfigSource")
@TypeConverters(UserDataConverter.class)
public class ArtConfigSource implements Serializable {
    @PrimaryKey
    @NonNull
    private String site_id = "";
    private long regular_time;
    private List<String> regular;

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public long getRegular_time() {
        return regular_time;
    }

    public void setRegular_time(long regular_time) {
        this.regular_time = regular_time;
    }

    public List<String> getRegular() {
        return regular;
    }

    public void setRegular(List<String> regular) {
        this.regular = regular;
    }
}
