/*
 * Groups shelf books into ShelfCategory entries keyed by each book's getBook_text_filed_1 value,
 * and books keep their input order within a category. groupBooks fills each category with its book
 * list and sorts categories by name; groupBooksWithPics keeps only each book's image, in hash
 * order, and makes sure a category with an empty name exists.
 */
package com.dallafen.novelmatthew.utils;

import android.text.TextUtils;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 对于书架的操作工具类
 */

public abstract class ShelfUtils {
    /**
     * 对于没有封面的显示，进行分组展示
     */
    public static List<ShelfCategory> groupBooks(List<ArtBook> artBooks) {
        // TreeMap keeps categories sorted by key in natural string order, so an empty-string
        // category comes first; with natural ordering TreeMap does not accept a null key and
        // throws NullPointerException.
        Map<String, List<ArtBook>> shelfMap = new TreeMap<>();
        List<ShelfCategory> shelfCategories = new ArrayList<>();

        // Books keep their input order inside each group; an empty input list gives an empty
        // result.
        for (ArtBook artBook : artBooks) {
            if (shelfMap.containsKey(artBook.getBook_text_filed_1())) {
                List<ArtBook> temp = shelfMap.get(artBook.getBook_text_filed_1());
                if (temp != null) {
                    temp.add(artBook);
                }
            } else {
                List<ArtBook> temp = new ArrayList<>();
                temp.add(artBook);
                shelfMap.put(artBook.getBook_text_filed_1(), temp);
            }
        }
        for (Iterator<Map.Entry<String, List<ArtBook>>> it = shelfMap.entrySet().iterator(); it.hasNext(); ) {
            ShelfCategory shelfCategory = new ShelfCategory();
            Map.Entry<String, List<ArtBook>> next = it.next();
            List<ArtBook> books = next.getValue();
            String categoryName = next.getKey();
            // Count and list come from the same group: for example, three books in category A give
            // a count of 3 and those three books.
            shelfCategory.setCategoryCount(books.size());
            shelfCategory.setArtBookList(books);
            if (TextUtils.isEmpty(categoryName)) {
                shelfCategory.setCategoryName("");
            } else {
                shelfCategory.setCategoryName(categoryName);
            }
            shelfCategories.add(shelfCategory);
        }
        return shelfCategories;
    }

    /**
     * 对于显示封面的情况，进行分组展示
     */
    public static List<ShelfCategory> groupBooksWithPics(List<ArtBook> artBooks) {
        // HashMap gives categories no defined order, and it keeps a null key separate from the
        // empty string, so both can appear as separate categories with an empty name.
        Map<String, List<ArtBook>> shelfMap = new HashMap<>();
        List<ShelfCategory> shelfCategories = new ArrayList<>();

        for (ArtBook artBook : artBooks) {
            if (shelfMap.containsKey(artBook.getBook_text_filed_1())) {
                List<ArtBook> temp = shelfMap.get(artBook.getBook_text_filed_1());
                if (temp != null) {
                    temp.add(artBook);
                }
            } else {
                List<ArtBook> temp = new ArrayList<>();
                temp.add(artBook);
                shelfMap.put(artBook.getBook_text_filed_1(), temp);
            }
        }
        for (Iterator<Map.Entry<String, List<ArtBook>>> it = shelfMap.entrySet().iterator(); it.hasNext(); ) {
            ShelfCategory shelfCategory = new ShelfCategory();
            // One image is added per book in group order, so pics has exactly categoryCount
            // entries; the book list itself is not set on these categories.
            List<String> pics = new ArrayList<>();
            Map.Entry<String, List<ArtBook>> next = it.next();
            List<ArtBook> books = next.getValue();
            String categoryName = next.getKey();
            shelfCategory.setCategoryCount(books.size());

            if (TextUtils.isEmpty(categoryName)) {
                shelfCategory.setCategoryName("");
            } else {
                shelfCategory.setCategoryName(categoryName);
            }

            for (ArtBook artBook : books) {
                pics.add(artBook.getImage());
            }

            shelfCategory.setCategoryPics(pics);
            shelfCategories.add(shelfCategory);
        }
        // If no group has an empty name, an empty-named category with no count or pictures is
        // added at the end, so callers can rely on a default group; for example, an empty input
        // returns only that one category.
        boolean hasDefault = false;
        for (ShelfCategory shelfCategory : shelfCategories) {
            if (TextUtils.isEmpty(shelfCategory.getCategoryName())) {
                hasDefault = true;
                break;
            }
        }
        if (!hasDefault) {
            ShelfCategory shelfCategory = new ShelfCategory();
            shelfCategory.setCategoryName("");
            shelfCategories.add(shelfCategory);
        }
        return shelfCategories;
    }
}
