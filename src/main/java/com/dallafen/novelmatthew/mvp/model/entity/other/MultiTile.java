package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class MultiTile implements Serializable {
    public String name;
    public String more;
    public int category;
    public int type_id;
    public int ltype_id;
    public int sexInt;
    public int style;
    public boolean cateDeatilMore;
}
