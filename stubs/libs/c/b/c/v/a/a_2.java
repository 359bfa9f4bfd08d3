// Stand-in for the barcode scan integrator (obfuscated name): hands on to zxing-android-embedded's IntentIntegrator.
package c.b.c.v.a;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class a_2 extends IntentIntegrator {

    /** The capture activity to start; null keeps the library's own. */
    public Class<?> f;

    public a_2(final Activity activity) {
        super(activity);
    }

    public void a(final String prompt) {
        setPrompt(prompt);
    }

    public void a(final int cameraId) {
        setCameraId(cameraId);
    }

    public void c(final boolean beepEnabled) {
        setBeepEnabled(beepEnabled);
    }

    public void b(final boolean barcodeImageEnabled) {
        setBarcodeImageEnabled(barcodeImageEnabled);
    }

    public void a(final boolean orientationLocked) {
        setOrientationLocked(orientationLocked);
    }

    public void a(final String[] formats) {
        setDesiredBarcodeFormats(formats);
    }

    public void a() {
        setCaptureActivity(this.f);
        initiateScan();
    }

    public static b_2 a(final int requestCode, final int resultCode, final Intent intent) {
        final IntentResult result = parseActivityResult(requestCode, resultCode, intent);
        return result == null ? null : new b_2(result.getContents());
    }
}
