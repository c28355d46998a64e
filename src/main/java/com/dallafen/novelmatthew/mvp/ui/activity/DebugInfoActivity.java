/*
 * Shows device and account details and checks whether a typed address answers an HTTP request.
 * initData fills the address box with the official site, fills the text view with the device and
 * account details, and wires the submit button to onSubmit. onSubmit completes the address and
 * runs ping on an IO thread through RxJava. appendLine then adds each result or error on the main
 * thread. Pending checks sit in one CompositeDisposable that onDestroy clears, so no result is
 * delivered after the screen is gone.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityDebugInfoBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.mvp.IPresenter;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试信息：设备与账号信息，以及检测一个网址能否访问
 */
public class DebugInfoActivity extends BaseTitleBarActivity<IPresenter> {

    private ActivityDebugInfoBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "调试信息";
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
        // binding is assigned only here, and initData, onSubmit and appendLine all use it, so this
        // must have run before initData.
        binding = ActivityDebugInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_debug_info;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // There is no presenter, because the check calls the HTTP client directly.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.websiteEdit.setText(ConfigUtils2.getOfficialSiteUrl());
        binding.pingText.setText(new StringBuilder()
                .append("设备：").append(AppUtils.getDeviceInfo())
                .append("\nSDK_INT：").append(Build.VERSION.SDK_INT)
                .append("\n渠道：").append(AppUtils.getChannel())
                .append("\n设备ID：").append(AppUtils.getDeviceId())
                .append("\n用户ID：").append(AppUtils.getUserId())
                .append("\n图片域名：").append(AppUtils.getImageBaseUrl())
                .append("\n"));
        binding.submitText.setOnClickListener(this::onSubmit);
    }

    private void onSubmit(View view) {
        String url = binding.websiteEdit.getText().toString().trim();
        // A blank entry, after trimming, shows a prompt and sends nothing.
        if (TextUtils.isEmpty(url)) {
            showMessage("请输入网址");
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // This is an effectively final copy for the lambdas, because url is reassigned above.
        final String target = url;
        // ping blocks on the network, so it runs on the IO scheduler. Both the success line and
        // the error line (target plus the exception's toString) are appended on the main thread.
        disposables.add(Observable.fromCallable(() -> ping(target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendLine, e -> appendLine(target + " 失败：" + e)));
    }

    private String ping(String url) throws Exception {
        // Elapsed realtime is monotonic, so a wall-clock change while the call runs does not skew
        // the measured milliseconds.
        long start = SystemClock.elapsedRealtime();
        try (Response response = AppUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return url + " " + response.code() + " " + (SystemClock.elapsedRealtime() - start) + "ms";
        }
    }

    private void appendLine(String line) {
        binding.pingText.append("\n" + line);
        // The scroll is posted so that it runs after the new text has been laid out. Scrolling at
        // once could stop short of the appended line.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
