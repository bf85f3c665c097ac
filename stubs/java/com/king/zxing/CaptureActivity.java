// Stands in for zxing-lite 1.x CaptureActivity: a camera scan screen; the decoded text goes to onResultCallback first, else back in the result Intent's "SCAN_RESULT".
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_RESULT = "SCAN_RESULT";
    private SurfaceView surfaceView;
    private CaptureHelper mCaptureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            FrameLayout root = new FrameLayout(this);
            surfaceView = new SurfaceView(this);
            root.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            root.addView(new ViewfinderView(this, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(root);
        }
        initUI();
    }

    public void initUI() {
        if (getSurfaceViewId() != 0) surfaceView = findViewById(getSurfaceViewId());
        View ivTorch = getIvTorchId() != 0 ? findViewById(getIvTorchId()) : null;
        mCaptureHelper = new CaptureHelper(this, surfaceView, ivTorch);
    }

    /** 0 builds the screen in code: a preview with a viewfinder over it. */
    public int getLayoutId() {
        return 0;
    }

    /** The layout's ViewfinderView draws itself; the id is kept for layouts that name it. */
    public int getViewfinderViewId() {
        return 0;
    }

    public int getSurfaceViewId() {
        return 0;
    }

    public int getIvTorchId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /** Return true when the subclass has handled the result itself. */
    public boolean onResultCallback(String result) {
        return false;
    }

    void onScanned(String result) {
        if (onResultCallback(result)) return;
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        mCaptureHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mCaptureHelper.onDestroy();
        super.onDestroy();
    }
}
