/*
 * Defines a fixed table of error entries, each pairing a short code string with a human-readable
 * Chinese message that is read back through two getters. The constructor builds every entry once
 * and never changes it, so callers compare constants by identity and call getErrorCode or
 * getErrorMessage when they report a failure.
 */
package com.dallafen.novelmatthew.mvp.model.entity.enums;

public enum ErrorCodeEnum {
  /**
   * Codes are kept as strings because several mix letters and digits, such as "A1012" or "c1233",
   * so they can't be parsed or sorted as numbers.
   */
  SMARTSHOWERROR("55801","弹窗控件无法打开"),
  BASEACTIVITYINITFAIL("55800","显示标题栏失败"),
  SELFADNEWAPIEMPTY("A1012","无Self广告详情"),
  REQUESTADDBOOKADSTOCHASTICEMPTY("c1233","无加书激励广告详情"),
  REQUESTADDBOOKADRANDOMPLATEMPTY("c1234","无加书激励广告对象"),
  REQUESTADDBOOKADPLATFORMEMPTY("c1235","无加书激励广告渠道"),
  REQUESTCSJADDBOOKADIDEMPTY("c1236","无穿山甲加书激励广告ID"),
  REQUESTTOPONADDBOOKADIDEMPTY("c1239","无Topon加书激励广告ID"),
  REQUESTKSADDBOOKADIDEMPTY("c1237","无快手加书激励广告ID"),
  REQUESTGDTADDBOOKADIDEMPTY("c1238", "无优量汇加书广告ID"),
  REWARDADNOREWARD("c1129","获取激励广告奖励数据失败"),
  UNLOCKCHAPTERDATAEMPTY("c1141","无解锁章节详情"),
  UNLOCKCHAPTERDATAMISSING("c6005","解锁章节详情缺失"),
  UNLOCKCHAPTERADDATAMISSING("c6006","解锁章节广告详情缺失"),
  UNLOCKCHAPTERADPLATFORMEMPTY("c6001","解锁章节无广告渠道"),
  UNLOCKCHAPTERGDTREWARDADIDEMPTY("c6007","无优量汇解锁章节激励广告ID"),
  UNLOCKCHAPTERCSJREWARDADIDEMPTY("c6008","无穿山甲解锁章节激励广告ID"),
  UNLOCKCHAPTERTOPONREWARDADIDEMPTY("c6021","无Topon解锁章节激励广告ID"),
  UNLOCKCHAPTERKSREWARDADIDEMPTY("c6009","无快手解锁章节激励广告ID"),
  WAKEUPTOPONREWARDADIDEMPTY("c219","无Topon觉醒激励广告ID"),
  WAKEUPCSJREWARDADIDEMPTY("c218","无穿山甲觉醒激励广告ID"),
  WAKEUPKSREWARDADIDEMPTY("c217","无快手觉醒激励广告ID"),
  WAKEUPGDTREWARDADIDEMPTY("c216","无优量汇觉醒激励广告ID"),
  SPLASHTOPONREWARDADIDEMPTY("c3219","无Topon开屏激励广告ID"),
  SPLASHCSJREWARDADIDEMPTY("c3218","无穿山甲开屏激励广告ID"),
  SPLASHKSREWARDADIDEMPTY("c3217","无快手开屏激励广告ID"),
  SPLASHGDTREWARDADIDEMPTY("c3216","无优量汇开屏激励广告ID"),
  BASEREADERDOWNLOADCACHEDATAMISSING("c1637","阅书缓存详情缺失"),
  BASEREADERDOWNLOADCACHEREWARDADDATAEMPTY("c6010","无阅书缓存激励广告详情"),
  BASEREADERDOWNLOADCACHEREWARDADRANDOMPLATEMPTY("c6011","无阅书缓存激励广告对象"),
  BASEREADERLISTENINGBOOKREWARDADDATAMISSING("c6000","阅书听书激励广告详情缺失"),
  BASEREADERUNLOCKNOVELADDATAEMPTY("c6002","无阅书解锁小说广告详情"),
  BASEREADERUNLOCKNOVELADRANDOMPLATEMPTY("c6003","无阅书解锁小说广告对象"),
  BASEREADERUNLOCKNOVELADPLATFORMEMPTY("c6004","无阅书解锁小说广告渠道"),
  BASEREADERREWARDADPLATFORMEMPTY("c6012", "无阅书激励广告渠道"),
  BASEREADERCSJREWARDADIDEMPTY("c6013", "无阅书穿山甲激励广告ID"),
  BASEREADERKSREWARDADIDEMPTY("c6014", "无阅书快手激励广告ID"),
  BASEREADERGDTREWARDADIDEMPTY("c6015", "无阅书优量汇激励广告ID"),
  BASEREADERDOWNLOADCACHECONTEXTNULL("c1638","无阅书缓存环境"),
  BASEREADERDOWNLOADCACHEPRESENTERNULL("c1158","无阅书缓存Presenter"),
  BASEREADERDOWNLOADCACHECATALOGEMPTY("c1159","无阅书缓存章节"),
  BASEREADERADREWARDVERIFYDATAEMPTY("A1006", "无阅书激励广告获取奖励详情"),
  BOOKSHELFREWARDADIDEMPTY("c6019", "无书架激励广告ID"),
  FULIFISSIONREWARDADDATAEMPTY("c1226", "无福利中心激励广告详情"),
  FULIFISSIONREWARDADRANDOMPLATEMPTY("c1227", "无福利中心激励广告对象"),
  FULIFISSIONREWARDADIDEMPTY("A1008", "无福利中心激励广告ID"),
  NOVELREWARDADDATAEMPTY("c1357", "无小说阅读器激励广告详情"),
  NOVELREWARDADREWARDTIMEOUT("c6016", "无小说阅读器激励广告奖励时间"),
  NOVELREWARDADRANDOMPLATEMPTY("c6017", "无小说阅读器激励广告对象"),
  NOVELREWARDADPLATFORMEMPTY("c1225", "无小说阅读器激励广告渠道"),
  NOVELGDTREWARDADIDEMPTY("c6018", "无小说阅读器优量汇激励广告ID"),
  NOVELTOPONREWARDADIDEMPTY("c6022", "无小说阅读器Topon激励广告ID"),
  NOVELCSJREWARDADIDEMPTY("c6019", "无小说阅读器穿山甲激励广告ID"),
  NOVELKSREWARDADIDEMPTY("c6020", "无小说阅读器快手激励广告ID"),
  NOVELREWARDADCLOSEREWARDVERIFYFAIL("c1326", "小说阅读器快手激励广告关闭广告奖励失败"),
  NOVELREWARDADLOADFAIL("c1327", "小说阅读器快手激励广告加载失败"),
  BOOKSOURCEDATAMISSING("e0001","书源详情缺失"),

