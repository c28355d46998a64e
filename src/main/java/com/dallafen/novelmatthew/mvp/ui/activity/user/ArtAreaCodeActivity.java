/*
 * Shows a list of area codes fetched through the presenter and returns the one the user taps to
 * the caller. initData wires up the list, the side letter bar and pull-to-refresh, then sends the
 * first request with the spinner already showing; a refresh sends the same request again. Replies
 * arrive in handleMessage, which sorts them and refills areaCodes, the list that both the adapter
 * and scrollToWord read. A tap puts the chosen bean into the result Intent and closes the screen.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.AreaCodeActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtAreaCodeMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.AreaCodeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * 选择国家/地区区号，选中的 AreaCodeBean 放在结果的 "AreaCodeBean" 中返回
 */
public class ArtAreaCodeActivity extends BaseTitleBarActivity<UserPresenter>
        implements PullToRefreshView.OnRefreshListener {

    private AreaCodeActivityBinding binding;
    private ArtAreaCodeMuiltQuickAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list given to the adapter in initData and again through setNewData; it is only
     * cleared and refilled, never reassigned, so the adapter and scrollToWord always look at the
     * same object.
     */
    private final List<AreaCodeBean> areaCodes = new ArrayList<>();

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // binding is assigned here and used later by initData and handleMessage, so it stays null
        // until the base class asks for the content view.
        binding = AreaCodeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.area_code_activity;
    }

    @Override
    protected String getTitleText() {
        return "选择国家/地区";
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
    public void initData(@Nullable Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(this);
        binding.list.setLayoutManager(layoutManager);
        adapter = new ArtAreaCodeMuiltQuickAdapter(areaCodes);
        adapter.bindToRecyclerView(binding.list);
        adapter.setOnItemClickListener((a, view, position) -> onAreaCodeClick(position));
        binding.sideBar.setOnLetterSelectedListener(this::scrollToWord);
        binding.refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before the first request so that the setRefreshing(false) in
        // handleMessage has something to close.
        binding.refreshLayout.setRefreshing(true);
        requestAreaCodes();
    }

    private void requestAreaCodes() {
        mPresenter.getAreaCodeList(Message.obtain(this, new Object[0]));
    }

    @Override
    public void onRefresh() {
        requestAreaCodes();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Only what code 825 is handled here; every other code is left to the superclass call
        // above.
        if (msg.what != 825) return;
        // The spinner stops before the emptiness check, so it also stops when the reply carries no
        // codes.
        binding.refreshLayout.setRefreshing(false);
        List<AreaCodeBean> list = (List<AreaCodeBean>) msg.obj;
        // A null or empty reply keeps whatever codes are already shown and only shows the error
        // string.
        if (AppUtils.isEmpty(list)) {
            showMessage(AppUtils.getString(R.string.set_areacode_error));
            return;
        }
        // 按首字母排序，"#"（常用国家/地区）排在最前
        Collections.sort(list, new AreaCodeComparator());
        // Clearing and adding into the same list, instead of assigning a new one, keeps the
        // adapter and scrollToWord on one shared list.
        areaCodes.clear();
        areaCodes.addAll(list);
        adapter.setNewData(areaCodes);
    }

    /**
     * Linear search for the first entry whose word equals the tapped letter; offset 0 puts that
     * row at the top. A letter with no matching entry leaves the list where it is.
     */
    private void scrollToWord(String word) {
        for (int i = 0; i < areaCodes.size(); i++) {
            if (word.equals(areaCodes.get(i).getWord())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void onAreaCodeClick(int position) {
        // A null item is ignored and the screen stays open.
        AreaCodeBean areaCode = adapter.getItem(position);
        if (areaCode == null) return;
        Intent data = new Intent();
        // The caller has to read the choice back under this exact key.
        data.putExtra("AreaCodeBean", areaCode);
        setResult(RESULT_OK, data);
        finish();
    }
}
