package unnamed;

import android.view.View;

import com.oblebex.diamondcash.cashrewards.Activity_Dev.RedeemGiftCardActivity_Dev;

// Done on the gift card failed dialog closes it.
public class FailedDialogDoneListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        RedeemGiftCardActivity_Dev.failedDialog.dismiss();
    }
}
