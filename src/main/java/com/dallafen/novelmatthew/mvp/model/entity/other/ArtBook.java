/*
 * Stores a book both as a Room row in table ArtBook and as an in-memory item for multi-type lists.
 * Fields without @Ignore are columns that Room reads and writes through their getter and setter
 * pairs. Fields marked @Ignore live only in memory and are lost once a row is loaded again. Room
 * uses the no-argument constructor, while the two @Ignore constructors build partial objects, one
 * for an ad entry and one for a bare reading record. Subclasses such as ObjectRecomment add
 * nothing and appear again here as nested lists.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectRecomment;

import java.io.Serializable;
import java.util.List;

/**
 * The table name is given explicitly, so renaming the class does not rename the table. No
 * serialVersionUID is declared, so adding or removing a field changes the computed one, and older
 * serialized copies then fail to deserialize.
 */
@Entity(tableName = "ArtBook")
public class ArtBook implements Serializable, MultiItemEntity {
    /**
     * Room generates this key on insert while it is 0, so a new object must leave it at 0 to get a
     * fresh row.
     */
    @PrimaryKey(autoGenerate = true)
    private int art_id;
    /**
     * The book's own id, kept apart from art_id. Nothing in this entity marks it unique, so two
     * rows for the same book_id can exist, each with its own art_id.
     */
    private int book_id;
    private String name;
    private String author;
    /**
     * An int column that the reading-record constructor also sets; it reads 0 when left unset.
     */
    private int form;
    private String image;
    private String ltype;
    private String stype;
    private int status;
    private String refreshtime;
    private int fav_count;
    private int comment_number;
    private String last_chapter_name;
    private int last_crawler_book_id;
    /**
     * The two update times have different types: updated_at is a raw string and reload_updated_at
     * is a long. Code that compares them must convert one of them first.
     */
    private String updated_at;
    private int vertical_top;
    private int words_number;
    private int jpush_status;
    /**
     * Six generic int columns here and six generic text columns below. Nothing in this class gives
     * them meaning, but as columns their values survive a reload from the database.
     */
    private int book_int_filed_1;
    private int book_int_filed_2;
    private int book_int_filed_3;
    private int book_int_filed_4;
    private int book_int_filed_5;
    private int book_int_filed_6;
    private String book_text_filed_1;
    private String book_text_filed_2;
    private String book_text_filed_3;
    private String book_text_filed_4;
    private String book_text_filed_5;
    private String book_text_filed_6;
    private int is_top;
    private int is_fatten;
    private int fatten_num;
    /**
     * Along with reading_chapter_key, last_read_chapterName and read_begin, this records where
     * reading stopped. All four are columns, so the position persists when the row is reloaded.
     */
    private long reading_datetime;
    private int reading_chapter_key;
    private String last_read_chapterName;
    private int read_begin;
    private String reading_chapter_path;
    private long reload_updated_at;
    /**
     * Stored as a column; it is read through getUpdated and written through setUpdated.
     */
    private boolean updated;
    private String reading_site_id;
    private String reading_site_path;
    private int crawl_book_id;
    private String siteName;
    private String site_path_reload;
    /**
     * Not a column, so a row loaded by Room comes back with itemType 2 whatever value it had
     * before saving. Only the ad constructor sets it to anything else.
     */
    @Ignore
    private int itemType = 2;
    /**
     * Set only through the ad constructor or by reflective filling; a book read from the database
     * has it null.
     */
    @Ignore
    private NewApiAd newApiAd;
    /**
     * This ignored string and hotSize and the two highlight strings below have no setters. They
     * get values only by reflective filling, and Room drops them.
     */
    @Ignore
    private String remark;
    @Ignore
    private String hotSize;
    @Ignore
    private String highLightBookName;
    @Ignore
    private String highLightBookAuthor;
    @Ignore
    private String show_update_at;
    @Ignore
    private String show_last_read_at;
    @Ignore
    private int total_count;
    @Ignore
    private int source_count;
    @Ignore
    private int is_related;
    @Ignore
    private int is_vip;
    /**
     * Resembles the stored site_path_reload column, but is ignored, so it does not survive a
     * reload.
     */
    @Ignore
    private String reading_site_reload_path;
    @Ignore
    private List<Integer> shield_data;
    /**
     * Elements are ObjectRecomment, which is itself an ArtBook and may carry its own such lists.
     * Java serialization follows that whole nesting.
     */
    @Ignore
    private List<ObjectRecomment> author_book;
    @Ignore
    private List<ObjectRecomment> relevant_book;
    /**
     * cacheTotalSize and cacheProgress have no setters here, so they read 0 unless filled
     * reflectively.
     */
    @Ignore
    private int cacheTotalSize;
    @Ignore
    private int cacheProgress;
    /**
     * Defaults to false and is read and written through getIsChangeSiteId and setIsChangeSiteId.
     * Being ignored, it resets on reload.
     */
    @Ignore
    private boolean isChangeSiteId;
    @Ignore
    private boolean skipToDetailPage;