  /**
   * From here on every code ends in a trailing x, as "21000x". This message also holds a %d
   * placeholder, so it must go through String.format with an int. For example, formatting it with
   * 7 puts 7 where %d stands, while printing it raw leaves the literal %d in the text.
   */
  SETTINGBOOKUPDATEDAYERROR("21000x","设置窗口书籍超过%d天未更新时将在书架进行文字提醒选项错误"),
  REQUESTADDBOOKREWARDADLOADFAILWITHOUTCODE("21001x","要求加书激励广告加载失败无码"),
  REQUESTADDBOOKREWARDADLOADFAILWITHCODE("21002x","要求加书激励广告加载失败有码"),
  COMMENTDETAILERROR("21003x","评论详情错误"),
  UNLOCKSLIPCHAPTERFAILED("21004x","解锁章节失败，不支持此广告渠道"),
  BOOKCITYMORETITLEORSEXMISSING("21005x","书城更多缺失标题或性别"),
  COMMENTLISTBOOKDATAMISSING("21006x","评论列表书籍详情缺失"),
  CONSUMETYPEDETAILTYPEMISSING("21007x","明细列表类型缺失"),
  UNLOCKSLIPCHAPTERREWARDADLOADFAIL("21008x","解锁章节激励广告加载失败"),
  BAIDUPLAYERINITFAIL("21009x","百度语音插件初始化失败"),
  UNLOCKSLIPCHAPTERREWARDADRETRYFAIL("21010x","解锁章节所有平台激励视频广告已经试过了，还是加载失败"),
  BASEREADERLISTENBOOKREWARDADFAIL("21011x","语音听书激励广告奖励获取数据失败"),
  BASEREADERDOWNLOADCACHEREWARDADFAIL("21012x","书籍章节缓存广告奖励获取数据失败"),
  BASEREADERUNLOCKNOVELREWARDADNONETWORK("21013x","无网络，书籍解锁章节广告奖励获取数据失败"),
  BASEREADERUNLOCKNOVELFIRSTRETRY("21014x","解锁章节激励广告轮训第一次"),
  BASEREADERUNLOCKNOVELSECONDRETRY("21015x","解锁章节激励广告轮训第二次"),
  BASEREADERUNLOCKNOVELTHIRDRETRY("21016x","解锁章节激励广告轮训第三次"),
  BASEREADERUNLOCKNOVELDISABLEAD("21017x","解锁章节激励广告禁止加载"),
  BASEREADERUNLOCKNOVELALTERNATELOGIC("21018x","解锁章节激励广容错逻辑"),
  BAIDUPLAYERSPEECHERROR("21019x", "百度播放器错误"),
  FONTLISTDOWNLOADERROR("21020x", "字体下载错误"),
  XUNFEIPLAYERINITFAIL("21021x", "讯飞语音插件初始化失败"),
  BASETITLEBARREWARDADBOOKREWARDADERROR("21022x","加书激励广告获取数据失败"),
  BASEPAGELOADERBAIDUERROR("21023x", "百度语音朗读错误"),
  BASEPAGELOADERBAIDUINITFAIL("21024x", "百度语音初始化失败"),
  BASEPAGELOADERBAIDUNOTWORKABLE("21025x", "百度语音暂不可用"),
  BASEPAGELOADERBAIDUSPEECHSYNTHESIZERINITFAIL("21026x", "百度语音合成引擎初始化失败"),
  BOOKSHELFCLEANUPFAIL("21027x", "删除书籍失败"),
  BOOKSHELFCLEANUPDATAMISSING("21028x", "删除书籍数据缺失"),
  BOOKSHELFCLEANUPBOOKLISTDATAEMPTY("21029x", "删除书籍列表无数据"),
  TOPONADPRELOADFAIL("21030x", "Topon激励广告预加载失败"),
  TOPONADPRELOADSHOWFAIL("21031x", "Topon激励广告预加载显示失败"),
  /**
   * The lone semicolon closes the constant list. Java accepts the trailing comma before it, so a
   * new entry can be appended above this line without editing the one before.
   */
  ;
  /**
   * Both fields are final and set only in the constructor. They are declared message first, but
   * the constructor takes the code first.
   */
  private final String msg;
  private final String code;

  /**
   * Every constant above passes the code and then the message. Swapping them in a new entry still
   * compiles, since both are strings, but then getErrorCode would return the message text.
   */
  ErrorCodeEnum(String code,String msg) {
    this.code = code;
    this.msg = msg;
  }
  /**
   * Returns the code exactly as written, including any letter prefix or trailing x.
   */
  public String getErrorCode(){
    return code;
  }
  /**
   * Returns the message unformatted, so for SETTINGBOOKUPDATEDAYERROR the %d placeholder is still
   * present.
   */
  public String getErrorMessage(){
    return msg;
  }
}
