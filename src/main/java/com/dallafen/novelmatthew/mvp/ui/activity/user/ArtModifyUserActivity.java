/*
 * Profile screen that shows the logged-in user's name, nick, phone and avatar, and lets them
 * change the nick or avatar, bind a phone, change the password or log out. onResume reloads the
 * user from AppUtils every time and finishes if nobody is logged in, so coming back from the
 * bind-phone or password screen redraws fresh data. Nick and avatar changes go through the
 * presenter; handleMessage then writes the result into the local user row, redraws, and posts on
 * the "login_out" tag so other screens read the user again. The submitted nick is held in a field
 * between the dialog and the reply.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityModifyuserBinding;
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUplaodAvatar;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.ArtBindPhoneActivity;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import event.LogoutEvent;

import eventbus.AppEventBus;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * 个人资料：头像、昵称、绑定手机、修改密码、退出登录
 */
public class ArtModifyUserActivity extends BaseTitleBarActivity<UserPresenter> {

    private ActivityModifyuserBinding binding;
    /**
     * Reloaded in every onResume; while it is null, handleMessage ignores all replies.
     */
    private ArtUser user;
    /**
     * Nick sent with the latest update request; it is copied into user when the what 825 reply
     * arrives, and a later dialog submit overwrites it.
     */
    private String pendingNick;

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
        binding = ActivityModifyuserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modifyuser;
    }

    @Override
    protected String getTitleText() {
        return "个人资料";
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
        // The cancel-account row is always hidden on this screen.
        binding.llCancelAccount.setVisibility(View.GONE);
        binding.llAvatar.setOnClickListener(this::onClick);
        binding.llNick.setOnClickListener(this::onClick);
        binding.llBindPhone.setOnClickListener(this::onClick);
        binding.llUpdatePwd.setOnClickListener(this::onClick);
        binding.tvLoginOut.setOnClickListener(this::onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = AppUtils.getUser();
        if (user == null) {
            finish();
            return;
        }
        showUser();
    }

    private void showUser() {
        binding.tvUserName.setText(user.getUser());
        binding.tvNick.setText(user.getNick());
        // Without a bound phone the phone text stays empty, the label says unbound and the red dot
        // is shown.
        boolean hasPhone = !TextUtils.isEmpty(user.getPhone());
        binding.tvPhone.setText(hasPhone ? user.getPhone() : "");
        binding.tvBindInfo.setText(hasPhone ? "已绑定" : "未绑定");
        binding.ivRedCircle.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        // With no avatar path the default drawable is set directly; otherwise the image is loaded
        // circle-cropped, with the same drawable used as placeholder and error picture.
        if (TextUtils.isEmpty(user.getAvatar())) {
            binding.ivUserImg.setImageResource(R.drawable.icon_unlogin_men);
        } else {
            imageLoader.loadImage(this, ImageConfigImpl.builder()
                    .isCircle(true)
                    .url(AppUtils.getImageUrl(user.getAvatar()))
                    .placeholder(R.drawable.icon_unlogin_men)
                    .errorPic(R.drawable.icon_unlogin_men)
                    .imageView(binding.ivUserImg)
                    .build());
        }
    }

    public void onClick(View v) {
        // A fast double tap only shows the busy toast, and the click is dropped.
        if (isFastDoubleClick()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_avatar) {
            pickAvatar();
        } else if (id == R.id.ll_nick) {
            showNickDialog();
        } else if (id == R.id.ll_bind_phone) {
            // The bind row opens the bind screen only when no phone is bound; for bound users the
            // tap does nothing.
            if (TextUtils.isEmpty(user.getPhone())) {
                ActivityUtils.startActivity(this, ArtBindPhoneActivity.class);
            }
        } else if (id == R.id.ll_update_pwd) {
            ActivityUtils.startActivity(this, ArtUpdatePwdActivity.class);
        } else if (id == R.id.tv_login_out) {
            // logout runs only when the confirm button of the dialog is pressed.
            ResourceUtils.showConfirmDialog(this, "提示", "确定退出当前账号吗？", view -> logout(), null);
        }
    }

    private void showNickDialog() {
        // The current nick pre-fills the dialog; the callback stores the entered nick before
        // sending the request so that handleMessage can apply it.
        ResourceUtils.showInputDialog(this, R.string.nick_empty, user.getNick(), "修改昵称", "请输入昵称", nick -> {
            pendingNick = nick;
            mPresenter.updateNick(Message.obtain(this, new Object[]{nick}));
        }, ".+");
    }

    private void pickAvatar() {
        // Any app that serves images can answer; the result comes back through the
        // ActivityLauncher callback instead of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ActivityLauncher.fromActivity(this).startActivityForResult(intent, (resultCode, data) -> {
            // A cancelled pick or a result without a Uri is ignored.
            if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
            // The picked content is copied into one fixed cache file, overwritten on each pick, so
            // the presenter receives a plain File.
            File file = new File(getCacheDir(), "avatar.jpg");
            // try-with-resources closes both streams; any read or write exception shows a message
            // and skips the upload.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                showMessage("图片读取失败");
                return;
            }
            mPresenter.uploadAvatar(Message.obtain(this, new Object[]{file}));
        });
    }

    private void logout() {
        // logoutUser returns a count, and only a positive one counts as logged out: the cached
        // avatar bitmap is cleared, "login_out" is posted and the screen closes.
        if (AppUtils.logoutUser() > 0) {
            ArtApplication.getAppContext().setAvatarBitmap(null);
            AppEventBus.getInstance().post(new LogoutEvent(), "login_out");
            showMessage("已退出登录");
            finish();
        } else {
            showMessage("账号退出异常，请重试！");
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Replies that arrive while no user is loaded change nothing.
        if (user == null) return;
        // Code 825 applies the pending nick, and code 826 with a payload applies the new avatar
        // path; any other code returns before the redraw and the event.
        if (msg.what == 825) {
            user.setNick(pendingNick);
            AppDatabase.getInstance().artUserDao().update(user);
        } else if (msg.what == 826 && msg.obj != null) {
            user.setAvatar(((ArtUplaodAvatar) msg.obj).getAvatar());
            AppDatabase.getInstance().artUserDao().updateAvatar(user.getAvatar(), user.getUser_id());
            // The application's cached avatar bitmap is dropped so it no longer holds the old
            // picture.
            ArtApplication.getAppContext().setAvatarBitmap(null);
        } else {
            return;
        }
        showUser();
        // 本地用户已更新，各页面重新读取
        AppEventBus.getInstance().post(new LogoutEvent(), "login_out");
    }
}
