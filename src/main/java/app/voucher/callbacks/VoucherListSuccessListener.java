/*
 * Turns the voucher list reply into rows of the table in the voucher dialog and shows their summed
 * value as the dialog's total. Each array entry becomes one row holding its 1-based position and
 * its description. The code measures each label and keeps the widest seen per column in activity
 * fields. Once the loop ends, it sizes the header labels to those widths. It relies on
 * DialogVoucher having inflated voucherView and bound headerLabel1, headerLabel2 and
 * totalVoucherView before the reply arrives.
 */
package app.voucher.callbacks;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Response;

import com.gartenor.kalbeqr.MainActivity;
import com.gartenor.kalbeqr.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherListSuccessListener implements Response.Listener<JSONArray> {

    public final MainActivity activity;

    public VoucherListSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(final JSONArray json) {
        final TableLayout table = this.activity.voucherView.findViewById(R.id.contenttbl);

        // The total is reset for each reply. The table needs no clearing, because each
        // DialogVoucher call inflates a new, empty one.
        this.activity.totalVoucher = 0;

        for (int i = 0; i < json.length(); ++i) {
            // A missing key or a wrong type throws a JSONException, which the catch below
            // swallows. That entry then adds no row and no value, and the loop moves on to the
            // next index.
            try {
                final JSONObject jsonObject = json.getJSONObject(i);
                final String qrCode = jsonObject.getString("qr_data");
                final String description = jsonObject.getString("description");
                final Integer value = jsonObject.getInt("value");
                final String deviceId = jsonObject.getString("device_id");
                final String status = jsonObject.getString("status");

                this.activity.totalVoucher += value;

                final TableRow row = new TableRow(this.activity.getApplicationContext());

                // The row id is the array index, so the first voucher's row has id 0.
                row.setId(i);

                final TextView label1 = new TextView(this.activity.getApplicationContext());

                // Shows the position counting from one: index 0 is labelled "1".
                label1.setText(Integer.toString(i+1));
                label1.setTextColor(Color.BLACK);
                label1.setTextSize(16);
                label1.setGravity(Gravity.CENTER);
                // measure(0,0) passes an unspecified size spec, so the measured width is the
                // label's natural text width in pixels.
                label1.measure(0,0);
                this.activity.firstColumnWidth = label1.getMeasuredWidth();

                final TextView label2 = new TextView(this.activity.getApplicationContext());

                label2.setText(description);
                label2.setTextColor(Color.BLACK);
                label2.setTextSize(16);
                label2.setGravity(Gravity.CENTER);
                label2.measure(0,0);
                this.activity.secondColumnWidth = label2.getMeasuredWidth();

                // Running maximum across rows: label widths 40, 55 and 48 leave 55. These maxima
                // are not reset here, so they carry over from earlier replies.
                if(MainActivity.getFirstColumnWidth(this.activity) > MainActivity.getMaxFirstColumnWidth(this.activity)){
                    this.activity.maxFirstColumnWidth = MainActivity.getFirstColumnWidth(this.activity);
                }

                if(MainActivity.getSecondColumnWidth(this.activity) > MainActivity.getMaxSecondColumnWidth(this.activity)){
                    this.activity.maxSecondColumnWidth = MainActivity.getSecondColumnWidth(this.activity);
                }

                row.addView(label1);
                row.addView(label2);

                table.addView(row);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ErrorJSONObject", "Error Exception");
            }
        }
        // The Integer total becomes a double only so it can be formatted. For example, 150000
        // shows as "150,000.00" in an English locale, and an empty array shows "0.00".
        double totalHeld = Double.parseDouble(String.valueOf(this.activity.totalVoucher));
        MainActivity.getTotalVoucherView(this.activity).setText("Total Voucher You Have: " + String.format("%,.2f", totalHeld));
        // Header labels sit apart from the data rows, so each is given the widest measured cell
        // width, in pixels, for its column.
        this.activity.headerLabel1.setWidth(MainActivity.getMaxFirstColumnWidth(this.activity));
        this.activity.headerLabel2.setWidth(MainActivity.getMaxSecondColumnWidth(this.activity));
    }

}
