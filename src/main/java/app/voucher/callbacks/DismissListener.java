/*
 * Dialog button handler that only closes the dialog it was clicked in; the activity passed to its
 * constructor is not kept.
 */
package app.voucher.callbacks;

import android.content.DialogInterface;

import com.gartenor.kalbeqr.MainActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(final MainActivity activity) {
        // DO NOTHING
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
