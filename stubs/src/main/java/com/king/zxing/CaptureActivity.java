// Stand-in for zxing-lite 1.x (com.king.zxing), used because that library is not served here.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Scan screen base: shows getLayoutId() and owns the CaptureHelper. With no camera here, nothing
 * is decoded from a preview, so onResultCallback is only called by subclasses.
 */
public abstract class CaptureActivity extends AppCompatActivity {
    private final CaptureHelper captureHelper = new CaptureHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    /** Id of the torch toggle in the layout, 0 for none. */
    public int getIvTorchId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** true: the subclass handles the decoded text itself. */
    public boolean onResultCallback(String result) {
        return false;
    }
}
