/*
 * Holds a user's invitation details, with the share parameters nested in ShareInfo; both classes
 * are Serializable.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class MyInvitation : Serializable {

    /**
     * 累计成功邀请的好友数量
     */
    var bind_count = 0

    /**
     * 邀请码
     */
    var invite_code: String? = null

    /**
     * 我的邀请人
     */
    var inviter: Int? = null

    var master_user_id = 0

    /**
     * 分享链接
     */
    var share_link: String? = null

    /**
     * 分享链接的参数
     */
    var share_param: ShareInfo? = null
    /**
     * The nested share_param prints through ShareInfo.toString, so it shows up here in
     * query-string form.
     */
    override fun toString(): String {
        return "MyInvitation(bind_count=$bind_count, invite_code=$invite_code, inviter=$inviter, master_user_id=$master_user_id, share_link=$share_link, share_param=$share_param)"
    }

    @StabilityInferred(parameters = 0)
    class ShareInfo : Serializable {
        /**
         * 邀请码
         */
        var invite_code: String? = null

        var invite_id: String? = null
        override fun toString(): String {
            // Formats both fields as a query string, e.g. invite_code=A1&invite_id=7; an unset
            // field prints as the text null.
            return "invite_code=$invite_code&invite_id=$invite_id"
        }
    }
}
