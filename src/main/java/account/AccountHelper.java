/*
 * Saves the current user into the local ArtUser table by updating its existing row. A null user,
 * the guest, leaves the table unchanged.
 */
package account;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;

/**
 * 账号：请求前把当前用户写回本地库，之后的请求都带这个用户的 id 与 token
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    /**
     * 游客（null）不做处理
     */
    public static void applyUser(ArtUser user) {
        if (user != null) {
            AppDatabase.getInstance().artUserDao().update(user);
        }
    }
}
