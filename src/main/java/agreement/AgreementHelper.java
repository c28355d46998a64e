/*
 * Stores the agreement time only once. The -1 default marks it as unset, so later calls keep the
 * first stored time.
 */
package agreement;

import android.content.Context;

import com.dallafen.novelmatthew.utils.RemoteConfigUtils;

/**
 * 用户同意隐私政策之后的处理。
 */
public final class AgreementHelper {

    private AgreementHelper() {
    }

    /**
     * 记录首次打开（同意）的时间，新手保护等从此开始计算
     */
    public static void onAgreed(Context context) {
        if (RemoteConfigUtils.getLong("first_open_time", -1L) == -1L) {
            RemoteConfigUtils.put("first_open_time", System.currentTimeMillis());
        }
    }
}
