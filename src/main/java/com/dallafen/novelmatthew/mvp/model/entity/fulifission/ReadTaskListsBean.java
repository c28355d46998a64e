package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class ReadTaskListsBean implements Serializable {
}
