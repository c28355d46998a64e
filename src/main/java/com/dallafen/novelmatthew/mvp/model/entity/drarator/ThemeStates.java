package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;

public class ThemeStates implements Serializable {
}
