/*
 * Fragment base that inflates fragment_list_view under the catalogStyle theme, wraps it in a
 * status layout and exposes its ListView. onCreateView stores the unwrapped layout in rootView,
 * which initViews then searches for the list. The framework receives the status layout's wrapper
 * view, and empty and retry states are routed through it.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torterix.lib_widget.ui.StatusLayoutBuilder;
import com.dallafen.novelmatthew.R;

import me.jessyan.art.mvp.b_2;

public abstract class BaseListviewFragment<P extends b_2> extends BaseArtFragment<P> {

    public ListView listView;
    protected StatusLayoutBuilder.StatusLayout statusLayout;
    protected boolean isViewCreated;
    protected AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        listView = rootView.findViewById(R.id.listView_index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with a themed context applies catalogStyle only to the views
        // inflated here.
        LayoutInflater viewInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.catalogStyle));
        View viewLayout = viewInflater.inflate(getLayoutId(), null);
        rootView = viewLayout;
        // The status layout is created together with the view, so it exists whenever isViewCreated
        // is true.
        statusLayout = StatusLayoutBuilder.newBuilder()
                .bindTo(viewLayout)
                .setOnRetry(new Runnable() {
                    @Override
                    public void run() {
                        onRetry();
                    }
                });
        isViewCreated = true;
        return statusLayout.getView();
    }

    /**
     * 加载失败后点击重试
     */
    protected void onRetry() {
    }

    @Override
    public void showEmpty() {
        // statusLayout exists only after onCreateView, so calls made earlier are ignored.
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }
}
