/*
 * A more_url string with a list of VideoUser entries, each holding a url and a msg. PointsLottery
 * holds one of these as video.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {
    private String more_url;
    private List<VideoUser> video;

    public String getMore_url() {
        return more_url;
    }

    public List<VideoUser> getVideo() {
        return video;
    }
}
