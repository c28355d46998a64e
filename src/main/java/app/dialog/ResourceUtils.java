/*
 * Static helpers for resource lookup, number and text formatting, drawables, view cleanup,
 * dialogs, the clipboard, sharing, sign-up input checks and member feature access. Resource and
 * toast helpers resolve through ArtApplication's application context, while dialogs, the showcase
 * and sharing need the caller's Activity. The confirm and input dialogs attach their button
 * listeners in an on-show listener, so the helper, not AlertDialog, decides when to dismiss.
 * checkAccess and its reward callback share one static set of rewarded feature ids, which is held
 * only in memory for the life of the process.
 */
package app.dialog;

import com.lanmelor.UserManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.ad.entry.AdPositionInfo;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.membership.MemberShips;
import com.lanmelor.AdManager;
import adloader.RewardAdLoader;
import kotlin.Unit;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.share.ShareDialogFragment;
import com.lanmelor.ShareDefaults;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.view.materialshowcaseview.MaterialShowcaseView;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import shape.Shape;

/**
 * 资源、提示、对话框和 View 的常用操作。
 */
public abstract class ResourceUtils {

    /**
     * Receives the trimmed input from showInputDialog, but only after it matched the regex; when
     * the regex is null, any input is passed.
     */
    public interface InputCallback {
        void onInput(String text);
    }

