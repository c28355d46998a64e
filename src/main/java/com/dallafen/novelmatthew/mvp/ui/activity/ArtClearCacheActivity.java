/*
 * Shows the on-disk size of three caches and empties one when its row is tapped: the app's
 * external cache directory (or internal, as a fallback), the parent directory of the book-chapter
 * files, and Glide's photo cache. Each size is computed by the recursive sizeOf walk on an io
 * thread and written to its TextView on the main thread. Clearing follows the same path, deleting
 * first and then measuring again, so the label shows what actually remains. All subscriptions go
 * into one CompositeDisposable that onDestroy clears, so pending results are dropped instead of
 * reaching the views.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ClearCacheActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.utils.CacheFileUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.mvp.IPresenter;

/**
 * 清除缓存：广告、书籍章节、图片三类，分别显示大小，点击清除
 */
public class ArtClearCacheActivity extends BaseTitleBarActivity<IPresenter> {

    private ClearCacheActivityBinding binding;
    /**
     * Holds the size and clear jobs started by showSize, clear and clearPictures until onDestroy
     * clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "清除缓存";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // initData dereferences binding, so this inflation must have run before it.
        binding = ClearCacheActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.clear_cache_activity;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The ad and book rows share clear(), which deletes plain files; the picture row goes
        // through Glide's own clearing in clearPictures.
        binding.llAdCache.setOnClickListener(v -> clear(adCacheDir(), binding.tvAdCacheSize));
        binding.llBookCache.setOnClickListener(v -> clear(bookCacheDir(), binding.tvBookCacheSize));
        binding.llPicCache.setOnClickListener(this::clearPictures);
        showSize(adCacheDir(), binding.tvAdCacheSize);
        showSize(bookCacheDir(), binding.tvBookCacheSize);
        // Glide's photo cache directory is measured directly, even though it is emptied through
        // Glide.
        showSize(Glide.getPhotoCacheDir(this), binding.tvPicCacheSize);
    }

    private File adCacheDir() {
        File dir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        return dir != null ? dir : getCacheDir();
    }

    private File bookCacheDir() {
        // Takes the parent of the path CacheFileUtils gives for id 0; only that directory is
        // measured and cleared.
        return CacheFileUtils.getBookFile(0).getParentFile();
    }

    private void showSize(File dir, TextView sizeView) {
        // fromCallable runs sizeOf on the io scheduler because walking a large tree would block
        // the UI; an error is only printed and the label keeps its old text.
        disposables.add(Observable.fromCallable(() -> sizeOf(dir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> sizeView.setText(Formatter.formatFileSize(this, size)), Throwable::printStackTrace));
    }

    private void clear(File dir, TextView sizeView) {
        disposables.add(Observable.fromCallable(() -> {
                    // A null directory, or one whose listing fails (listFiles returns null),
                    // deletes nothing; only the children are deleted, so the directory itself is
                    // kept.
                    File[] children = dir == null ? null : dir.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            CacheFileUtils.deleteFile(child);
                        }
                    }
                    // Measuring again after deletion shows whatever deleteFile left behind rather
                    // than assuming zero.
                    return sizeOf(dir);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    sizeView.setText(Formatter.formatFileSize(this, size));
                    showMessage("清除成功");
                }, Throwable::printStackTrace));
    }

    private void clearPictures(View view) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls sit on different threads.
        Glide.get(this).clearMemory();
        disposables.add(Observable.fromCallable(() -> {
                    Glide.get(this).clearDiskCache();
                    return sizeOf(Glide.getPhotoCacheDir(this));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    binding.tvPicCacheSize.setText(Formatter.formatFileSize(this, size));
                    showMessage("清除成功");
                }, Throwable::printStackTrace));
    }

    /**
     * Sums file lengths depth-first; a null or missing path counts as 0 and so does a directory
     * whose listing fails. Example: a directory holding a 10-byte file and a subdirectory with a
     * 5-byte file gives 10 + 5 = 15.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending jobs before the activity is destroyed keeps their results from
        // touching its views.
        disposables.clear();
        super.onDestroy();
    }
}
