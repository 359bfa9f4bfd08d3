/*
 * Screen logic of a QR voucher app that talks to a REST server keyed by the device's ANDROID_ID.
 * onCreate reads that id and calls loadParticipant; an empty, malformed or failed lookup opens the
 * registration dialog, whose POST success runs the lookup again. The scan button launches the
 * ZXing scanner, and onActivityResult sends the scanned text as a claim, then shows a voucher
 * image and message from the reply. DialogVoucher lists this device's vouchers, its redeem button
 * opens a confirmation dialog, and confirming sends a redeem request whose success ends the
 * process. Views, the device id, the last request URL, the voucher total and column widths live in
 * public fields that the callback classes read and write.
 */
package com.gartenor.kalbeqr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.voucher.callbacks.DismissListener;
import app.voucher.callbacks.RegisterErrorListener;
import app.voucher.callbacks.RegisterSuccessListener;
import app.voucher.callbacks.VoucherListErrorListener;
import app.voucher.callbacks.VoucherListSuccessListener;
import app.voucher.callbacks.VoucherRedeemListener;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Every request URL is built by appending a path straight onto this value, so it must end with
     * a slash.
     */
    public String baseUrl = "http://203.0.113.10:8080/qrhunter/";

    /**
     * Delay in milliseconds before onCreate's posted setTheme call runs; 100000 ms is 100 seconds.
     */
    public int splashDelay = 100000;

    /**
     * Timeout in milliseconds given to every request's DefaultRetryPolicy. It is paired with zero
     * retries, so each request is sent once and fails after 50 seconds without a reply.
     */
    public int requestTimeout = 50000;

    /**
     * Set from the registration dialog's fields when its Register button is clicked.
     */
    public String phoneNumber;
    public String userName;

    public Button scanButton;
    /**
     * Message line of the main screen; the scan callbacks look up the same view id again before
     * writing to it.
     */
    public TextView errorView;
    /**
     * Along with nameEdit and phoneEdit, this is bound only when showRegisterDialog inflates its
     * layout, and registerParticipant reads the edit fields from there.
     */
    public TextView deviceIdView;
    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView participantIdView;

    /**
     * Holds the single image that shows the outcome of the last scan.
     */
    public TableRow voucherRow;
    public ImageView voucherImage;
    /**
     * onCreate assigns this the same view as voucherImage, so both names refer to one ImageView.
     */
    public ImageView voucher50Image;

    /**
     * These three point into the most recently inflated voucher dialog; DialogVoucher binds them,
     * and the list and redeem callbacks write to them.
     */
    public TextView totalVoucherView;
    public TextView headerLabel1;
    public TextView headerLabel2;

    /**
     * Each request builder overwrites this, so it only holds the URL of the last request made.
     */
    public String requestUrl;

    /**
     * Null until a voucher list or redeem reply resets it to 0 and adds each voucher's value.
     */
    public Integer totalVoucher;

    /**
     * Width of the latest measured label per column, plus the largest seen so far. Only
     * VoucherListSuccessListener updates them, and nothing resets the maxima.
     */
    public Integer firstColumnWidth = 0;
    public Integer maxFirstColumnWidth = 0;
    public Integer secondColumnWidth = 0;
    public Integer maxSecondColumnWidth = 0;

    public LayoutInflater inflater;
    public LayoutInflater voucherInflater;

    /**
     * ANDROID_ID read in onCreate and used as the key of every server call; the Register click
     * writes it back from the dialog's id view.
     */
    public String deviceId;

    public IntentIntegrator scanner;

    /**
     * The registration and redeem dialogs share dialogBuilder and dialogView, so opening one
     * replaces the other's references.
     */
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog.Builder voucherDialogBuilder;

    public View dialogView;
    public View voucherView;

    public AdView adView;

    /**
     * Builds the voucher list dialog and starts the request that fills it; the view argument is
     * not read. The header and total views are bound before the request is queued, because
     * VoucherListSuccessListener writes to them.
     */
    public void DialogVoucher(final View view) {
        this.voucherDialogBuilder = new AlertDialog.Builder(this);

        this.voucherInflater = getLayoutInflater();
        this.voucherView = voucherInflater.inflate(R.layout.table_voucher, null);

        this.voucherDialogBuilder.setView(this.voucherView);
        this.voucherDialogBuilder.setCancelable(true);

        this.voucherDialogBuilder.setIcon(R.mipmap.ic_launcher);
        headerLabel1 = this.voucherView.findViewById(R.id.h1);
        headerLabel2 = this.voucherView.findViewById(R.id.h2);
        totalVoucherView = this.voucherView.findViewById(R.id.totVoucher);

        // Redeem opens the confirmation dialog; Back only closes this one.
        this.voucherDialogBuilder.setPositiveButton(" REDEEM   VOUCHER ", new VoucherRedeemListener(this));

        this.voucherDialogBuilder.setNegativeButton(" BACK ", new DismissListener(this));

        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // For example, device id d1 gives baseUrl + "qrcode/d1/bydeviceid".
        this.requestUrl = this.baseUrl + "qrcode/" + this.deviceId + "/bydeviceid";
        Log.e("URL getUserName", this.requestUrl);

        final Request<JSONArray> voucherList = new JsonArrayRequest(Request.Method.GET, this.requestUrl, null, new VoucherListSuccessListener(this), new VoucherListErrorListener(this));

        // Zero retries, so the backoff multiplier never applies.
        voucherList.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // This catch covers only a failure to enqueue; server and network errors reach
        // VoucherListErrorListener instead.
        try {
            requestQueue.add(voucherList);
        } catch (Exception e) {
            this.errorView.setText("No Data Found");
            Log.e("Volley", e.toString());
        }

        // Volley posts replies to the main thread, so the listener runs after this method returns,
        // with the dialog already showing.
        voucherDialogBuilder.show();
    }


    /**
     * Handles the result of the QR code scan.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Handles the scan result. Only RESULT_OK goes on, and RESULT_CANCELED or any other code
        // does nothing at all, not even the super call. A null parse result means the request code
        // was not the scanner's; in that case the code reports a cancelled scan and passes the
        // result to super. A scan with no text shows a toast.
        final IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                // IntentIntegrator.parseActivityResult returns null when the request code does not
                // match its own.
                if (null != scanningResult) {

                    String scanContent = scanningResult.getContents();

                    if(scanningResult.getContents() == null){
                        Toast.makeText(this, "QR Code Not Avaliable", Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("Result Scan", scanContent);

                        try {
                            final RequestQueue requestQueue = Volley.newRequestQueue(this);
                            final String qrData = scanningResult.getContents();
                            // The scanned text is appended as is. For example, ABC with device id
                            // d1 gives baseUrl + "qrcode/d1/updClaim/ABC".
                            this.requestUrl = this.baseUrl + "qrcode/" + this.deviceId + "/updClaim/" + qrData;

                            final Request<JSONObject> qrCodeUpdate = new JsonObjectRequest(Request.Method.GET, this.requestUrl, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(final JSONObject json) {

                                    try {
                                        // Success needs a non-empty object with all five keys, a
                                        // device_id equal to this device's and a status other than
                                        // "A". For example, status "B" with this device's id shows
                                        // the 50rb voucher. Status "A", another id, a missing key,
                                        // an empty object or any other exception all show the
                                        // plain voucher with "QR Code Is Already Used!".
                                        if (json.length() > 0) {

                                            try {
                                                final String qrCode = json.getString("qr_data");
                                                final String description = json.getString("description");
                                                final Integer value = json.getInt("value");
                                                final String deviceId = json.getString("device_id");
                                                final String status = json.getString("status");

                                                if (deviceId.equals(MainActivity.this.deviceId) && !status.equals("A")) {
                                                    // onCreate detached the image from this row, so each
                                                    // outcome clears the row and adds the image back.
                                                    // voucher50Image and voucherImage are one view, so
                                                    // only the drawable differs between outcomes.
                                                    voucherRow.removeAllViews();

                                                    voucher50Image.setImageResource(R.drawable.voucher50);
                                                    voucher50Image.setVisibility(View.VISIBLE);

                                                    voucherRow.addView(voucher50Image);

                                                    errorView = findViewById(R.id.ErrorMsg);
                                                    errorView.setText("You got Voucher Rp. 50rb");

                                                } else {
                                                    voucherRow.removeAllViews();

                                                    voucherImage.setImageResource(R.drawable.voucher);
                                                    voucherImage.setVisibility(View.VISIBLE);

                                                    voucherRow.addView(voucherImage);

                                                    errorView = findViewById(R.id.ErrorMsg);
                                                    errorView.setText("QR Code Is Already Used!");
                                                }

                                            } catch (final JSONException e) {
                                                voucherRow.removeAllViews();

                                                voucherImage.setImageResource(R.drawable.voucher);
                                                voucherImage.setVisibility(View.VISIBLE);

                                                voucherRow.addView(voucherImage);

                                                errorView = findViewById(R.id.ErrorMsg);
                                                errorView.setText("QR Code Is Already Used!");
                                                Log.e("Volley", "Invalid JSON Object.");
                                            }
                                        } else {
                                            voucherRow.removeAllViews();

                                            voucherImage.setImageResource(R.drawable.voucher);
                                            voucherImage.setVisibility(View.VISIBLE);

                                            voucherRow.addView(voucherImage);

                                            errorView = findViewById(R.id.ErrorMsg);
                                            errorView.setText("QR Code Is Already Used!");
                                            Log.e("Response User", "Error Response Null ");
                                        }
                                    } catch (Exception e) {
                                        voucherRow.removeAllViews();

                                        voucherImage.setImageResource(R.drawable.voucher);
                                        voucherImage.setVisibility(View.VISIBLE);

                                        voucherRow.addView(voucherImage);

                                        errorView = findViewById(R.id.ErrorMsg);
                                        errorView.setText("QR Code Is Already Used!");
                                        e.printStackTrace();
                                        Log.e("ErrorJSONObject", "Error Exception");
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                    // Volley sends timeouts, network failures, error status codes
                                    // and a reply that is not JSON to this listener rather than to
                                    // onResponse.
                                    voucherRow.removeAllViews();

                                    voucherImage.setImageResource(R.drawable.voucher);
                                    voucherImage.setVisibility(View.VISIBLE);

                                    voucherRow.addView(voucherImage);

                                    errorView = findViewById(R.id.ErrorMsg);
                                    errorView.setText("Error while calling REST API");
                                    Log.e("Volley", "Error while calling REST API");
                                }
                            }
                            );

                            // Same single-attempt policy as every other request: requestTimeout
                            // milliseconds and zero retries.
                            qrCodeUpdate.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                            try {
                                requestQueue.add(qrCodeUpdate);
                            } catch (Exception e) {
                                this.errorView.setText("No Data Found");
                                Log.e("Volley", e.toString());
                            }

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // Reached when the result belongs to another request code; it is the only path
                    // that calls super.onActivityResult.
                    this.errorView = findViewById(R.id.ErrorMsg);
                    errorView.setText("Scanning Canceled");
                    Toast.makeText(this, "Scanning Canceled", Toast.LENGTH_LONG).show();
                    Log.e("Result Scan", "Scanning Canceled");
                    super.onActivityResult(requestCode, resultCode, intent);
                }
            }

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // A Handler built with no arguments uses this thread's looper, so setTheme runs on the
        // main thread after splashDelay milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setTheme(R.style.AppTheme);
            }
        }, this.splashDelay);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final OnInitializationCompleteListener firstInitListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        };
        // Starts the Mobile Ads SDK; the completion listener does nothing.
        MobileAds.initialize(this, firstInitListener);

        this.scanButton = findViewById(R.id.buttonScan);
        final TextView label = findViewById(R.id.TextUserID);
        this.participantIdView = findViewById(R.id.UserIDParticipant);
        this.errorView = findViewById(R.id.ErrorMsg);

        this.voucherRow = findViewById(R.id.vouList);
        this.voucherImage = findViewById(R.id.imgVoucher);

        // This is the same view id as voucherImage, so both fields hold one ImageView.
        this.voucher50Image = findViewById(R.id.imgVoucher);

        final ImageView imgVoucher = findViewById(R.id.imgVoucher);

        // Detaches the voucher image from its row, so no voucher shows until a scan result adds it
        // back.
        this.voucherRow.removeAllViews();

        Volley.newRequestQueue(this);

        this.scanner = new IntentIntegrator(this);
        // ANDROID_ID from the secure settings is the identity sent with every request.
        this.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The lookup is asynchronous, so the scan button is wired before its reply arrives.
        this.loadParticipant(this.deviceId);

        this.scanButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Configures the QR code scanner and launches it.
             */
            public void onClick(final View v) {
                // The scanner is set up again on each click. It opens QrCodeCaptureActivity for QR
                // codes only, and the scan result comes back through onActivityResult.
                scanner.setPrompt("Hunting a QR Code");
                scanner.setCameraId(0);
                scanner.setBeepEnabled(true);
                scanner.setBarcodeImageEnabled(false);
                scanner.setCaptureActivity(QrCodeCaptureActivity.class);
                scanner.setOrientationLocked(false);
                scanner.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                scanner.initiateScan();

            }
        });

        final OnInitializationCompleteListener secondInitListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        };
        // Second initialization call, again with a listener that does nothing.
        MobileAds.initialize(this, secondInitListener);

        this.adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a default ad for the banner view in the main layout.
        this.adView.loadAd(adRequest);

    }

    /**
     * To get participant details
     *
     * @param deviceId the device id to look up
     */
    public final void loadParticipant(final String deviceId) {
        // The reply must be a non-empty object with "name" and "device_id"; the screen then shows
        // them. An empty object, a missing key, any other exception or a request error opens the
        // registration dialog instead. The device_id shown is the server's value, not the
        // argument.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // For example, device id d1 gives baseUrl + "participants/d1/findbyDevice".
        this.requestUrl = this.baseUrl + "participants/" + deviceId + "/findbyDevice";

        final Request<JSONObject> participantDetail = new JsonObjectRequest(Request.Method.GET, this.requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject json) {

                try {
                    if (json.length() > 0) {

                        try {
                            final String participantName = json.getString("name");
                            final String deviceId = json.getString("device_id");
                            MainActivity.showParticipant(MainActivity.this, participantName, deviceId);
                        } catch (final JSONException e) {
                            MainActivity.promptRegister(MainActivity.this);
                            Log.e("Volley", "Invalid JSON Object.");
                        }
                    } else {
                        MainActivity.promptRegister(MainActivity.this);
                        Log.e("Response User", "Error Response Null ");
                    }
                } catch (Exception e) {
                    MainActivity.promptRegister(MainActivity.this);
                    e.printStackTrace();
                    Log.e("ErrorJSONObject", "Error Exception");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // A network or server error also opens the registration dialog, on top of showing
                // the error message.
                MainActivity.promptRegister(MainActivity.this);
                errorView.setText("Error while calling REST API");
                Log.e("Volley", error.toString());
            }
        }
        );

        participantDetail.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        try {
            requestQueue.add(participantDetail);
        } catch (Exception e) {
            this.errorView.setText("No Data Found");
            Log.e("Volley", e.toString());
        }
    }


    /**
     * Sends the redeem request for this device. A successful reply sums the values of the returned
     * vouchers into totalVoucher and writes that total into the voucher dialog's total view. The
     * process then ends. On a request error the app keeps running and shows the message.
     */
    public final void loadRedeemedTotal() {
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        this.requestUrl = this.baseUrl + "qrcode/" + this.deviceId + "/updRedeem";
        Log.e("URL getUserName", this.requestUrl);

        final Request<JSONArray> voucherRedeem = new JsonArrayRequest(Request.Method.GET, this.requestUrl, null, new Response.Listener<JSONArray>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(final JSONArray json) {
                MainActivity.this.totalVoucher = 0;
                for (int i = 0; i < json.length(); ++i) {
                    try {
                        final JSONObject jsonObject = json.getJSONObject(i);
                        final String qrCode = jsonObject.getString("qr_data");
                        final String description = jsonObject.getString("description");
                        final Integer value = jsonObject.getInt("value");
                        final String deviceId = jsonObject.getString("device_id");
                        final String status = jsonObject.getString("status");

                        MainActivity.this.totalVoucher += value;

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("ErrorJSONObject", "Error Exception");
                    }
                }
                // For example, values 50000 and 50000 give "Total Voucher Redeem: 100,000.00" in
                // an English locale.
                double totalRedeemed = Double.parseDouble(String.valueOf(totalVoucher));
                MainActivity.getTotalVoucherView(MainActivity.this).setText("Total Voucher Redeem: " + String.format("%,.2f", totalRedeemed) );
                // finishAndRemoveTask needs API 21 or higher, so older devices only reach the
                // System.exit call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                }
                // Ends the whole process right after the text is set, on every successful reply.
                System.exit(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                errorView.setText("Error while calling REST API");
                Log.e("Volley", error.toString());
            }
        }
        );

        voucherRedeem.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        try {
            requestQueue.add(voucherRedeem);
        } catch (Exception e) {
            this.errorView.setText("No Data Found");
            Log.e("Volley", e.toString());
        }

    }

    /**
     * These static helpers let the callback classes reach this activity's instance methods and
     * fields through a passed-in reference.
     */
    public static void promptRedeem(final MainActivity mainActivity) {
        mainActivity.showRedeemDialog();
    }

    public static void promptRegister(final MainActivity mainActivity) {
        mainActivity.showRegisterDialog();
    }

    public static Integer getFirstColumnWidth(final MainActivity mainActivity) {
        return mainActivity.firstColumnWidth;
    }

    public static Integer getSecondColumnWidth(final MainActivity mainActivity) {
        return mainActivity.secondColumnWidth;
    }

    public static Integer getMaxFirstColumnWidth(final MainActivity mainActivity) {
        return mainActivity.maxFirstColumnWidth;
    }

    public static Integer getMaxSecondColumnWidth(final MainActivity mainActivity) {
        return mainActivity.maxSecondColumnWidth;
    }

    public static TextView getTotalVoucherView(final MainActivity mainActivity) {
        return mainActivity.totalVoucherView;
    }

    /**
     * For example, name P1 and id d1 show "P1  #  d1", with two spaces on each side of the hash.
     */
    public static void showParticipant(final MainActivity mainActivity, final String participantName, final String deviceId) {
        mainActivity.participantIdView.setText("");
        mainActivity.participantIdView.setText(participantName + "  #  " + deviceId);
    }

    public static void redeemVoucher(final MainActivity mainActivity) {
        mainActivity.loadRedeemedTotal();
    }


    /**
     * Shows Registration dialog for the device Id and user's Phone Number.
     */
    public final void showRegisterDialog() {

        // The dialog cannot be cancelled, so only the Register button closes it. Its id view, name
        // field and phone field are stored in fields for registerParticipant to read.
        this.dialogBuilder = new AlertDialog.Builder(this);

        this.inflater = getLayoutInflater();
        this.dialogView = inflater.inflate(R.layout.register_device, null);

        this.dialogBuilder.setView(this.dialogView);
        this.dialogBuilder.setCancelable(false);

        this.dialogBuilder.setIcon(R.mipmap.ic_launcher);
        this.deviceIdView = this.dialogView.findViewById(R.id.deviceId);
        this.nameEdit = this.dialogView.findViewById(R.id.usersname);
        this.phoneEdit = this.dialogView.findViewById(R.id.phoneNum);

        this.deviceIdView.setText(this.deviceId);

        this.dialogBuilder.setPositiveButton(" R E G I S T E R ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                userName = nameEdit.getText().toString();
                phoneNumber = phoneEdit.getText().toString();
                // The id view was filled from this.deviceId, so this normally writes back the same
                // value.
                deviceId = deviceIdView.getText().toString();

                // Empty name or phone fields are not checked and are sent as empty strings. The
                // dialog closes whether or not the request later succeeds, and failures show
                // through RegisterErrorListener.
                try {
                    MainActivity.registerParticipant(MainActivity.this, userName, phoneNumber, deviceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }

        });
        this.dialogBuilder.show();
        this.deviceIdView.setText(this.deviceId);
    }


    /**
     * The userName and phoneNumber parameters are not read; name and phone come again from the
     * dialog's edit fields. The body is posted to baseUrl + "participants", with the status always
     * "Y". On success, RegisterSuccessListener runs the participant lookup again.
     */
    public static void registerParticipant(final MainActivity mainActivity, String userName, String phoneNumber, final String deviceId) throws JSONException {
        final String phoneNum = mainActivity.phoneEdit.getText().toString();
        final String name = mainActivity.nameEdit.getText().toString();
        final RequestQueue requestQueue = Volley.newRequestQueue(mainActivity);
        mainActivity.requestUrl = mainActivity.baseUrl + "participants";

        final JSONObject jo = new JSONObject();
        jo.put("device_id", deviceId);
        jo.put("name", name);
        jo.put("phone_num", phoneNum);
        jo.put("status", "Y");

        final Request<JSONObject> deviceRegister = new JsonObjectRequest(Request.Method.POST, mainActivity.requestUrl, jo, new RegisterSuccessListener(mainActivity), new RegisterErrorListener(mainActivity)

        );

        deviceRegister.setRetryPolicy(new DefaultRetryPolicy(mainActivity.requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        try {
            requestQueue.add(deviceRegister);
        } catch (Exception e) {
            mainActivity.errorView.setText("No Data Found");
            Log.e("Volley", e.toString());
        }
    }

    /**
     * Confirmation dialog for redeeming. It can be closed with Cancel or the back key, and Confirm
     * calls loadRedeemedTotal through redeemVoucher, which ends the app on success. It reuses
     * dialogBuilder and dialogView, replacing the registration dialog's references.
     */
    public final void showRedeemDialog() {
        this.dialogBuilder = new AlertDialog.Builder(this);

        this.inflater = getLayoutInflater();
        this.dialogView = this.inflater.inflate(R.layout.show_qr, null);

        this.dialogBuilder.setView(this.dialogView);
        this.dialogBuilder.setCancelable(true);

        this.dialogBuilder.setIcon(R.mipmap.ic_launcher);

        final TextView totVoucher = this.dialogView.findViewById(R.id.totVoucher);

        this.dialogBuilder.setPositiveButton(" CONFIRM TO REDEEM ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                MainActivity.redeemVoucher(MainActivity.this);

            }
        });

        this.dialogBuilder.setNegativeButton(" CANCEL ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });


        this.dialogBuilder.show();
    }
}
