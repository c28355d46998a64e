/*
 * Holds the numeric ad type codes that AdManager attaches to its preload requests.
 */
package ads;

public abstract class AdIds {
    public static int rewardVideoId = 3;
    public static int interstitialId = 2;
}
