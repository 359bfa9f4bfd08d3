/*
 * Volley success callback for the registration POST: it ignores the reply body, reports the device
 * as registered, then runs the participant lookup again for the activity's device id.
 */
package app.voucher.callbacks;

import com.android.volley.Response;

import com.gartenor.kalbeqr.MainActivity;

import org.json.JSONObject;

public class RegisterSuccessListener implements Response.Listener<JSONObject> {

    public final MainActivity activity;

    public RegisterSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {
        this.activity.errorView.setText("Device Registered");
        this.activity.loadParticipant(this.activity.deviceId);
    }

}
