package local

import android.os.Bundle

/**
 * The reward details a reward video ad hands over with its reward; a missing bundle or key reads as empty.
 */
class RewardBundle(bundle: Bundle?) {
    val rewardName: String? = bundle?.getString("reward_name")
    val rewardAmount: Int = bundle?.getInt("reward_amount") ?: 0
    val suggestPercent: Float = bundle?.getFloat("reward_percent") ?: 0f
}
