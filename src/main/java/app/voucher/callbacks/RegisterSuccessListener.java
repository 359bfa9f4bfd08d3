package app.voucher.callbacks;

import c.a.b.p;

import com.gartenor.kalbeqr.MainActivity;

import org.json.JSONObject;

public class RegisterSuccessListener implements p.b_2 {

    public final MainActivity activity;

    public RegisterSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Object response) {
        final JSONObject json = (JSONObject) response;
        this.activity.errorView.setText("Device Registered");
        this.activity.loadParticipant(this.activity.deviceId);
    }

}
