package app.alranor

/**
 * Events of a self-rendered (AlraNor) ad view; a listener overrides the ones it needs.
 */
interface AdEventListener {
    fun onAdShow() {}

    fun onAdLoaded() {}

    fun onAdReady() {}

    fun onAdError() {}

    fun onAdClick() {}

    fun onAdClose() {}

    fun onAdSkipped() {}

    fun onReward() {}

    fun onFinish() {}
}
