package com.gartenor.kalbeqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.VoucherServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private VoucherServer server;
    private String baseUrl;

    @Before
    public void startServer() throws IOException {
        final Path csv = Files.createTempFile("codes", ".csv");
        Files.writeString(csv, "qr_data,description,value\nQR-1,Voucher one,50000\nQR-2,Voucher two,50000\nQR-3,Voucher three,50000\n");
        server = new VoucherServer(0, csv);
        baseUrl = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void lookUpFailureShowsErrorAndRegisterDialog() throws IOException {
        final int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        baseUrl = "http://127.0.0.1:" + closedPort + "/";
        final MainActivity activity = start("phone-0");
        final TextView error = activity.findViewById(R.id.ErrorMsg);
        waitFor(() -> error.getText().toString().equals("Error while calling REST API"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("phone-0", activity.deviceIdView.getText().toString());
    }

    @Test
    public void lookUpShowsRegisteredParticipant() throws IOException {
        final MainActivity activity = registered("phone-1");
        assertEquals("Citra  #  phone-1", activity.participantIdView.getText().toString());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void registerStoresParticipantAndShowsIt() throws IOException {
        final MainActivity activity = start("phone-2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("phone-2", activity.deviceIdView.getText().toString());
        activity.nameEdit.setText("Budi");
        activity.phoneEdit.setText("0813");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final TextView error = activity.findViewById(R.id.ErrorMsg);
        waitFor(() -> error.getText().toString().equals("Device Registered"));
        final TextView participant = activity.findViewById(R.id.UserIDParticipant);
        waitFor(() -> participant.getText().toString().equals("Budi  #  phone-2"));
        assertEquals("{\"device_id\":\"phone-2\",\"name\":\"Budi\",\"phone_num\":\"0813\",\"status\":\"Y\"}",
                call("participants/phone-2/findbyDevice", null));
    }

    @Test
    public void scanClaimsFreeCodeAndRefusesHeldOrMissingOnes() throws IOException {
        call("qrcode/phone-9/updClaim/QR-2", null);
        final MainActivity activity = registered("phone-3");
        activity.findViewById(R.id.buttonScan).performClick();
        final Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(QrCodeCaptureActivity.class, scan).setup();

        final TextView error = activity.findViewById(R.id.ErrorMsg);
        final ImageView image = activity.voucherImage;
        scanned(activity, scan, "QR-1");
        waitFor(() -> error.getText().toString().equals("You got Voucher Rp. 50rb"));
        assertEquals(R.drawable.voucher50, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(call("qrcode/phone-3/bydeviceid", null).contains("\"qr_data\":\"QR-1\""));

        scanned(activity, scan, "QR-2");
        waitFor(() -> error.getText().toString().equals("QR Code Is Already Used!"));
        assertEquals(R.drawable.voucher, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("[{\"qr_data\":\"QR-1\",\"description\":\"Voucher one\",\"value\":50000,\"device_id\":\"phone-3\",\"status\":\"C\"}]",
                call("qrcode/phone-3/bydeviceid", null));

        error.setText("");
        scanned(activity, scan, "QR-404");
        waitFor(() -> error.getText().toString().equals("QR Code Is Already Used!"));

        scanned(activity, scan, null);
        assertEquals("QR Code Not Avaliable", ShadowToast.getTextOfLatestToast());

        server.stop();
        scanned(activity, scan, "QR-3");
        waitFor(() -> error.getText().toString().equals("Error while calling REST API"));
    }

    @Test
    public void myVouchersListsHeldCodesWithTotal() throws IOException {
        call("qrcode/phone-4/updClaim/QR-1", null);
        call("qrcode/phone-4/updClaim/QR-3", null);
        final MainActivity activity = registered("phone-4");
        openVouchers(activity);
        final TableLayout table = activity.voucherView.findViewById(R.id.contenttbl);
        assertEquals(3, table.getChildCount());
        assertEquals(String.format("Total Voucher You Have: %,.2f", 100000.0), activity.totalVoucherView.getText().toString());
    }

    @Test
    public void redeemMarksHeldCodesRedeemed() throws IOException {
        call("qrcode/phone-5/updClaim/QR-1", null);
        call("qrcode/phone-5/updClaim/QR-2", null);
        final MainActivity activity = registered("phone-5");
        openVouchers(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.findViewById(R.id.totVoucher).isShown());

        // CONFIRM TO REDEEM ends with System.exit(0): the test turns that call into an exception.
        System.setSecurityManager(new ExitTrap());
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> false);
        } catch (final ExitCalled e) {
            // the app asked to exit
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(String.format("Total Voucher Redeem: %,.2f", 100000.0), activity.totalVoucherView.getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals("[]", call("qrcode/phone-5/bydeviceid", null));
        assertTrue(call("qrcode/phone-6/updClaim/QR-1", null).endsWith("\"device_id\":\"phone-5\",\"status\":\"R\"}"));
        assertTrue(call("qrcode/phone-6/updClaim/QR-2", null).endsWith("\"device_id\":\"phone-5\",\"status\":\"R\"}"));
    }

    private static final class ExitCalled extends SecurityException {
    }

    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(final Permission permission) {
        }

        @Override
        public void checkPermission(final Permission permission, final Object context) {
        }

        @Override
        public void checkExit(final int status) {
            throw new ExitCalled();
        }
    }

    private MainActivity start(final String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().baseUrl = baseUrl;
        return controller.setup().get();
    }

    private MainActivity registered(final String androidId) throws IOException {
        call("participants", "{\"device_id\":\"" + androidId + "\",\"name\":\"Citra\",\"phone_num\":\"0814\",\"status\":\"Y\"}");
        final MainActivity activity = start(androidId);
        final TextView participant = activity.findViewById(R.id.UserIDParticipant);
        waitFor(() -> participant.getText().length() > 0);
        return activity;
    }

    private void openVouchers(final MainActivity activity) {
        final View scan = activity.findViewById(R.id.buttonScan);
        final ViewGroup screen = (ViewGroup) scan.getParent();
        screen.getChildAt(screen.indexOfChild(scan) + 1).performClick();
        waitFor(() -> activity.totalVoucherView.getText().length() > 0);
    }

    private static void scanned(final MainActivity activity, final Intent scan, final String contents) {
        final Intent result = new Intent();
        if (contents != null) {
            result.putExtra("SCAN_RESULT", contents);
        }
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
    }

    private String call(final String path, final String body) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void waitFor(final BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
