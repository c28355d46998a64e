/*
 * Bookshelf screen that loads the shelf through the presenter, from the server when logged in and
 * locally otherwise, and rebuilds a flat mixed list of books, group tiles, a fatten entry and a
 * trailing add-book cell in showBooks. Menus for pin, fatten, move-to-group, remove, sort,
 * cleanup, backup and manage mode either send presenter requests or write settings, then reload
 * through loadShelf, directly or through a SHELF_CHANGED reply. shelfBooks keeps the last loaded
 * list so group browsing, cleanup and the group dialog work without a reload, and category chooses
 * which group is shown. Event-bus subscribers reload on add/delete, on login and on the
 * "login_out" tag.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.FragmentBookshelfBinding;
import com.dallafen.novelmatthew.helper.ImageAutoLoadScrollListener;
import com.dallafen.novelmatthew.mvp.adapter.other.ShelfSortAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAddBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFattenBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfSortBean;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.search.ArtSearchActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.ShelfUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.otherview.CustomPopWindow;
import com.dallafen.novelmatthew.view.otherview.ShelfMenuPopWindow;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback.BookRestoreListener;
import app.callback.ShelfItemListener;
import app.dialog.ResourceUtils;
import app.shelf.adapter.BookshelfAdapter;
import app.shelf.adapter.BookshelfAddBookBinder;
import app.shelf.adapter.CategoryAdapter;
import app.shelf.adapter.CleanupCategoryBinder;
import app.shelf.adapter.CleanupTitleAdapter;
import app.shelf.adapter.FattenBinder;
import app.util.ModelFactory;

import dialogs.FattenDescDialog;
import dialogs.ShelfCategoryDialog;

import event.LogoutEvent;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 书架：游客显示本地书架，登录用户显示服务器书架；养肥的书收进养肥区，最后一格是添加书籍
 */
public class BookshelfFragment extends BaseArtFragment<BookPresenter> implements ShelfItemListener, BookRestoreListener, ShelfMenuPopWindow.MenuListener, ShelfCategoryDialog.CategoryListener {

    /** 0 列表模式，1 封面模式 */
    public int layoutMode;
    private FragmentBookshelfBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * Given to the adapter once in initViews; showBooks clears and refills this same list.
     */
    private final List<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;
    /** 书籍管理中：点书选中，底栏可全选、删除 */
    public boolean managing;
    /**
     * Book ids picked in manage mode; showBooks and setManaging clear it, so any reload drops the
     * selection.
     */
    public final Set<Integer> selectedIds = new HashSet<>();
    /** 置顶、养肥等改动完成后重新加载书架 */
    private static final int SHELF_CHANGED = 1;
    /** 游客的金币红包领到后显示书架上的红包入口 */
    private static final int RED_PACKET = 2;
    /** 书架上最近加载的书；category 为正在看的分组，null 为整个书架 */
    private List shelfBooks;
    private String category;
    /** 正在移至分组的书 */
    private ArtBook categoryBook;
    /**
     * Dialog currently open for moving a book; onCategoryNamed dismisses it after saving the
     * group.
     */
    private ShelfCategoryDialog categoryDialog;

    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainComponent(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    protected ViewGroup createRootView() {
        binding = FragmentBookshelfBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The mode is read from the saved setting before showLayoutMode picks a layout manager.
        layoutMode = AppUtils.getShelfViewMode();
        adapter = new MultiTypeAdapter();
        // MultiTypeAdapter picks a binder by item class, so every class that showBooks puts into
        // items needs a registration here.
        adapter.register(ArtBook.class, new BookshelfAdapter(this, imageLoader, this));
        adapter.register(ArtFattenBean.class, new FattenBinder(this, imageLoader));
        adapter.register(ArtAddBook.class, new BookshelfAddBookBinder(this, this));
        adapter.register(ShelfCategory.class, new CategoryAdapter(imageLoader, this));
        adapter.setItems(items);

        recyclerView = binding.getRoot().findViewById(R.id.recycler_view);
        showLayoutMode();
        recyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(context));

        binding.ivSearch.setOnClickListener(view -> ActivityUtils.startActivity(context, ArtSearchActivity.class));
        binding.ivMenu.setOnClickListener(view -> {
            ShelfMenuPopWindow menu = new ShelfMenuPopWindow(getActivity());
            menu.setListener(this);
            // The sort row's click is set here so the menu closes before the sort dialog opens.
            menu.getContentView().findViewById(R.id.ll_sort).setOnClickListener(view1 -> {
                menu.dismiss();
                showSortDialog();
            });
            menu.showAt(binding.ivMenu);
        });
        binding.tvCheckAll.setOnClickListener(view -> selectAll());
        binding.tvDelete.setOnClickListener(view -> deleteSelected());
        binding.tvDeleteOk.setOnClickListener(view -> setManaging(false));
        // 红包登录后领取
        binding.redIbtn.setOnClickListener(view -> ActivityUtils.startLogin(context));
        // Starts from an empty shelf so the add-book cell is in place before the first load.
        showBooks(new ArrayList<>());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar is set up once the host activity exists, using the top bar as the target
        // view.
        initStatusBar(binding.llBar);
    }