    /**
     * Every resource and toast helper goes through the application context, so it can be called
     * without an activity or view at hand.
     */
    private static Context context() {
        return ArtApplication.getAppContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    /**
     * Uses the short duration and the application context, so the toast does not depend on any
     * activity.
     */
    public static void showToast(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    /**
     * 1 为完结，其他为连载
     */
    public static String getStatusText(int status) {
        return status == 1 ? "完结" : "连载";
    }

    /**
     * 例如 123456 字、保留 2 位时为 "12.35万字"，不足一万时为 "9999字"
     */
    public static String formatWordCount(long words, int scale) {
        // The switch to 万 happens at exactly 10000: 9999 stays "9999字", while 10000 with scale 1
        // goes through divide and gives "1.0万字".
        if (words < 10000) {
            return words + "字";
        }
        return divide(words, 10000, scale) + "万字";
    }

    /**
     * a / b 保留 scale 位小数，四舍五入；b 为 0 时为 0
     */
    public static String divide(long a, long b, int scale) {
        if (b == 0) {
            // Dividing by zero would throw ArithmeticException, so a zero divisor yields zero at
            // the requested scale; for example, scale 2 gives "0.00".
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        // HALF_UP rounds halves away from zero, so divide(15, 10, 0) gives "2" and divide(-15, 10,
        // 0) gives "-2". toPlainString keeps the result out of exponent notation.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 整数部分和小数部分拼成 "整数.小数"，小数按 scale 位补零，例如 (3, 5, 2) 为 "3.05"
     */
    public static String formatNumber(int integer, int decimal, int scale) {
        // The decimal is zero-padded to a minimum width of scale digits and is never truncated.
        // For example, (12, 7, 3) builds "%d.%03d" and gives "12.007", while (3, 123, 2) gives
        // "3.123".
        return String.format(Locale.getDefault(), "%d.%0" + scale + "d", integer, decimal);
    }

    public static SpannableString highlightText(String text, String part) {
        SpannableString span = new SpannableString(text);
        // A null or empty part skips the search, and indexOf yields -1 when the part is absent. In
        // both cases the text comes back without a span, and only the first occurrence is ever
        // colored.
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start >= 0) {
            // For example, text "abcabc" with part "bc" colors indices 1 to 3, end exclusive.
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
            span.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static void applyLinkStyle(TextView textView) {
        // Links take the primary color, and the transparent highlight hides the background flash
        // when a link is pressed.
        textView.setLinkTextColor(getColor(R.color.colorPrimary));
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view with no layout params, or with params that carry no margins, is left unchanged.
        // Reassigning the same params object makes the view request a new layout.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 图标放在文字右侧
     */
    public static void setCompoundDrawable(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 无 radii 时为圆形，填充 startColor 到 endColor 的渐变，描边 strokeWidth 像素
     */
    public static GradientDrawable createGradientDrawable(int startColor, int endColor, int strokeWidth, float[] radii, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        if (radii == null) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            // When given, radii must hold eight values: an x and a y radius for each corner,
            // starting at top-left and going clockwise.
            drawable.setCornerRadii(radii);
        }
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 圆角矩形，圆角为 radius 或 radii，填充 startColor 到 endColor 的渐变，描边 1 像素
     */
    public static GradientDrawable createBackgroundDrawable(int startColor, int radius, int endColor, float[] radii, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        if (radii != null) {
            // When an array is passed, it wins over radius, and radius is ignored.
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /**
     * 把图片缩小再放大得到模糊的背景
     */
    public static void setBlurBackground(Bitmap bitmap, View view) {
        // Zero sizes are rejected because createScaledBitmap needs positive dimensions.
        if (bitmap == null || view == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Shrinking by 16 and scaling back with filtering smears the detail, and Math.max keeps
        // each side at least 1. For example, a 100x40 bitmap becomes 6x2, then 100x40 again.
        int w = Math.max(1, bitmap.getWidth() / 16);
        int h = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        view.setBackground(new BitmapDrawable(view.getResources(), blurred));
    }

    /**
     * 夜间模式下调暗图片
     */
    public static void applyNightMode(ImageView imageView) {
        // SRC_ATOP draws the fixed color only over the image's existing pixels, so transparent
        // areas stay transparent. This filter replaces any color filter set earlier.
        imageView.setColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // A view inflated with a themed or other wrapper context holds the activity deeper in the
        // chain, so the loop unwraps base contexts until an Activity appears. It returns null once
        // a context is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 逐层解除 View 树对背景的引用并移除子 View，便于回收
     */
    public static void unbindViews(ViewGroup root) {
        if (root == null) {
            return;
        }
        // The recursion is depth-first, so each nested group is cleared and emptied before its
        // parent removes it.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getBackground() != null) {
                child.getBackground().setCallback(null);
            }
            if (child instanceof ViewGroup) {
                unbindViews((ViewGroup) child);
            }
        }
        // AdapterView throws on removeAllViews, so its children stay attached, while every other
        // group ends up empty.
        if (!(root instanceof android.widget.AdapterView)) {
            root.removeAllViews();
        }
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         View.OnClickListener confirm, View.OnClickListener cancel) {
        showConfirmDialog(activity, "确定", "取消", title, message, confirm, cancel);
    }

    public static void showConfirmDialog(Activity activity, String confirmText, String cancelText, String title,
                                         String message, View.OnClickListener confirm, View.OnClickListener cancel) {
        // A null or finishing activity gets no dialog, and neither listener runs, because adding a
        // window to a finishing activity can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The buttons get null listeners here and their real ones in the show listener, because
        // getButton returns them only once the dialog is shown. setCancelable(false) stops back
        // presses and outside touches from closing it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Dismissal comes before the callback, so the dialog closes even if the callback
                // throws.
                dialog.dismiss();
                if (confirm != null) {
                    confirm.onClick(v);
                }
            });
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
                if (cancel != null) {
                    cancel.onClick(v);
                }
            });
        });
        dialog.show();
    }

    /**
     * 输入框对话框。输入不匹配 regex 时提示 errorRes 并保持对话框，否则交给 callback
     */
    public static Dialog showInputDialog(Activity activity, int errorRes, String text, String regex, String title,
                                         String hint, InputCallback callback, DialogInterface.OnDismissListener onDismiss) {
        // The input view is created on the activity, so it takes the activity's theme. A non-null
        // text is filled in with the cursor placed at its end.
        EditText input = new EditText(activity);
        input.setHint(hint);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The dismiss listener fires for every way the dialog closes: the cancel button, a back
        // press, an outside touch or a valid confirm.
        dialog.setOnDismissListener(onDismiss);
        // The positive listener is replaced after show so that a mismatch can return without the
        // automatic dismiss that builder listeners get. The negative button keeps its default,
        // which closes the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String value = input.getText().toString().trim();
            // String.matches needs the whole trimmed value to match, so the regex \d{4} accepts
            // "1234" but not "12345". A null regex accepts anything, even an empty string.
            if (regex != null && !value.matches(regex)) {
                showToast(errorRes);
                return;
            }
            dialog.dismiss();
            if (callback != null) {
                callback.onInput(value);
            }
        }));
        dialog.show();
        return dialog;
    }

    public static Dialog showInputDialog(Activity activity, int errorRes, String text, String title, String hint,
                                         InputCallback callback, String regex) {
        // The argument order differs from the full overload: here regex comes last, and no dismiss
        // listener is set.
        return showInputDialog(activity, errorRes, text, regex, title, hint, callback, null);
    }

