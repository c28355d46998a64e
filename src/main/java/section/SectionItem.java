/*
 * One section of the ranking home list: a title plus the ranking owners shown under it, supplied
 * to the sectioned adapter through getChildItems.
 */
package section;

import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankOwner;
import com.dallafen.novelmatthew.view.sectionedrecyclerviewadapter.Section;

import java.util.List;

/**
 * 排行榜首页的一组：组标题和该组下的榜单。
 */
public class SectionItem implements Section<ArtRankOwner> {
    private final String title;
    private final List<ArtRankOwner> childItems;

    public SectionItem(String title, List<ArtRankOwner> childItems) {
        this.title = title;
        // The list is kept as passed, so later changes by the caller show through.
        this.childItems = childItems;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<ArtRankOwner> getChildItems() {
        return childItems;
    }
}