    @Override
    protected void loadData() {
        loadShelf(false);
    }

    /**
     * @param afterLogin 刚登录，服务器书架与本地书架合并
     */
    private void loadShelf(boolean afterLogin) {
        if (AppUtils.isLogin()) {
            // Logged-in users get the server shelf with the afterLogin flag; guests get the local
            // shelf, plus a red-packet request only when no gold is stored yet.
            presenter.loadLoginUserShelf(Message.obtain(this, new Object[]{afterLogin}));
        } else {
            presenter.loadNoLoginShelf(Message.obtain(this, new Object[]{}));
            if (AppUtils.getRedPacketGold() == null) {
                Message msg = Message.obtain(this, new Object[]{});
                msg.what = RED_PACKET;
                presenter.loadRedPacket(msg);
            }
        }
        // The button shows only for a guest with stored gold; this check runs before the
        // red-packet reply, and handleMessage shows the button when that reply arrives.
        binding.redIbtn.setVisibility(!AppUtils.isLogin() && AppUtils.getRedPacketGold() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Code 825 rebuilds the rows, then showSelection redraws the selection count.
        if (msg.what == 825) {
            showBooks((List) msg.obj);
            showSelection();
        } else if (msg.what == SHELF_CHANGED) {
            loadShelf(false);
        } else if (msg.what == RED_PACKET && msg.obj != null) {
            // The reply object is stored as JSON under "red_packet_gold".
            SpHelper.getInstance().putString("red_packet_gold", JsonUtils.toJson(msg.obj));
            binding.redIbtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表或封面模式：换模式时重新挂上适配器，条目按新模式重建
     */
    private void showLayoutMode() {
        // Mode 1 uses a 3-column grid and any other value a vertical list.
        recyclerView.setLayoutManager(layoutMode == 1 ? new GridLayoutManager(context, 3) : new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void showBooks(List books) {
        // The raw list is kept for browsing groups, the group dialog and cleanup.
        shelfBooks = books;
        items.clear();
        selectedIds.clear();
        List<ArtBook> fattenBooks = new ArrayList<>();
        List<ArtBook> shelved = new ArrayList<>();
        if (books != null) {
            for (Object book : books) {
                String group = ((ArtBook) book).getBook_text_filed_1();
                // Fattened books go only into the fatten entry and never into book rows or group
                // tiles.
                if (((ArtBook) book).getIs_fatten() == 1) {
                    fattenBooks.add((ArtBook) book);
                    continue;
                }
                shelved.add((ArtBook) book);
                // An ungrouped book shows only on the whole shelf (category null), and a grouped
                // one only inside its own group: with category null, a book in group "A" is hidden
                // here and reached through the "A" tile; with category "A", only "A" books show.
                if (TextUtils.isEmpty(group) ? category == null : group.equals(category)) {
                    items.add(book);
                }
            }
        }
        // 整个书架在书后列出各分组；分组里最前面是回到整个书架的“书架”
        for (ShelfCategory group : ShelfUtils.groupBooksWithPics(shelved)) {
            // On the whole shelf, each named group becomes a tile after the books; inside a group,
            // only the unnamed group is added, at the front.
            if (category == null && !TextUtils.isEmpty(group.getCategoryName())) {
                items.add(group);
            } else if (category != null && TextUtils.isEmpty(group.getCategoryName())) {
                items.add(0, group);
            }
        }
        // The fatten entry appears only on the whole shelf, at index 0 before everything else.
        if (!fattenBooks.isEmpty() && category == null) {
            items.add(0, fattenEntry(fattenBooks));
        }
        // The add-book cell always comes last.
        items.add(new ArtAddBook());
        adapter.notifyDataSetChanged();
    }

    /**
     * 养肥区入口：养肥中的本数、已养够设置章数的本数和前几本的封面
     */
    private ArtFattenBean fattenEntry(List<ArtBook> fattenBooks) {
        // Threshold read from "fatten_chapter_num", default 50; example: books with fatten_num 30,
        // 50 and 80 give a count of 3 and a fattened count of 2.
        int chapterNum = SpHelper.getInstance().getInt("fatten_chapter_num", 50);
        int fattened = 0;
        List<String> pics = new ArrayList<>();
        for (ArtBook book : fattenBooks) {
            if (book.getFatten_num() >= chapterNum) {
                fattened++;
            }
            // The cover of each fattened book is added, in shelf order.
            pics.add(book.getImage());
        }
        ArtFattenBean bean = new ArtFattenBean();
        bean.setTitle(ResourceUtils.getString(R.string.fatten_str));
        bean.setFattenCount(fattenBooks.size());
        bean.setFattenedCount(fattened);
        bean.setCategoryPics(pics);
        return bean;
    }

    /**
     * 红包已领取，隐藏书架上的红包入口
     */
    public void hideRedPacket() {
        // The stored gold is overwritten with an empty string rather than removed.
        SpHelper.getInstance().putString("red_packet_gold", "");
        // binding is null if this runs before the view is created; only the setting is cleared
        // then.
        if (binding != null) {
            binding.redIbtn.setVisibility(View.GONE);
        }
    }

    /**
     * 养肥区的更多：养肥说明
     */
    public void onFattenMoreClick() {
        new FattenDescDialog(getActivity()).show();
    }

    @Override
    public void onItemClick(ArtBook artBook) {
        if (managing) {
            // Set.remove returns false when the id is absent, so each tap toggles the book in or
            // out of the selection.
            if (!selectedIds.remove(artBook.getBook_id())) {
                selectedIds.add(artBook.getBook_id());
            }
            showSelection();
            return;
        }
        // A book with no reading path opens through openBook by id and form; otherwise the reader
        // is chosen by TtsHelper.isNotScrollMode, horizontal when it returns true and vertical
        // otherwise.
        if (TextUtils.isEmpty(artBook.getReading_site_path())) {
            ActivityUtils.openBook(getActivity(), artBook.getBook_id(), artBook.getForm());
            return;
        }
        // 读过的书从上次读到的章节打开
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", artBook);
        ActivityUtils.startActivity(context, bundle, TtsHelper.isNotScrollMode(context) ? HorizontalReadActivity.class : VerticalModelReadActivity.class);
    }

    /**
     * 书的菜单：置顶或取消置顶、养肥、移出书架
     */
    @Override
    public void moreClickListener(ArtBook artBook) {
        // The book menu is disabled while managing.
        if (managing) {
            return;
        }
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shelf_edit, null);
        CustomPopWindow menu = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(menuView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_add)
                .build();
        TextView top = menuView.findViewById(R.id.tv_book_top);
        // The label follows the current is_top value, and the click sends unpin or pin to match
        // it.
        top.setText(artBook.getIs_top() == 1 ? "取消置顶" : "置顶");
        top.setOnClickListener(view -> {
            menu.dismissPopup();
            Message msg = Message.obtain(this, new Object[]{artBook.getBook_id()});
            msg.what = SHELF_CHANGED;
            if (artBook.getIs_top() == 1) {
                presenter.unpinBook(msg);
            } else {
                presenter.pinBook(msg);
            }
        });
        menuView.findViewById(R.id.tv_book_fatten).setOnClickListener(view -> {
            menu.dismissPopup();
            Message msg = Message.obtain(this, new Object[]{artBook.getBook_id()});
            msg.what = SHELF_CHANGED;
            presenter.fattenBook2(msg);
            // 第一次养肥时说明养肥区，点“我知道了”后不再弹出
            if (!SpHelper.getInstance().getBoolean("shelf_show_fatten_desc_dialog", false)) {
                new FattenDescDialog(getActivity()).show();
            }
        });
        menuView.findViewById(R.id.tv_book_category).setOnClickListener(view -> {
            menu.dismissPopup();
            // categoryBook marks this as a move for onCategoryNamed; the dismiss listener clears
            // it so later group picks count as browsing.
            categoryBook = artBook;
            categoryDialog = new ShelfCategoryDialog(getActivity());
            categoryDialog.setListener(this);
            categoryDialog.setOnDismissListener(dialog -> categoryBook = null);
            categoryDialog.show();
            // The group dialog is filled from the cached shelfBooks after it is shown.
            categoryDialog.showCategories(shelfBooks, imageLoader);
        });
        menuView.findViewById(R.id.tv_book_delete).setOnClickListener(view -> {
            menu.dismissPopup();
            presenter.removeBookFromShelf(Message.obtain(this, new Object[]{artBook}));
        });
        // The menu drops down under the book's row when it is on screen; if indexOf returns -1 or
        // the row is off screen, the holder is null and the top bar is used.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(items.indexOf(artBook));
        menu.showAsDropDown(holder != null ? holder.itemView : binding.rlTopbar);
    }

    @Override
    public void onSwitchModel(int fmView) {
        // The mode is saved first and then applied, so it also holds on the next start.
        SpHelper.getInstance().putInt("shelf_view_mode", fmView);
        layoutMode = fmView;
        showLayoutMode();
    }

    @Override
    public void onRefresh() {
        loadShelf(false);
    }

    @Override
    public void onBookManager() {
        setManaging(true);
    }

    /**
     * 书架整理：按分组列出书架上的书（不分组的书在“书架”下），选中的分组确定后整组移出书架
     */
    @Override
    public void onBookClean() {
        List<ArtBook> books = new ArrayList<>();
        for (Object book : shelfBooks) {
            // 分组按名称排序，不能有 null 的分组名
            if (((ArtBook) book).getBook_text_filed_1() == null) {
                ((ArtBook) book).setBook_text_filed_1("");
            }
            books.add((ArtBook) book);
        }
        List<Object> rows = new ArrayList<>();
        // A String row is drawn by CleanupTitleAdapter as the header.
        rows.add("选择要移出书架的分组");
        for (ShelfCategory group : ShelfUtils.groupBooks(books)) {
            if (TextUtils.isEmpty(group.getCategoryName())) {
                // The unnamed group is shown under the book_shelf string.
                group.setCategoryName(ResourceUtils.getString(R.string.book_shelf));
            }
            rows.add(group);
        }
        Dialog dialog = new Dialog(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.book_cleanup_pop, null);
        dialog.setContentView(view);
        MultiTypeAdapter cleanupAdapter = new MultiTypeAdapter(rows);
        cleanupAdapter.register(String.class, new CleanupTitleAdapter());
        cleanupAdapter.register(ShelfCategory.class, new CleanupCategoryBinder(group -> {
            // Toggles the group's selection and redraws only its row.
            group.setSelected(!group.isSelected());
            cleanupAdapter.notifyItemChanged(rows.indexOf(group));
        }));
        RecyclerView list = view.findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(cleanupAdapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<ArtBook> removed = new ArrayList<>();
            // Collects the books of every selected group; if none is selected, a message is shown
            // and the dialog stays open.
            for (Object row : rows) {
                if (row instanceof ShelfCategory && ((ShelfCategory) row).isSelected()) {
                    removed.addAll(((ShelfCategory) row).getArtBookList());
                }
            }
            if (removed.isEmpty()) {
                showMessage("请选择要删除的书籍");
                return;
            }
            dialog.dismiss();
            presenter.removeBooksFromShelf(Message.obtain(this, new Object[]{removed}));
        });
        dialog.show();
    }

    /**
     * 备份书架：书架上的书存为 JSON，写进用户选的文档
     */
    @Override
    public void onBackup() {
        // An empty backup JSON means there is nothing to save and no document picker opens.
        if (TextUtils.isEmpty(AppUtils.getBackupJson())) {
            showMessage("无需备份！");
            return;
        }
        try {
            showMessage("请选择一个方便好记的文件夹后进行保存备份!");
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, CacheFileUtils.getBackupFileName());
            // The chosen document comes back to onActivityResult under WRITE_REQUEST_CODE.
            startActivityForResult(intent, BaseTitleBarActivity.WRITE_REQUEST_CODE);
        } catch (Exception e) {
            showMessage("无法启动备份组件，备份失败！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseTitleBarActivity.WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The JSON is read again at write time and written as UTF-8; any failure, including
            // opening the stream, shows the failure message.
            try (OutputStream out = context.getContentResolver().openOutputStream(data.getData())) {
                out.write(AppUtils.getBackupJson().getBytes(StandardCharsets.UTF_8));
                showMessage("备份成功!");
            } catch (Exception e) {
                showMessage("备份失败，请反馈给客服！");
            }
        }
    }

    /**
     * 书架排序：按阅读时间或按更新时间（置顶的书总在前），选中的记在 shelf_sort
     */
    private void showSortDialog() {
        Dialog dialog = new Dialog(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.bottom_shelfsort_dialog, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("书架排序");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // Each option pairs its label with the key stored in "shelf_sort".
        List<ShelfSortBean> sorts = List.of(new ShelfSortBean("按阅读时间", "reading"), new ShelfSortBean("按更新时间", "updated"));
        ShelfSortAdapter sortAdapter = new ShelfSortAdapter(sorts, AppUtils.getShelfSort());
        RecyclerView list = view.findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(sortAdapter);
        sortAdapter.f((v, viewType, data, position) -> {
            // The chosen option's key is saved, then the dialog closes and the shelf reloads so
            // the new order takes effect.
            SpHelper.getInstance().putString("shelf_sort", sorts.get(position).getTitle_key());
            dialog.dismiss();
            loadShelf(false);
        });
        dialog.show();
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        // Entering or leaving manage mode always starts with an empty selection.
        selectedIds.clear();
        binding.llDelete.setVisibility(managing ? View.VISIBLE : View.GONE);
        showSelection();
    }

    private void selectAll() {
        // Only book rows currently in items are selected, so fattened books and books inside other
        // groups stay unselected.
        for (Object item : items) {
            if (item instanceof ArtBook) {
                selectedIds.add(((ArtBook) item).getBook_id());
            }
        }
        showSelection();
    }

    private void deleteSelected() {
        List<ArtBook> books = new ArrayList<>();
        // Only books still present in items are sent, even if selectedIds holds other ids.
        for (Object item : items) {
            if (item instanceof ArtBook && selectedIds.contains(((ArtBook) item).getBook_id())) {
                books.add((ArtBook) item);
            }
        }
        if (books.isEmpty()) {
            showMessage("请选择要删除的书籍");
            return;
        }
        presenter.removeBooksFromShelf(Message.obtain(this, new Object[]{books}));
    }

    /**
     * 书籍管理时显示已选的本数，并重绘各书的选中标记
     */
    private void showSelection() {
        binding.llBookSize.setVisibility(managing ? View.VISIBLE : View.GONE);
        // The count is the size of selectedIds, e.g. 3 picked books show "已选择3本".
        binding.tvBottomText.setText(String.format("已选择%d本", selectedIds.size()));
        // A full redraw so each book row redraws its check mark from selectedIds.
        adapter.notifyDataSetChanged();
    }

    /**
     * 新建分组：输入分组名后把书移进去
     */
    @Override
    public void onNewCategoryClick() {
        // The typed name goes to onCategoryNamed, the same path the group dialog uses.
        ResourceUtils.showInputDialog(getActivity(), R.string.category_empty, null, "新建分组", "请输入分组名称", this::onCategoryNamed, "\\S.*");
    }

    /**
     * 移至分组时把书放进这一组（“书架”即不分组）；在书架上点分组则只看这一组的书
     */
    @Override
    public void onCategoryNamed(String categoryName) {
        // With no book being moved, the name only changes the view: an empty name goes back to the
        // whole shelf, and the rows are rebuilt from shelfBooks without a reload.
        if (categoryBook == null) {
            category = TextUtils.isEmpty(categoryName) ? null : categoryName;
            showBooks(shelfBooks);
            return;
        }
        // The group name is written into the local book row while categoryBook is still set;
        // dismissing the dialog then runs its listener, which clears categoryBook.
        AppDatabase.getInstance().bookDao().setTextField1(categoryName, categoryBook.getBook_id());
        categoryDialog.dismiss();
        loadShelf(false);
    }

    @Override
    public void onItemCategoryClick(ShelfCategory shelfCategory) {
    }

    @Override
    public void onItemCategoryLongClick(ShelfCategory shelfCategory) {
    }

    /**
     * 去书城
     */
    @Override
    public void toDraraTor() {
        // Switches the host activity's main tabs by checking rb_draraTor in rg_tab.
        RadioGroup tabs = requireActivity().findViewById(R.id.rg_tab);
        tabs.check(R.id.rb_draraTor);
    }

    @Override
    public void restoreDataFromClipboard(int i) {
    }

    @Override
    public void restoreDataFromSAF(int i) {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "add_delete_book")
    private void onShelfChanged(LogoutEvent event) {
        // Reloads when a book is added or removed elsewhere.
        loadShelf(false);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshingBookShelf")
    private void onLogin(ArtUser user) {
        // A login reloads with afterLogin true.
        loadShelf(true);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "login_out")
    private void onLoginOut(LogoutEvent event) {
        // Logout and the profile screen's nick and avatar updates all post on "login_out", so any
        // of them reloads the shelf.
        loadShelf(false);
    }
}
