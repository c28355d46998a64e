/*
 * Lists tracking action types, each tied to a string that toString returns and that differs from
 * the constant's name. For example, CLICKBOOK yields "click".
 */
package com.dallafen.novelmatthew.mvp.model.entity.enums;

public enum TrackActionEum {
  ERRORTRACK("errorTrack"),
  ADDBOOK("addBookList"),
  CLICKBOOK("click"),
  REQUESTBOOK("requestBook"),
  READCHAPTER("readChapter"),
  SEARCH("search"),
  DAILYACTIVITY("dailyActivity"),
  READTIME("readTime"),
  APPVIEWS("appViews"),
  APPDURATION("appDuration"),
  VISITORMONITIR("visitorMonitor"),
  CLICKADS("clickAd"),
  LOADADSSUCESS("adSuccess"),
  LOADADSFAIL("adFail"),
  LOADAD("adLoad"),
  SHOWAD("adShow"),
  RELOADAD("adReload") // 重试
  ;

  private int intValue;
  private String stringValue;

  TrackActionEum(String stringValue) {
    this.stringValue = stringValue;
  }

  /**
   * String concatenation and String.valueOf go through this override and yield the stored string.
   * name() and valueOf still use the constant name, so valueOf("click") throws.
   */
  @Override
  public String toString() {
    return stringValue;
  }
}
