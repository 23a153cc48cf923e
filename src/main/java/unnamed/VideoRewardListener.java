package unnamed;

import android.app.Activity;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.DailyCheckInActivity_Dev;
import com.startapp.android.publish.adsCommon.VideoListener;

// Gives the daily check-in's 3x reward when its video has played to the end.
public class VideoRewardListener implements VideoListener {
    public final DailyCheckInActivity_Dev checkInActivity;
    public final Activity activity;

    public VideoRewardListener(DailyCheckInActivity_Dev checkInActivity, Activity activity) {
        this.checkInActivity = checkInActivity;
        this.activity = activity;
    }

    @Override
    public void onVideoCompleted() {
        DailyCheckInActivity_Dev.showVideoRewardDialog(checkInActivity, activity);
    }
}
