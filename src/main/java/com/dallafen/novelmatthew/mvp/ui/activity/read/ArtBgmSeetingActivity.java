/*
 * Lists the .mp3 files in the app's external Music directory. A tap stores the chosen path under
 * KEY_BGM_PATH in SpHelper, the same key BaseReaderActivity reads when listening starts. Each tap
 * saves the path and then rebuilds the adapter through showList, so the new choice appears marked.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtLocalMp3MuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BasePlainTitleActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.LocalMp3Bean;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 听书的背景音设置（听书菜单打开）：列出应用 Music 目录里的 mp3，点一首存为背景音乐，阅读器模式朗读时循环播放
 */
public class ArtBgmSeetingActivity extends BasePlainTitleActivity {

    /**
     * SpHelper 里存的背景音乐路径
     */
    public static final String KEY_BGM_PATH = "bgm_path";

    public ArtBgmSeetingActivity() {
        super(R.layout.art_bgm_scaner_activity, "背景音");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<LocalMp3Bean> mp3s = new ArrayList<>();
        // getExternalFilesDir may return null, and listFiles returns null for a missing directory;
        // both cases leave the list empty.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // The name is lowercased before the suffix test, so a file such as TRACK.MP3 also matches.
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.toLowerCase().endsWith(".mp3"));
        if (files != null) {
            for (File file : files) mp3s.add(new LocalMp3Bean(file.getName(), file.getPath()));
        }
        RecyclerView list = findViewById(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        showList(list, mp3s);
    }

    /**
     * 适配器只在构造时记下当前路径，换了背景音乐就换一个适配器
     */
    private void showList(RecyclerView list, List<LocalMp3Bean> mp3s) {
        ArtLocalMp3MuiltQuickAdapter adapter = new ArtLocalMp3MuiltQuickAdapter(mp3s, SpHelper.getInstance().getString(KEY_BGM_PATH));
        adapter.setOnItemClickListener((a, view, position) -> {
            SpHelper.getInstance().putString(KEY_BGM_PATH, mp3s.get(position).getPath());
            // The same mp3s list is reused, so positions in the new adapter match the old one.
            showList(list, mp3s);
        });
        list.setAdapter(adapter);
    }
}