    /**
     * Room builds loaded rows through this constructor and then fills each column through its
     * setter. It must stay non-private and take no arguments.
     */
    public ArtBook() {
    }

    /**
     * Builds an ad entry by setting only newApiAd and itemType. Every book field stays 0, null or
     * false, and getItemType returns the passed value instead of 2.
     */
    @Ignore
    public ArtBook(NewApiAd newApiAd, int itemType) {
        this.newApiAd = newApiAd;
        this.itemType = itemType;
    }

    @Ignore
    public ArtBook(long reading_datetime, int book_id, int form) {
        this.reading_datetime = reading_datetime;
        this.book_id = book_id;
        this.form = form;
    }

    public int getArt_id() {
        return art_id;
    }

    /**
     * A nonzero art_id set before insert is used as the key instead of a generated one.
     */
    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLtype() {
        return ltype;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(String refreshtime) {
        this.refreshtime = refreshtime;
    }

    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public int getLast_crawler_book_id() {
        return last_crawler_book_id;
    }

    public void setLast_crawler_book_id(int last_crawler_book_id) {
        this.last_crawler_book_id = last_crawler_book_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getVertical_top() {
        return vertical_top;
    }

    public void setVertical_top(int vertical_top) {
        this.vertical_top = vertical_top;
    }

    public int getWords_number() {
        return words_number;
    }

    public void setWords_number(int words_number) {
        this.words_number = words_number;
    }

    public int getJpush_status() {
        return jpush_status;
    }

    public void setJpush_status(int jpush_status) {
        this.jpush_status = jpush_status;
    }

    public int getBook_int_filed_1() {
        return book_int_filed_1;
    }

    public void setBook_int_filed_1(int book_int_filed_1) {
        this.book_int_filed_1 = book_int_filed_1;
    }

    public int getBook_int_filed_2() {
        return book_int_filed_2;
    }

    public void setBook_int_filed_2(int book_int_filed_2) {
        this.book_int_filed_2 = book_int_filed_2;
    }

    public int getBook_int_filed_3() {
        return book_int_filed_3;
    }

    public void setBook_int_filed_3(int book_int_filed_3) {
        this.book_int_filed_3 = book_int_filed_3;
    }

    public int getBook_int_filed_4() {
        return book_int_filed_4;
    }

    public void setBook_int_filed_4(int book_int_filed_4) {
        this.book_int_filed_4 = book_int_filed_4;
    }

    public int getBook_int_filed_5() {
        return book_int_filed_5;
    }

    public void setBook_int_filed_5(int book_int_filed_5) {
        this.book_int_filed_5 = book_int_filed_5;
    }

    public int getBook_int_filed_6() {
        return book_int_filed_6;
    }

    public void setBook_int_filed_6(int book_int_filed_6) {
        this.book_int_filed_6 = book_int_filed_6;
    }

    public String getBook_text_filed_1() {
        return book_text_filed_1;
    }

    public void setBook_text_filed_1(String book_text_filed_1) {
        this.book_text_filed_1 = book_text_filed_1;
    }

    public String getBook_text_filed_2() {
        return book_text_filed_2;
    }

    public void setBook_text_filed_2(String book_text_filed_2) {
        this.book_text_filed_2 = book_text_filed_2;
    }

    public String getBook_text_filed_3() {
        return book_text_filed_3;
    }

    public void setBook_text_filed_3(String book_text_filed_3) {
        this.book_text_filed_3 = book_text_filed_3;
    }

    public String getBook_text_filed_4() {
        return book_text_filed_4;
    }

    public void setBook_text_filed_4(String book_text_filed_4) {
        this.book_text_filed_4 = book_text_filed_4;
    }

    public String getBook_text_filed_5() {
        return book_text_filed_5;
    }

    public void setBook_text_filed_5(String book_text_filed_5) {
        this.book_text_filed_5 = book_text_filed_5;
    }

    public String getBook_text_filed_6() {
        return book_text_filed_6;
    }

    public void setBook_text_filed_6(String book_text_filed_6) {
        this.book_text_filed_6 = book_text_filed_6;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_fatten() {
        return is_fatten;
    }

    public void setIs_fatten(int is_fatten) {
        this.is_fatten = is_fatten;
    }

    public int getFatten_num() {
        return fatten_num;
    }

    public void setFatten_num(int fatten_num) {
        this.fatten_num = fatten_num;
    }

    public long getReading_datetime() {
        return reading_datetime;
    }

    public void setReading_datetime(long reading_datetime) {
        this.reading_datetime = reading_datetime;
    }

    public int getReading_chapter_key() {
        return reading_chapter_key;
    }

    public void setReading_chapter_key(int reading_chapter_key) {
        this.reading_chapter_key = reading_chapter_key;
    }

    public String getLast_read_chapterName() {
        return last_read_chapterName;
    }

    public void setLast_read_chapterName(String last_read_chapterName) {
        this.last_read_chapterName = last_read_chapterName;
    }

    public int getRead_begin() {
        return read_begin;
    }

    public void setRead_begin(int read_begin) {
        this.read_begin = read_begin;
    }

    public String getReading_chapter_path() {
        return reading_chapter_path;
    }

    public void setReading_chapter_path(String reading_chapter_path) {
        this.reading_chapter_path = reading_chapter_path;
    }

    public long getReload_updated_at() {
        return reload_updated_at;
    }

    public void setReload_updated_at(long reload_updated_at) {
        this.reload_updated_at = reload_updated_at;
    }

    /**
     * Returns the stored flag, which defaults to false on a new object.
     */
    public boolean getUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public String getReading_site_id() {
        return reading_site_id;
    }

    public void setReading_site_id(String reading_site_id) {
        this.reading_site_id = reading_site_id;
    }

    public String getReading_site_path() {
        return reading_site_path;
    }

    public void setReading_site_path(String reading_site_path) {
        this.reading_site_path = reading_site_path;
    }

    public int getCrawl_book_id() {
        return crawl_book_id;
    }

    public void setCrawl_book_id(int crawl_book_id) {
        this.crawl_book_id = crawl_book_id;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSite_path_reload() {
        return site_path_reload;
    }

    public void setSite_path_reload(String site_path_reload) {
        this.site_path_reload = site_path_reload;
    }

    /**
     * Non-null only for ad entries made by the second constructor or for objects filled
     * reflectively.
     */
    public NewApiAd getNewApiAd() {
        return newApiAd;
    }

    public String getRemark() {
        return remark;
    }

    public String getHotSize() {
        return hotSize;
    }

    public String getHighLightBookName() {
        return highLightBookName;
    }

    public String getHighLightBookAuthor() {
        return highLightBookAuthor;
    }

    public String getShow_update_at() {
        return show_update_at;
    }

    /**
     * Display text kept apart from the updated_at column. Setting it changes nothing stored in the
     * database.
     */
    public void setShow_update_at(String show_update_at) {
        this.show_update_at = show_update_at;
    }

    public String getShow_last_read_at() {
        return show_last_read_at;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getSource_count() {
        return source_count;
    }

    public int getIs_related() {
        return is_related;
    }

    /**
     * Memory-only, so a value set here is gone after the row is reloaded through Room.
     */
    public void setIs_related(int is_related) {
        this.is_related = is_related;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getReading_site_reload_path() {
        return reading_site_reload_path;
    }

    public List<Integer> getShield_data() {
        return shield_data;
    }

    /**
     * Sets the ignored list in memory; the value never reaches the table.
     */
    public void setShield_data(List<Integer> shield_data) {
        this.shield_data = shield_data;
    }

    public List<ObjectRecomment> getAuthor_book() {
        return author_book;
    }

    public List<ObjectRecomment> getRelevant_book() {
        return relevant_book;
    }

    public int getCacheTotalSize() {
        return cacheTotalSize;
    }

    public int getCacheProgress() {
        return cacheProgress;
    }

    public boolean getIsChangeSiteId() {
        return isChangeSiteId;
    }

    public void setIsChangeSiteId(boolean isChangeSiteId) {
        this.isChangeSiteId = isChangeSiteId;
    }

    public boolean isSkipToDetailPage() {
        return skipToDetailPage;
    }

    public void setSkipToDetailPage(boolean skipToDetailPage) {
        this.skipToDetailPage = skipToDetailPage;
    }

    /**
     * Returns 2 for ordinary books and whatever the ad constructor received for ad entries. A
     * multi-type adapter uses this value to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
