/*
 * Handles the load result of the daily check-in's StartApp rewarded video. Both outcomes dismiss
 * the shared progress dialog from PrefsUtil, and only a received ad is shown. No coins are granted
 * here.
 */
package unnamed;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.DailyCheckInActivity_Dev;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

// Shows the daily check-in's rewarded video once it arrives; either way the progress goes.
public class RewardAdEventListener implements AdEventListener {
    public final DailyCheckInActivity_Dev activity;
    public final StartAppAd rewardedVideo;

    public RewardAdEventListener(DailyCheckInActivity_Dev activity, StartAppAd rewardedVideo) {
        this.activity = activity;
        this.rewardedVideo = rewardedVideo;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        rewardedVideo.showAd();
        PrefsUtil.hideProgress();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // A failed load only clears the progress, which leaves the screen with no video and no
        // reward.
        PrefsUtil.hideProgress();
    }
}
