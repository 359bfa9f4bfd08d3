package app.voucher.callbacks;

import android.util.Log;

import c.a.b.p;
import c.a.b.t;

import com.gartenor.kalbeqr.MainActivity;

public class VoucherListErrorListener implements p.a_2 {

    public final MainActivity activity;

    public VoucherListErrorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        this.activity.errorView.setText("Error while calling REST API");
        Log.e("Volley", error.toString());
    }

}
