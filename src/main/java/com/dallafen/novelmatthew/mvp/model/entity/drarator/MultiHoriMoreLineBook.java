package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;

public class MultiHoriMoreLineBook implements Serializable {
}
