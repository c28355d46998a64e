/*
 * Serializable holder of two int values and a boolean flag, filled through one of three
 * constructors or the setters and read back through getters. No logic ties the fields together.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class PointIntegral implements Serializable {

    private int integralBean;
    private int lottery_integral;
    private boolean refreshLottery_integral;

    /**
     * Sets only integralBean, so lottery_integral stays 0 and the refresh flag stays false.
     */
    public PointIntegral(int integralBean) {
        this.integralBean = integralBean;
    }
    /**
     * The flag comes first, then integralBean, then lottery_integral, an order that differs from
     * the field layout.
     */
    public PointIntegral(boolean isRefreshLottery_integral,int integralBean,int lottery_integral) {
        this.integralBean = integralBean;
        this.lottery_integral = lottery_integral;
        this.refreshLottery_integral = isRefreshLottery_integral;
    }

    public PointIntegral() {
    }

    public int getIntegralBean() {
        return integralBean;
    }

    public int getLottery_integral() {
        return lottery_integral;
    }

    public boolean isRefreshLottery_integral() {
        return refreshLottery_integral;
    }

    public void setIntegralBean(int integralBean) {
        this.integralBean = integralBean;
    }

    public void setLottery_integral(int lottery_integral) {
        this.lottery_integral = lottery_integral;
    }

    public void setRefreshLottery_integral(boolean refreshLottery_integral) {
        this.refreshLottery_integral = refreshLottery_integral;
    }
}
