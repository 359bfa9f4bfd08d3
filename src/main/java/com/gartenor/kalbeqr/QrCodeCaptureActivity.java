/*
 * Scanner screen passed to IntentIntegrator.setCaptureActivity; it adds nothing to the library's
 * CaptureActivity.
 */
package com.gartenor.kalbeqr;

import com.journeyapps.barcodescanner.CaptureActivity;

public class QrCodeCaptureActivity extends CaptureActivity {
}
