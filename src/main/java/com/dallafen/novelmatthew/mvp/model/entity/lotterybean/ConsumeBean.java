package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class ConsumeBean implements Serializable {
}
