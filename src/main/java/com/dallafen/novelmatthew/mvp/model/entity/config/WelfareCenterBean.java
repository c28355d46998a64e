/*
 * Declares no members; all state and behavior come from BaseStochasticBean.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

public class WelfareCenterBean extends BaseStochasticBean {
}