    public static MaterialShowcaseView buildShowcase(Activity activity, View target, String content, Shape shape,
                                                     int shapePadding, int dismissOnTouch, int delay,
                                                     ShowcaseListener listener) {
        // dismissOnTouch is an int flag: only 1 lets a touch dismiss the showcase, and any other
        // value keeps it on screen.
        return new MaterialShowcaseView.Builder(activity)
                .setTarget(target)
                .setContentText(content)
                .setShape(shape)
                .setShapePadding(shapePadding)
                .setDismissOnTouch(dismissOnTouch == 1)
                .setDelay(delay)
                .setListener(listener)
                .build();
    }

    public static void copyText(Context context, String text, String tip) {
        // When the clipboard service is unavailable, nothing is copied and no tip is shown.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast(tip);
        }
    }

    public static void copyText(Context context, String text, int tipRes) {
        copyText(context, text, getString(tipRes));
    }

    /**
     * 分享应用：分享面板（海报、分享到应用、保存海报、复制链接）
     */
    public static void share(Activity activity) {
        // A FragmentActivity gets the share panel with the default share info; any other activity
        // falls back to the system chooser.
        if (activity instanceof FragmentActivity) {
            ShareDialogFragment.Companion.show((FragmentActivity) activity, ShareDefaults.INSTANCE.defaultInfo());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The fallback shares plain text made of the app name, a space and the official site URL.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + ConfigUtils2.getOfficialSiteUrl());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 注册信息不完整或格式不对时提示并返回 false
     */
    public static boolean checkEmailInput(String email, String password, String code) {
        // The checks run in order (email, then password, then code) and stop at the first failure,
        // so the user sees a single toast.
        if (!AppUtils.isEmail(email)) {
            showToast("邮箱格式不正确~");
            return false;
        }
        return checkPasswordAndCode(password, code);
    }

    public static boolean checkPhoneInput(AreaCodeBean areaCode, String phone, String password, String code) {
        // The phone number must match the selected area code's own pattern, and an empty number
        // fails before the pattern is tried.
        if (TextUtils.isEmpty(phone) || !AppUtils.matches(areaCode.getRegexp_literal(), phone)) {
            showToast("手机号格式不正确~");
            return false;
        }
        return checkPasswordAndCode(password, code);
    }

    private static boolean checkPasswordAndCode(String password, String code) {
        // Length counts chars, so "12345" fails and "123456" passes. The code is checked only for
        // presence, not for format.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            showToast("密码不能少于6位~");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 看完激励视频解锁了的功能，本次运行内有效
     */
    private static final Set<Integer> rewardedFeatures = new HashSet<>();

    /**
     * 会员功能的权限：会员、还有免费会员时长的游客，或看完激励视频解锁了它才有，付费状态未知时按未开通处理。
     * 没有时让用户二选一：看广告解锁（听书的激励位），或开通会员
     */
    public static boolean checkAccess(Activity activity, int feature, int type) {
        // Any of the three grants returns true at once. Otherwise the choice dialog opens and
        // false is returned before the user picks, so callers must stop on false; a later call
        // returns true once a reward was earned.
        if (UserManager.isVipStatus() || UserManager.isUnLoginVipStatus() || rewardedFeatures.contains(feature)) {
            return true;
        }
        // The cast requires a FragmentActivity, which hosts both the choice dialog and the reward
        // ad's lifecycle.
        FragmentActivity host = (FragmentActivity) activity;
        MemberShips.INSTANCE.showMemberShipChoseDialog(host, () -> {
            // The first dialog callback fetches the reward ad for the LISTEN_BOOKS position. When
            // none is available, the user only gets a toast and nothing is unlocked.
            AdPositionInfo ad = AdManager.getRewardAd(AdPosition.Reward.LISTEN_BOOKS, false, false);
            if (ad == null) {
                showToast("暂无广告");
            } else {
                new RewardAdLoader().context(ArtApplication.getAppContext()).activity(host).ads(ad.getAds())
                        .position(ad.getPosition()).onReward(() -> {
                            // Rewards are recorded per feature id, so one watched ad unlocks only
                            // the feature that asked for it.
                            rewardedFeatures.add(feature);
                            showToast("已获得奖励");
                        }).show(host.getLifecycle());
            }
            // Kotlin function types expect Unit, so both lambdas return Unit.INSTANCE, and the
            // second callback does nothing here.
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        return false;
    }

    /**
     * 调试用：保存到缓存目录的 ad_control_info.txt
     */
    public static void saveAdControlInfo(String info) {
        CacheFileUtils.writeFile(info, CacheFileUtils.getCacheDir().getAbsolutePath(), "ad_control_info.txt");
    }

    public static void updateHost(String host) {
        DomainConfig.INSTANCE.setDomains(host);
    }
}
