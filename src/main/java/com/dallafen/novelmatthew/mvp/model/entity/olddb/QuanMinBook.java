/*
 * Serializable book record holding ids, text metadata, chapter and cache counters, and several
 * long time values. It implements the adapter library's MultiItemEntity, so a multi-type list
 * adapter reads getItemType to pick the row layout. Two getters substitute a fixed placeholder for
 * empty text and one clamps negative chapter values to 0, while every other accessor passes its
 * field through unchanged. toString prints a subset of the fields as raw values, not getter
 * results.
 */
package com.dallafen.novelmatthew.mvp.model.entity.olddb;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QuanMinBook implements  Serializable, MultiItemEntity {

    public static final int DATA_LIST = 2;

    private int book_id;
    private String name;
    private String author;
    private int status;
    private int type;
    /**
     * Kept as the caller's own List object. Java serialization of this bean succeeds only if that
     * list implementation is itself serializable.
     */
    private List<String> tags;
    private String ltype;
    private String stype;
    private String classify;
    private String remark;
    private String image;
    private String updated_at;
    private String last_chapter;
    private int isTop;
    /**
     * The explicit zero initializers here and below match Java's defaults. The long constructor
     * never assigns hasUpdate, book_type or updateTopTime, so those keep 0 there.
     */
    private int hasUpdate = 0;
    private int hasOffline = 0;
    private long lastReadTime = 0;
    /**
     * Public mutable fields with no getters or setters, read and written directly. Both start
     * false, neither constructor touches them, and toString includes both.
     */
    public boolean isSeleted = false;
    public boolean showCheckBox = false;
    /**
     * May hold negative values passed through setReadChapter or the constructor; getReadChapter
     * reports any value of -1 or below as 0.
     */
    private int readChapter;
    private String lastpath;
    private int begin;
    private int book_type = 0;
    private int total;
    private int temp_read;
    private int cacheSize;
    private String cacheChapterName;
    private int fromSdCard = 0;//0-不是手机里添加的书，1-手机里添加的书
    private int progress;
    private int fav_num; // 追书人数
    private int cache_total; // 已缓存章节数目
    private String read_chapter_name;
    private String sourceId;
    private long updateTopTime = 0;



    /**
     * Defaults to 0, and only setItemType changes it, since neither constructor assigns it.
     */
    private int itemType;
    private int verticalTop;//置顶
    private int isRecommend;

    private int comment_num;//评论数
    private long last_time;//更新时间
    private long lastClickTime;

    /**
     * Assigns eighteen fields from positional arguments, and the rest keep their initial values:
     * tags, ltype, stype and other references stay null, numbers stay 0. Many parameters share a
     * type, such as the ints isTop, hasOffline and fromSdCard or the longs lastReadTime,
     * lastClickTime and last_time, so a swapped argument still compiles.
     */
    public QuanMinBook(String sourceId, int book_id, String name, String author, int type, String remark, String image, String updated_at, String last_chapter, int isTop, long lastReadTime, int hasOffline, int fromSdCard, long lastClickTime, int begin, int readChapter, long last_time, int comment_num) {
        this.sourceId = sourceId;
        this.book_id = book_id;
        this.name = name;
        this.author = author;
        this.type = type;
        this.remark = remark;
        this.image = image;
        this.updated_at = updated_at;
        this.last_chapter = last_chapter;
        this.isTop = isTop;
        this.lastReadTime = lastReadTime;
        this.hasOffline = hasOffline;
        this.fromSdCard = fromSdCard;
        this.lastClickTime = lastClickTime;
        this.begin = begin;
        this.readChapter = readChapter;
        this.last_time = last_time;
        this.comment_num = comment_num;
    }

    /**
     * Leaves every field at its initializer or default, so all references, tags included, start
     * null.
     */
    public QuanMinBook(){

    }

    public String getAuthor() {
        return author;
    }

    public int getBegin() {
        return begin;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getBook_type() {
        return book_type;
    }

    public String getCacheChapterName() {
        return cacheChapterName;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getCache_total() {
        return cache_total;
    }

    public String getClassify() {
        return classify;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFav_num() {
        return fav_num;
    }

    public int getFromSdCard() {
        return fromSdCard;
    }

    public int getHasOffline() {
        return hasOffline;
    }

    public int getHasUpdate() {
        return hasUpdate;
    }

    public String getImage() {
        return image;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Satisfies MultiItemEntity by returning itemType, which is 0 unless setItemType was called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getLast_chapter() {
        return last_chapter;
    }

    public long getLast_time() {
        return last_time;
    }

    public String getLastpath() {
        return lastpath;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty. So ltype of null or ""
     * yields the placeholder, while "abc" comes back as "abc", and the result is never null.
     */
    public String getLtype() {
        if(!TextUtils.isEmpty(ltype)){
            return  ltype;
        }else {
            return "暂无";
        }
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getReadChapter() {
        // Clamps anything at or below -1 to 0. A stored -1 or -7 returns 0, while 0 and 5 come
        // back unchanged, so the result is never negative.
        if(readChapter<=-1){
            return 0;
        }
        return readChapter;
    }

    public String getRead_chapter_name() {
        return read_chapter_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same rule as getLtype: a null or empty stype returns the placeholder, and anything else
     * returns as stored.
     */
    public String getStype() {
        if(!TextUtils.isEmpty(stype)){
            return stype;
        }else {
            return "暂无";
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     * It returns null until setTags is called.
     */
    public List<String> getTags() {
        return tags;
    }

    public int getTemp_read() {
        return temp_read;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTopTime() {
        return updateTopTime;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVerticalTop() {
        return verticalTop;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public void setCacheChapterName(String cacheChapterName) {
        this.cacheChapterName = cacheChapterName;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCache_total(int cache_total) {
        this.cache_total = cache_total;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public void setFromSdCard(int fromSdCard) {
        this.fromSdCard = fromSdCard;
    }

    public void setHasOffline(int hasOffline) {
        this.hasOffline = hasOffline;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * The only writer of itemType, the value getItemType hands to the adapter.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setLast_chapter(String last_chapter) {
        this.last_chapter = last_chapter;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setLastpath(String lastpath) {
        this.lastpath = lastpath;
    }

    /**
     * Stores null or empty as given; the substitution happens only on read in getLtype.
     */
    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Stores the value unclamped; only the getter maps negatives to 0.
     */
    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    public void setRead_chapter_name(String read_chapter_name) {
        this.read_chapter_name = read_chapter_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTemp_read(int temp_read) {
        this.temp_read = temp_read;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTopTime(long updateTopTime) {
        this.updateTopTime = updateTopTime;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVerticalTop(int verticalTop) {
        this.verticalTop = verticalTop;
    }

    /**
     * Prints raw fields, so a stored readChapter of -1 shows as -1 here although getReadChapter
     * returns 0. The output omits ltype, stype, classify, progress, itemType, comment_num,
     * last_time and lastClickTime, among others.
     */
    @Override
    public String toString() {
        return "QuanMinBook{" +
                "book_id=" + book_id +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", tags=" + tags +
                ", remark='" + remark + '\'' +
                ", image='" + image + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", last_chapter='" + last_chapter + '\'' +
                ", isTop=" + isTop +
                ", hasUpdate=" + hasUpdate +
                ", hasOffline=" + hasOffline +
                ", lastReadTime=" + lastReadTime +
                ", isSeleted=" + isSeleted +
                ", showCheckBox=" + showCheckBox +
                ", readChapter=" + readChapter +
                ", lastpath='" + lastpath + '\'' +
                ", begin=" + begin +
                ", book_type=" + book_type +
                ", total=" + total +
                ", cacheSize=" + cacheSize +
                ", cacheChapterName='" + cacheChapterName + '\'' +
                ", fromSdCard=" + fromSdCard +
                ", sourceId='" + sourceId + '\'' +
                ", updateTopTime=" + updateTopTime +
                '}';
    }
}
