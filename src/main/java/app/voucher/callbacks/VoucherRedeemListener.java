/*
 * Positive button handler of the voucher list dialog: a click opens the redeem confirmation dialog
 * through MainActivity.promptRedeem, ignoring both arguments.
 */
package app.voucher.callbacks;

import android.content.DialogInterface;

import com.gartenor.kalbeqr.MainActivity;

public class VoucherRedeemListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public VoucherRedeemListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        MainActivity.promptRedeem(this.activity);
    }

}
