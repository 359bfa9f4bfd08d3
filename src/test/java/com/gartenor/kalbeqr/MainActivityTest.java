package com.gartenor.kalbeqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
        call("participants", "{\"device_id\":\"phone-1\",\"name\":\"Ani\",\"phone_num\":\"0812\",\"status\":\"Y\"}");
        final MainActivity activity = start("phone-1");
        final TextView participant = activity.findViewById(R.id.UserIDParticipant);
        waitFor(() -> participant.getText().toString().equals("Ani  #  phone-1"));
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

    private MainActivity start(final String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().baseUrl = baseUrl;
        return controller.setup().get();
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
