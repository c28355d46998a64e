package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;

public class CommentBean implements Serializable {
}
