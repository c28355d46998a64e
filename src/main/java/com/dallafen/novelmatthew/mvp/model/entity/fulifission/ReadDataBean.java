/*
 * Holds exactly three InviDayBean entries in the fixed fields day1 to day3 rather than in a list.
 * Adding a fourth day therefore means adding a field and a getter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class ReadDataBean implements Serializable {
    private InviDayBean day1;
    private InviDayBean day2;
    private InviDayBean day3;

    public InviDayBean getDay1() {
        return day1;
    }

    public InviDayBean getDay2() {
        return day2;
    }

    public InviDayBean getDay3() {
        return day3;
    }
}
