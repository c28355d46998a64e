/*
 * Shows a book's chapter catalog in a list, lets the user flip its order and opens the reader at
 * the tapped chapter. initData reads the book and the came-from-reader flag from the arguments,
 * asks CatalogPresenter to load the catalog and schedules a delayed wait prompt. handleMessage
 * receives the result, cancels that prompt and fills the adapter. sort reverses catalogList in
 * place and onItemClick indexes that same list, so both depend on the list stored by
 * handleMessage. A tap either just closes the screen or saves the new chapter (and any source
 * switch), posts the book on the event bus and launches the horizontal or vertical reader.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseListviewFragment;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.TSnackbar;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;
import com.dallafen.novelmatthew.view.snackbar.Prompt;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import adapter.ChapterListAdapter;

import eventbus.AppEventBus;

import app.util.ModelFactory;
import app.util.StatusBarUtils;

public class ReaderChapterFragment extends BaseListviewFragment<CatalogPresenter> implements AdapterView.OnItemClickListener{
    /**
     * Raw list whose items are cast to ArtCatalog on click; it stays null until a catalog result
     * arrives, so sort and onItemClick return early before then.
     */
    private ArrayList catalogList;

    private TextView sortOrderView;
    private TextView countView;

    private ArtBook book;
    private boolean fromReadActivity;//是否从阅读来的

    /**
     * Tracks the current order of catalogList; each sort call flips it together with the in-place
     * reversal.
     */
    private boolean ascending = true;//默认正序
    private ChapterListAdapter chapterAdapter;
    private TSnackbar snackbar;

    @Override
    public CatalogPresenter obtainPresenter() {
        return new CatalogPresenter(ModelFactory.create(context));
    }

    /**
     * The argument keys must match the ones read in initData. The book goes in as a
     * Serializable.
     */
    public static ReaderChapterFragment newInstance(ArtBook book, boolean fromReadActivity) {
        ReaderChapterFragment fragment=new ReaderChapterFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("book", book);
        bundle.putBoolean("is_from_readactivity",fromReadActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Message 1 is posted with a 3000 ms delay when loading starts and removed as soon as any
     * presenter message arrives or the view is destroyed, so the wait prompt only appears when
     * loading takes longer than three seconds; a result after 1.2 s cancels it unseen.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                try {
                    final Activity activity= (Activity) context;
                    // While the prompt is up the status bar gets light icons on the warning color;
                    // the callback below sets dark icons and color -1 (opaque white as an ARGB
                    // int).
                    if (activity!=null){
                        StatusBarUtils.useLightIcons(activity);
                        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.prompt_warning));
                    }
                    snackbar= TSnackbar.z(rootView, "^-^该书章节较多，请耐心等待一会儿^-^", -2, 0);
                    snackbar.C("知道了",   view->{});
                    snackbar.l(0,true,false);
                    snackbar.E(new TSnackbar.Callback() {
                        @Override
                        public void a(TSnackbar tSnackbar, int event) {
                            super.a(tSnackbar, event);
                            if (activity!=null){
                                StatusBarUtils.useDarkIcons(activity);
                                StatusBarUtils.setStatusBarColor(activity, -1);
                            }
                        }
                    });
                    snackbar.K();
                    snackbar.H(Prompt.WARNING);
                }catch (Exception e){
                    // If building the prompt throws, the same text is shown through showMessage
                    // instead.
                    showMessage("^-^该书章节较多，请耐心等待一会儿^-^");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Dropping the pending message keeps the delayed prompt from being built against a view
        // that no longer exists.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artcatalog;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        sortOrderView= (TextView) rootView.findViewById(R.id.tv_directors_order);
        countView= (TextView) rootView.findViewById(R.id.tv_directors_count);

        listView.setDivider(getResources().getDrawable(R.drawable.divider_horizontal_gray));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen0_5dp));

        Bundle arguments=getArguments();

        // Both the arguments and the presenter are needed to start loading; otherwise only the
        // error message is shown and the list stays empty.
        if (arguments!=null && presenter!=null){
           book = (ArtBook) arguments.getSerializable("book");
           fromReadActivity = arguments.getBoolean("is_from_readactivity",false);
           // Loading is skipped when catalogList already holds entries, so a rebuilt view keeps
           // the earlier catalog instead of fetching and prompting again.
           if (AppUtils.isEmpty(catalogList)){
               handler.sendEmptyMessageDelayed(1,3000);
               presenter.loadCatalogs(me.jessyan.art.mvp.Message.obtain(this, new Object[]{true,book}));
           }
        }else {
            showMessage("参数异常.");
        }


        sortOrderView.setOnClickListener(v->{
            sort();
        });
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        super.handleMessage(message);
        // Any presenter reply, whatever its code, cancels the pending wait prompt.
        handler.removeMessages(1);
        switch (message.what){
            case 878:
                // Code 878 carries the catalog list in obj; an empty or null list leaves the
                // screen unchanged.
                catalogList= (ArrayList) message.obj;
                if (AppUtils.isEmpty(catalogList)) break;

                // The current reading chapter key is passed to the adapter and also used as the
                // list position to scroll to.
                int reades = book.getReading_chapter_key();

                chapterAdapter=new ChapterListAdapter(context,reades);
                chapterAdapter.setData(catalogList);
                listView.setAdapter(chapterAdapter);
                listView.setSelection(reades);
                listView.setOnItemClickListener(this);

                // Shows the entry count, e.g. a 120-entry list gives "共120章".
                countView.setText(String.format(Locale.getDefault(),"共%d章", catalogList.size()));
                break;
            case 837:
                showEmpty();
                break;
        }

        if (snackbar!=null && snackbar.x()){
            snackbar.p();
        }
        // The reference is dropped after every presenter message, so a later message does not
        // reach an old prompt.
        snackbar=null;
    }

    /**
     * 排序
     */
    public void sort() {
        if (AppUtils.isEmpty(catalogList)||context==null) return;

        // Each call swaps the label and icon for the other order; three chapters [a,b,c] become
        // [c,b,a] with ascending false, and a second call restores both.
        if (ascending){
            ascending=false;

            sortOrderView.setText(ResourceUtils.getString(R.string.catalog_up));
            Drawable upDrawable = context.getResources().getDrawable(R.drawable.ic_catalog_up);
            ResourceUtils.setCompoundDrawable(sortOrderView,upDrawable);
        }
        else {
            ascending=true;

            sortOrderView.setText(ResourceUtils.getString(R.string.catalog_bottom));
            Drawable upDrawable = context.getResources().getDrawable(R.drawable.ic_catalog_bottom);
            ResourceUtils.setCompoundDrawable(sortOrderView,upDrawable);
        }
        // Reversing in place matters because onItemClick reads catalogList by position, so the
        // tapped row maps to the entry in its reversed place.
        Collections.reverse(catalogList);
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (AppUtils.isEmpty(catalogList)) return;

        try {
            ArtCatalog catalog= (ArtCatalog) catalogList.get(position);
            if (catalog==null || book==null) return;

            //本地书源未发生变化点击的是同一章节时
            if (book.getReading_chapter_key()== catalog.getCatalogId() && !book.getIsChangeSiteId() && fromReadActivity){
                if (getActivity()!=null) getActivity().finish();

            }else {
                if(book.getIsChangeSiteId()){
                    //更换书源
                  // A positive row count means the stored book now uses the new source.
                  if (AppDatabase.getInstance().bookDao().updateReadingSite(book.getReading_site_id(),book.getReading_site_path(),
                          book.getReading_site_id(),book.getBook_id(),book.getSite_path_reload(),book.getCrawl_book_id())>0){
                      // The update is passed the book's current site fields and book ids; only a
                      // count above zero shows the success message.
                      showMessage("更换书源成功~");
                  }
                }
                //更新本地书章节
                book.setReading_chapter_key(catalog.getCatalogId());
                // Coming from the reader, the saved reading offsets are reset to 0 so the newly
                // chosen chapter opens at its start.
                if (fromReadActivity){
                    book.setRead_begin(0);
                    book.setVertical_top(0);
                }
                //发送 catalog_to_read 事件
                AppEventBus.getDefault().post(book,"catalog_to_read");

                if (getActivity()!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("book",book);

                    // The flag is cleared after the book is put in the bundle, so the same source
                    // change is not written again on a later tap.
                    book.setIsChangeSiteId(false);
                    //跳转阅读页
                    openReader(bundle);

                    // Closing the catalog after launching means back navigation skips it.
                    getActivity().finish();
                }
            }
        }catch (Exception e){
            // Any failure during the tap, including a bad cast or database error, is only printed
            // and the screen stays open.
            e.printStackTrace();
        }
    }

    private void openReader(Bundle bundle) {
        // The reader's mode decides the target: the horizontal page reader when not in scroll
        // mode, otherwise the vertical one, both receiving the same bundle.
        boolean isNotScrollMode = TtsHelper.isNotScrollMode(context);
        if (isNotScrollMode){
            ActivityUtils.startActivity(context,bundle, HorizontalReadActivity.class);
        }else {
            ActivityUtils.startActivity(context,bundle, VerticalModelReadActivity.class);
        }
    }

}
