/*
 * Runs the settings screen: initData loads each saved preference from SpHelper into its switch or
 * label, then attaches the listeners. Each switch listener writes its own key and then calls
 * scheduleSave, which reuses one lazily created SettingSaver. The push switch is different: its
 * key is written by EnablePushCallback or DisablePushCallback when the push request reports back.
 * Row taps go through onClick, which drops rapid repeats and dispatches by view id. The stale-book
 * day count is kept both in SpHelper and in the application object, and both are set on load and
 * on each accepted entry.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import event.LogoutEvent;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.databinding.ArtSettingActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.reader.TtsEngineBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;
import com.dallafen.novelmatthew.utils.SettingSaver;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.umeng.message.PushAgent;

import app.dialog.ResourceUtils;

import dialogs.TtsEngineDialog;
import dialogs.TtsModelDialog;

import java.util.Locale;
import java.util.Objects;

import eventbus.AppEventBus;

import me.jessyan.art.mvp.IPresenter;

public class ArtSettingActivity extends BaseTitleBarActivity {
    /**
     * Assigned in getCustomContentView; initData, the listeners and the label setters all
     * dereference it, so they rely on that method having run first.
     */
    private ArtSettingActivityBinding binding;

    /**
     * Created on the first scheduleSave and reused for every later toggle.
     */
    SettingSaver settingSaver;
    /**
     * Dialog returned by showUpdateDayDialog, replaced each time the dialog is opened.
     */
    Dialog dayInputDialog;

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ArtSettingActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.sys_setting);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //版本信息
        binding.tvVersion.setText(String.format("当前版本：%s", "1.6.8"));

        // The model row and its divider are shown in every build; only the engine row depends on
        // the build mode below.
        binding.llTtsModel.setVisibility(View.VISIBLE);
        binding.viewLine.setVisibility(View.VISIBLE);
        if (AppUtils.isDebugMode()){
            binding.llTtsEngine.setVisibility(View.VISIBLE);
            binding.viewLine1.setVisibility(View.VISIBLE);
        }else {
            binding.llTtsEngine.setVisibility(View.GONE);
            binding.viewLine1.setVisibility(View.GONE);
        }
        binding.llTtsEngine.setVisibility(View.GONE);

        // Labels and switches are filled from saved values before any click listener is attached
        // below.
        refreshTtsLabels();
        setupNightModeSwitch();
        setupJpushSwitch();
        setupAdPushSwitch();
        setupVolumeSwitch();
        setupAllClickNextSwitch();

        // Defaults to 3 when nothing has been saved; the application object is given the same
        // value so code reading it there sees the persisted count.
        int UPDATE_DAY = SpHelper.getInstance().getInt("UPDATE_DAY", 3);

        // 将保存的值更新至内存
        ArtApplication.getAppContext().setUpdateDay(UPDATE_DAY);
        // 更新UI显示
        if (binding.tvNotUpdateDay != null) {
            binding.tvNotUpdateDay.setText(String.format(Locale.getDefault(), "书籍超过%d天未更新时将在书架进行文字提醒", UPDATE_DAY));
        }

        // Each label and its enclosing row share onClick, which treats the pair as one action.
        binding.tvTtsModel.setOnClickListener(this::onClick);
        binding.tvTtsEngine.setOnClickListener(this::onClick);
        binding.llKeepAlive.setOnClickListener(this::onClick);
        binding.llTtsModel.setOnClickListener(this::onClick);
        binding.llTtsEngine.setOnClickListener(this::onClick);
        binding.llCheckVersion.setOnClickListener(this::onClick);
        binding.llAbout.setOnClickListener(this::onClick);
        binding.llClearCache.setOnClickListener(this::onClick);
        binding.llSetNotupdateDay.setOnClickListener(this::onClick);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.art_setting_activity;
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    /**
     * 单击事件
     */
    public void onClick(View v) {
        // A second tap inside the base class's double-click window shows the busy message and
        // performs nothing.
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_keep_alive) {
            ActivityUtils.openKeepAliveSettings(hostContext);
        } else if (id == R.id.ll_set_notupdate_day) {
            showUpdateDayDialog();
        } else if (id == R.id.tv_tts_engine || id == R.id.ll_tts_engine) {
            showTtsEnginePicker();
        } else if (id == R.id.tv_tts_model || id == R.id.ll_tts_model) {
            showTtsModelPicker();
        } else if (id == R.id.ll_check_version) {
            showLoading();
            // The loading indicator is shown first; the string passed is the message for when no
            // newer version exists.
            checkUpdateVersion("当前已经是最新版本");
        } else if (id == R.id.ll_about) {
           ActivityUtils.startActivity(hostContext, ArtAboutActivity.class);
        } else if (id == R.id.ll_clear_cache) {
            ActivityUtils.startActivity(hostContext, ArtClearCacheActivity.class);
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return ArtSettingActivity.this;
    }

    private void setupNightModeSwitch() {
        boolean nightModelOpen = SpHelper.getInstance().getBoolean("is_auto_night_model", false);
        // setChecked runs before the listener is attached, so loading the saved state does not
        // write back or call scheduleSave.
        binding.switchAutoNight.setChecked(nightModelOpen);
        binding.switchAutoNight.setOnCheckedChangeListener(this::onNightModeChecked);
    }

    /**
     * Stores isChecked as the flag, then setEyeMode applies it right away instead of waiting for a
     * restart.
     */
    private void onNightModeChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SpHelper.getInstance().putBoolean("is_auto_night_model", true);
        } else {
            SpHelper.getInstance().putBoolean("is_auto_night_model", false);
        }
        setEyeMode();
        scheduleSave();
    }

    private void setupAdPushSwitch() {
        // Inverted encoding: a stored 0 means on and shows the switch checked, while the default 1
        // leaves it unchecked.
        int swtich = SpHelper.getInstance().getInt("swtich_csj_ad_push", 1);
        binding.switchCsj.setChecked(swtich == 0);
        binding.switchCsj.setOnCheckedChangeListener(this::onAdPushChecked);
    }

    /**
     * Checked saves 0 and unchecked saves 1, matching the reading in setupAdPushSwitch; the saved
     * message says it applies on next launch.
     */
    private void onAdPushChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            saveAdPushSetting(0);
        } else {
            saveAdPushSetting(1);
        }
        scheduleSave();
    }

    private void setupAllClickNextSwitch() {
        boolean allClick = SpHelper.getInstance().getBoolean("is_allclicknext", false);
        binding.switchAllClickNext.setChecked(allClick);
        binding.switchAllClickNext.setOnCheckedChangeListener(this::onAllClickNextChecked);
    }

    private void onAllClickNextChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SpHelper.getInstance().putBoolean("is_allclicknext", true);
        } else {
            SpHelper.getInstance().putBoolean("is_allclicknext", false);
        }
        scheduleSave();
    }

    private void setupJpushSwitch() {
        boolean openPush = SpHelper.getInstance().getBoolean("swtich_jpush", false);
        binding.switchJpush.setChecked(openPush);
        binding.switchJpush.setOnCheckedChangeListener(this::onJpushChecked);
    }

    /**
     * No key is written here; "swtich_jpush" changes only in the callback's onSuccess, so after a
     * failed request the stored value keeps its old state and the next load shows that.
     */
    private void onJpushChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PushAgent.getInstance(getApplicationContext()).enable(new EnablePushCallback(ArtSettingActivity.this));
        } else {
            PushAgent.getInstance(getApplicationContext()).disable(new DisablePushCallback(ArtSettingActivity.this));
        }
        scheduleSave();
    }

    private void setupVolumeSwitch() {
        boolean val = SpHelper.getInstance().getBoolean("is_open_volume", false);
        binding.switchVolumeKey.setChecked(val);
        binding.switchVolumeKey.setOnCheckedChangeListener(this::onVolumeChecked);
    }

    private void onVolumeChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SpHelper.getInstance().putBoolean("is_open_volume", true);
        } else {
            SpHelper.getInstance().putBoolean("is_open_volume", false);
        }
        scheduleSave();
    }

    private void refreshTtsLabels() {
        // Any non-zero engine value shows the native label; 0 or an unset key shows the other
        // label.
        if (SpHelper.getInstance().getInt("tts_engine_key", 0) != 0) {
            binding.tvTtsEngine.setText(getResources().getString(R.string.native_tts));
        } else {
            binding.tvTtsEngine.setText(getResources().getString(R.string.baidu_tts));
        }

        // Same rule for the model: non-zero selects one label, 0 or unset the other.
        if (SpHelper.getInstance().getInt("tts_model_key", 0) != 0) {
            binding.tvTtsModel.setText(getResources().getString(R.string.model_lrc));
        } else {
            binding.tvTtsModel.setText(getResources().getString(R.string.model_ydq));
        }

    }

    /**
     * Called by the input dialog with text that passed its one-digit pattern; valueOf still throws
     * for any other text, which lands in the catch.
     */
    private void saveUpdateDay(String s2) {
        Integer newDays;
        try {
            newDays = Integer.valueOf(s2);

            // 直接传递Integer，自动拆箱为int
            SpHelper.getInstance().putInt("UPDATE_DAY", newDays);
            if (binding.tvNotUpdateDay != null) {
                binding.tvNotUpdateDay.setText(String.format(Locale.getDefault(), "书籍超过%d天未更新时将在书架进行文字提醒", newDays));
            }

            ArtApplication.getAppContext().setUpdateDay(newDays);

            // Tells subscribers of the bookshelf tag that the setting changed, after both stores
            // already hold the new count.
            AppEventBus.getDefault().post(new LogoutEvent(), "tag_bookshelf__operate");

        } catch (Exception e) {
            // On any failure the count falls back to the default of 3 in both memory and storage,
            // and the error is shown and tracked.
            e.printStackTrace();
            ArtApplication.getAppContext().setUpdateDay(3);
            SpHelper.getInstance().putInt("UPDATE_DAY", 3);
            showMessage("21000x 所输入的参数错误!");
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.SETTINGBOOKUPDATEDAYERROR, Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    private void showOperateSuccess() {
        showMessage("您已操作成功！");
    }

    private void showTtsModelPicker() {
        // The listener is attached after show(); a selection only updates the label text here.
        TtsModelDialog dialog = new TtsModelDialog(ArtSettingActivity.this);
        dialog.show();
        dialog.setOnModelSelectedListener(this::setModelText);
    }

    private void setModelText(TtsEngineBean bean) {
        binding.tvTtsModel.setText(bean.getTitle());
    }

    private void showTtsEnginePicker() {
        TtsEngineDialog dialog = new TtsEngineDialog(ArtSettingActivity.this);
        dialog.show();
        dialog.setOnEngineSelectedListener(this::setEngineText);
    }

    private void setEngineText(TtsEngineBean bean) {
        binding.tvTtsEngine.setText(bean.getTitle());
    }

    private void saveAdPushSetting(int type) {
        SpHelper.getInstance().putInt("swtich_csj_ad_push", type);
        showMessage("您已操作成功，下次启动时生效");
    }

    /**
     * Package-level entry so the push callbacks in this package can reach the private success
     * message.
     */
    static void notifySettingSaved(ArtSettingActivity activity) {
        activity.showOperateSuccess();
    }

    private void showUpdateDayDialog() {
        // The pattern accepts exactly one digit from 1 to 9, so 0 and two-digit values never reach
        // saveUpdateDay; for example "5" saves 5 days.
        dayInputDialog = ResourceUtils.showInputDialog(getCurrentActivity(), R.string.text_input_error_day, null,
                "请输入需要设置的天数", "建议你设置2到7之间的数字哦~",
                this::saveUpdateDay, "^[1-9]$");
    }

    private void scheduleSave() {
        if (settingSaver == null) {
            settingSaver = new SettingSaver();
        }
        // Each call reschedules the same saver with a 50 ms delay.
        settingSaver.schedule(50L);
    }

}
