/*
 * Routes app start. It clears two stored domain lists, starts three DNS lookups on the AsyncTask
 * thread pool, and waits in processFinish until the lookups have filled both lists; after repeated
 * failures it falls back to AppUtils.getDefaultDomain. onUrlResolved stores the chosen domain in
 * DomainConfig and then branches on stored consent. With consent it starts push and goes to
 * showSplashOrLaunch; otherwise it loads the app version and shows PrivacyDialog, whose
 * UserAgreeListener calls showSplashOrLaunch back on agreement. showSplashOrLaunch migrates any
 * pending user record, then shows a splash ad or opens ArtLauncherActivity; the launched flag
 * stops the delayed hint once either path has begun.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import dns.DnsLookupTask;
import dns.DnsResultListener;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad.entry.AdPositionInfo;
import com.ad.util.splash.SplashBuilder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.databinding.ActivityLauncherBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.database.NewUserAppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.utils.ConfigUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.umeng.message.PushAgent;

import app.dialog.DomainConfig;

import dialogs.PrivacyDialog;

import kotlin.Unit;

import app.db.dao.NewArtUserDao;

import app.util.ModelFactory;

import log.AppLogger;

import ad.protect.AdProtectManager;

public class ArtRouteActivity  extends BaseTitleBarActivity<ConfigPresenter> implements DnsResultListener {

    private ActivityLauncherBinding binding;
    /**
     * Consent read from "user_agree_pri" in initData; onUrlResolved uses it to decide whether the
     * privacy dialog is needed.
     */
    private boolean agreed;
    /**
     * Set once the dialog or the launch path starts, so the 3 second hint is not drawn over them.
     */
    private boolean launched;

    /**
     * 记录重试次数
     */
    private int retryCount = 0;

    /**
     * DNS是否解析完成，true：是，false:否
     */
    private boolean domainsReady = false;


    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding=ActivityLauncherBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    public ConfigPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new ConfigPresenter(ModelFactory.createModel(this));
        }
        return presenter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if(!networkisAvailable()){
           showMessage("网络不可用，请检查网络设置！");
        }
        // Both keys are cleared before the lookups start, so processFinish only sees values from
        // this run; it needs both keys non-empty before it picks a domain.
        SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
        SpHelper.getInstance().putString("cons_full_url_array", "");
        // The three lookups run in parallel, and each one reports to processFinish in whatever
        // order they finish.
        new DnsLookupTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, "d."
        );
        new DnsLookupTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest"
        );
        new DnsLookupTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, "api."
        );
        final SpHelper sp = SpHelper.getInstance();
        if (AppUtils.isDebugMode()){
            AppUtils.saveAdConfigFlag("11000011");
        }else {
            AppUtils.saveAdConfigFlag("11000001");
        }
        //加载配置信息
        ConfigUtils.loadConfig(context);
        // 启动次数，新手保护按它计
        AdProtectManager.INSTANCE.incrementStartCount();
        AdProtectManager.INSTANCE.saveEncryptedIntValue(AdProtectManager.INSTANCE.getStartCount());
        agreed = sp.getBoolean("user_agree_pri", false);
        // Without consent, the dialog waits on the domain lookups, so a hint appears after 3
        // seconds unless launched has been set by then.
        if (!agreed && !isFinishing()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::showInitializingHint, 3000L);
        }



    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    public void processFinish(@NonNull DnsResult dnsResult) {
        try {
            AppLogger.INSTANCE.debug(logTag, "processFinish " + dnsResult);

            String msg = dnsResult.getMsg();
            // Empty text, a code other than 100 and an empty list are all thrown, so they share
            // the retry path in the catch block.
            if (TextUtils.isEmpty(msg)) {
                throw new Exception("dnsresult txtRecord is null ");
            }
            int code = dnsResult.getCode();
            if (100 != code) {
                throw new Exception("dnsresult error code:" + code + " msg: " + msg);
            }
            String[] array = msg.split(",");
            if (array.length <= 0) {
                throw new Exception("domain list is empty;");
            }
            String domain = dnsResult.getDomain();
            String oldChl16h = SpHelper.getInstance().getString("wk6y16HRlaBgT");
            // For "d." the result is appended after what is already stored; for example, stored
            // "x" and msg "a,b" give "x,a,b".
            if ("d.".equals(domain)) {
                String chl16h;
                if (!TextUtils.isEmpty(oldChl16h)) {
                    chl16h = oldChl16h + "," + msg;
                } else {
                    chl16h = msg;
                }
                SpHelper.getInstance().putString("wk6y16HRlaBgT", chl16h);
            }
            // For "new-configtest" the raw list goes to cons_full_url_array, and the output of
            // AppUtils.buildDomainList is put in front of any stored "d." entries, so its first
            // entry becomes array[0] below.
            if ("new-configtest".equals(domain)) {
                AppLogger.INSTANCE.debug("processFinish", "获取第一个域名" + "" + "作为默认域名去请求");
                SpHelper.getInstance().putString("cons_full_url_array", msg);
                String d = AppUtils.buildDomainList(msg);
                String chl16h;
                if (!TextUtils.isEmpty(oldChl16h)) {
                    chl16h = d + "," + oldChl16h;
                } else {
                    chl16h = d;
                }
                SpHelper.getInstance().putString("wk6y16HRlaBgT", chl16h);
            }
            // An "api." result passes the checks above but writes neither key.
            String domainStr = SpHelper.getInstance().getString("wk6y16HRlaBgT");
            String fullUrlArray = SpHelper.getInstance().getString("cons_full_url_array");
            // cons_full_url_array is only written for "new-configtest", so nothing proceeds until
            // that lookup succeeds. domainsReady is checked here, so only the first result that
            // fills both keys calls onUrlResolved.
            if (!domainsReady && !TextUtils.isEmpty(domainStr) && !TextUtils.isEmpty(fullUrlArray)) {
                // If "new-configtest" finishes before "d.", the domain is chosen from its list
                // alone, and a later "d." result only appends to the stored key.
                domainsReady=true;
                array = domainStr.split(",");
               onUrlResolved(array[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // retryCount is shared by all three lookups, so a failure in any of them counts. The
            // first two failures each clear both keys and start all three lookups again; the third
            // or a later one falls back to the default domain unless a domain was already picked.
            retryCount++;
            if (retryCount < 3) {
                SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
                SpHelper.getInstance().putString("cons_full_url_array", "");
                new DnsLookupTask(this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, "d."
                );
                new DnsLookupTask(this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest"
                );
                new DnsLookupTask(this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, "api."
                );
            } else if (!domainsReady) {
                domainsReady = true;
                onUrlResolved(AppUtils.getDefaultDomain());
            }
        }
    }

    /**
     * 新老用户更换操作
     */
    private void migrateNewUserData() {


              //需要同步老用户的数据到新用户
                if (AppUtils.needSyncUser()) {
                    // Copies the user record from NewUserAppDatabase field by field into an
                    // ArtUser and inserts it into AppDatabase; nothing is copied when queryUser
                    // returns null.
                    NewArtUserDao newArtUserDao = NewUserAppDatabase.getInstance().getNewArtUserDao();
                    NewArtUser newArtUser = newArtUserDao.queryUser();
                    boolean state = newArtUser != null;
                    AppLogger.INSTANCE.info("需要同步，状态：" + state);
                    if (state) {
                        /**
                         * 需要把创建用户然后删除老用户
                         */
                        ArtUser artUser = new ArtUser();
                        artUser.setUser_id(newArtUser.getUser_id());
                        artUser.setUser(newArtUser.getUser());
                        artUser.setPhone(newArtUser.getPhone());
                        artUser.setToken(newArtUser.getToken());
                        artUser.setNick(newArtUser.getNick());
                        artUser.setAvatar(newArtUser.getAvatar());
                        artUser.setSex(newArtUser.getSex());
                        artUser.setAd_style(newArtUser.getAd_style());
                        long rs = AppDatabase.getInstance().artUserDao().insert(artUser);
                        if (rs > 0) {
                            AppLogger.INSTANCE.info("用户插入成功");
                        } else {
                            AppLogger.INSTANCE.info("用户插入失败");
                        }
                        // The new-user table is counted only after an insert that returns a
                        // positive row id, and the log line depends on whether that count is above
                        // zero.
                        if(rs>0) {
                            int rc = newArtUserDao.count();
                            if (rc > 0) {
                                AppLogger.INSTANCE.warn("老用户删除成功");
                            }else{
                                AppLogger.INSTANCE.warn("老用户删除失败");
                            }
                        }
                    }
                } else {
                    AppLogger.INSTANCE.info("不需要同步");
                }

    }



    /**
     * Returns Unit so it can serve as the return value of the splash callback lambda.
     */
    private Unit launchMainAndFinish() {
        startActivity(new Intent(this, ArtLauncherActivity.class));
        finish();
        return Unit.INSTANCE;
    }

    private void showInitializingHint() {
        // Skips the hint once showUserAgreement or showSplashOrLaunch has run, because the delayed
        // post can arrive after either one.
        if (launched) return;
        binding.msgText.setText("应用正在初始化...");
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    private void onUrlResolved(String url) {
        DomainConfig.INSTANCE.setDomains(url);
        AppLogger.INSTANCE.debug("processFinish", "url是：" + url + "，是否同意了：" + agreed);
        if (agreed) {
            PushAgent.getInstance(this).onAppStart();
            showSplashOrLaunch();
            return;
        }
        // Without stored consent, the app version is requested first and its result opens the
        // privacy dialog; the request is tied to this activity's lifecycle through
        // bindToLifecycle.
        obtainPresenter().loadAppVersion(
                this::showUserAgreement
                , bindToLifecycle());
    }


    /**
     * 显示用户协议
     */
    private void showUserAgreement(AppVersion appVersion) {
        launched = true;
        final SpHelper sp = SpHelper.getInstance();
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setListener(new UserAgreeListener(this, sp, "user_agree_pri"));
        privacyDialog.show();
    }


    /**
     * Package-private so UserAgreeListener can continue here after consent; a failing user
     * migration is only printed and does not stop the launch.
     */
    void showSplashOrLaunch() {
        launched = true;
        try {
            migrateNewUserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdProtectManager adProtectManager = AdProtectManager.INSTANCE;
        AdPositionInfo adPositionInfo = adProtectManager.getProtectedAdPosition(AdPosition.Splash.SPLASH);
        // A splash ad is built only when isNoviceProtected returns true and a splash position
        // exists, and its callback opens ArtLauncherActivity via launchMainAndFinish; otherwise
        // that activity is opened at once.
        if (adProtectManager.isNoviceProtected() && adPositionInfo != null) {
            new SplashBuilder()
                    .setContext(ArtApplication.getAppContext())
                    .setActivity(this)
                    .addAdInfos(adPositionInfo.getAds())
                    .setPlacementId(adPositionInfo.getPosition())
                    .setCallback(() -> {
                        return launchMainAndFinish();
                    })
                    .build(getLifecycle());
        } else {
            startActivity(new Intent(this, ArtLauncherActivity.class));
            finish();
        }
    }
}
