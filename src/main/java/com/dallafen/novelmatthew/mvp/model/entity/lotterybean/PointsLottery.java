/*
 * Top-level object holding int counts (integral, lottery_integral, lottery_count and
 * lottery_max_count), a list of LotteryGoodsBean prizes, a MyGoodsBean with its message, notice
 * and tutorial_image string lists, an ActivityUrlBean and a VideoBean. Every field is read-only,
 * and the class checks nothing between the counts. Any nested object or list may be null, so
 * callers check each one before use.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;
import java.util.List;

public class PointsLottery implements Serializable {
    private int integral;
    private int lottery_integral;
    private int lottery_count;
    private int lottery_max_count;
    /**
     * Prizes that arrive through Java deserialization have bitmap null because that field is
     * transient, so images must be set on them afterwards with setBitmap.
     */
    private List<LotteryGoodsBean> lottery_goods;
    private MyGoodsBean my_goods;
    private String my_goods_msg;
    private List<String> notice;
    private List<String> tutorial_image;
    private ActivityUrlBean activity_url;
    private VideoBean video;

    public int getIntegral() {
        return integral;
    }

    public int getLottery_integral() {
        return lottery_integral;
    }

    public int getLottery_count() {
        return lottery_count;
    }

    public int getLottery_max_count() {
        return lottery_max_count;
    }

    public List<LotteryGoodsBean> getLottery_goods() {
        return lottery_goods;
    }

    public MyGoodsBean getMy_goods() {
        return my_goods;
    }

    public String getMy_goods_msg() {
        return my_goods_msg;
    }

    public List<String> getNotice() {
        return notice;
    }

    public List<String> getTutorial_image() {
        return tutorial_image;
    }

    public ActivityUrlBean getActivity_url() {
        return activity_url;
    }

    public VideoBean getVideo() {
        return video;
    }
}
