package com.dallafen.novelmatthew.mvp.model.entity.rank;

import java.io.Serializable;

public class ArtRankIndexBean implements Serializable {
}
