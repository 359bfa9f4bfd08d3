/*
 * Volley error callback for the device registration request: it writes a fixed failure message
 * into the activity's error view and logs the error text under the Volley tag.
 */
package app.voucher.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartenor.kalbeqr.MainActivity;

public class RegisterErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public RegisterErrorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.errorView.setText("Error while calling REST API");
        Log.e("Volley", error.toString());
    }

}
