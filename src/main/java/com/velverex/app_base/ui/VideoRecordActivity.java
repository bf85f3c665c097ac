/*
 * Records a short video with CameraX into the MediaStore and returns its file path to the caller.
 * initView first probes the back and front cameras for supported qualities, then binds a preview
 * and a VideoCapture use case to the first capable camera at its first listed quality. The record
 * button starts or stops a recording; its event consumer drives the button UI, a progress bar in
 * seconds, an automatic stop at VIDEO_MAX_TIME, and on Finalize either a reset for clips of 3
 * seconds or less or storing outputFilePath. Submit returns that path as "video_path" with
 * RESULT_OK, and close stops and resets everything. The click handlers and the consumer share
 * recordingState, currentRecording and outputFilePath, all touched on the main thread.
 */
package com.velverex.app_base.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewKt;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.app_base.R;
import com.velverex.app_base.databinding.ActivityVideoRecordBinding;
import com.velverex.app_base.utils.CameraUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 视频录制界面
 *
 */
public class VideoRecordActivity extends RxBaseActivity {
    private static final String TAG = "VideoRecord";
    /**
     * Created in getRootView; every view access in this class goes through it.
     */
    ActivityVideoRecordBinding binding;

    /**
     * Path of the accepted clip; null until a finalized recording longer than 3 seconds resolves
     * to a file, and cleared when a new recording starts or the UI resets.
     */
    private String outputFilePath;
    // 视频录制时，最大的录制时长
    private final int VIDEO_MAX_TIME = 15;
    private VideoCapture<Recorder> videoCapture;
    /**
     * Handle of the recording in progress; null when idle or once the user has pressed stop.
     */
    private Recording currentRecording;
    /**
     * Last event other than Status; null or a Finalize event means no recording is running, which
     * the record button uses to choose between start and stop.
     */
    private VideoRecordEvent recordingState;
    /**
     * Filled by initCameraParams, back camera before front, only for cameras the provider reports;
     * getCameraSelector takes the first entry.
     */
    private List<CameraCapability> cameraCapabilities = new ArrayList<>();

    @Override
    public View getRootView() {
        binding = ActivityVideoRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initView() {
        // The progress bar counts whole recorded seconds, so its maximum equals the automatic stop
        // limit of 15.
        binding.numProgress.setMax(VIDEO_MAX_TIME);
        binding.ivClose.setOnClickListener(v -> {
            resetUI();
        });

        // Any stored state other than null or Finalize, such as Start, makes this press a stop;
        // the later Finalize event still reaches the consumer and updates the UI.
        binding.ivRecord.setOnClickListener(v -> {
            // 根据录制状态处理
            if (recordingState == null || recordingState instanceof VideoRecordEvent.Finalize) {
                startRecording();
            } else {
                if (currentRecording != null) {
                    currentRecording.stop();
                    currentRecording = null;
                }
            }
        });

        binding.ivSubmit.setOnClickListener(v -> {
            // Submit does nothing until a recording has been accepted and outputFilePath is set.
            if (outputFilePath != null) {
                Intent intent = new Intent();
                intent.putExtra("video_path", outputFilePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // 扫描设备支持的信息
        initCameraParams();
        // Must run after initCameraParams, because the preview binding reads the
        // cameraCapabilities list that the probe fills.
        initBindingPreview();
    }

    @Override
    public void initData() {

    }


    @SuppressLint("RestrictedApi")
    private void initCameraParams() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        ProcessCameraProvider cameraProvider = null;
        try {
            // Blocks the calling thread until the camera provider is ready.
            cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Clears existing bindings so that each probe below starts from an unbound provider.
        cameraProvider.unbindAll();
        List<CameraSelector> cameraSelectorList = Arrays.asList(CameraSelector.DEFAULT_BACK_CAMERA, CameraSelector.DEFAULT_FRONT_CAMERA);
        for (int i = 0; i < cameraSelectorList.size(); i++) {
            CameraSelector cameraSelector = cameraSelectorList.get(i);
            try {
                // just get the camera.cameraInfo to query capabilities
                // we are not binding any use case here.
                if (cameraProvider.hasCamera(cameraSelector)) {
                    Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector);
                    // Keeps only UHD, FHD, HD and SD from the supported qualities, in the order
                    // returned; initBindingPreview records with element 0 of this list.
                    List<Quality> qualityList = QualitySelector.getSupportedQualities(camera.getCameraInfo()).stream().filter(new Predicate<Quality>() {
                        @Override
                        public boolean test(Quality quality) {
                            return quality == Quality.UHD
                                    || quality == Quality.FHD
                                    || quality == Quality.HD
                                    || quality == Quality.SD;
                        }
                    }).collect(Collectors.toList());
                    // add the camera selector and its supported qualities to the list
                    cameraCapabilities.add(new CameraCapability(cameraSelector, qualityList));
                }
            } catch (CameraInfoUnavailableException e) {
                e.printStackTrace();
                // Logged when a camera's info cannot be read; that camera gets no entry and the
                // probe moves on to the next selector.
                Log.e(TAG, "Camera Face $camSelector is not supported");
            }
        }
    }


    @SuppressLint({"MissingPermission", "RestrictedApi"})
    private void initBindingPreview() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(mActivity);
        // Null means no camera was found; finish has been requested and nothing is bound.
        CameraCapability cameraCapability = getCameraSelector();
        if (cameraCapability == null) {
            return;
        }
        Quality quality = cameraCapability.qualities.get(0);
        QualitySelector qualitySelector = QualitySelector.from(quality);
        // Sets the preview's ConstraintLayout dimension ratio to the CameraUtils aspect string for
        // the chosen quality and for whether the screen is in portrait; null is returned in place
        // of Kotlin's Unit.
        ViewKt.updateLayoutParams(binding.previewView, new Function1<ViewGroup.LayoutParams, Unit>() {

            @Override
            public Unit invoke(ViewGroup.LayoutParams layoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                int orientation = mActivity.getResources().getConfiguration().orientation;
                constraintParams.dimensionRatio =
                        CameraUtils.getAspectRatioString(
                                quality,
                                orientation == Configuration.ORIENTATION_PORTRAIT
                        );
                binding.previewView.setLayoutParams(constraintParams);
                return null;
            }
        });
        // The preview's target aspect ratio comes from the same quality the recorder uses.
        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(CameraUtils.getAspectRatio(quality))
                .build();
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        Recorder recorder = new Recorder.Builder()
                .setQualitySelector(qualitySelector)
                .build();
        // videoCapture is assigned only here; startRecording reads its recorder output, so it
        // needs this binding to have run.
        videoCapture = VideoCapture.withOutput(recorder);
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            // Removes the probe bindings left by initCameraParams before binding the capture and
            // preview use cases to this activity's lifecycle.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraCapability.camSelector, videoCapture, preview);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        // Cleared first so submit cannot return the previous clip while a new one is being
        // recorded.
        outputFilePath = null;
        // 1. 创建带时间戳的文件名
        String name = "Recording-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA)
                .format(System.currentTimeMillis()) + ".mp4";
        // 2. 创建MediaStore内容值
        ContentValues contentValues = new ContentValues();
        // The timestamp in the name goes down to milliseconds, so two recordings started in the
        // same second still get different names.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // 3. 构建MediaStoreOutputOptions
        MediaStoreOutputOptions outputOptions = new MediaStoreOutputOptions.Builder(
                mActivity.getContentResolver(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .setContentValues(contentValues)
                .build();
        // 4. 检查录音权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the audio permission this returns quietly: no recording starts and
            // recordingState stays as it was, so the next press tries again.
            return;
        }
        // 5. 开始录制
        PendingRecording pendingRecording = videoCapture.getOutput().prepareRecording(mActivity, outputOptions).withAudioEnabled();
        // Events are delivered through the main executor, so the view updates in the consumer run
        // on the main thread.
        currentRecording = pendingRecording.start(
                ContextCompat.getMainExecutor(mActivity),
                new Consumer<VideoRecordEvent>() {
                    @Override
                    public void accept(VideoRecordEvent videoRecordEvent) {
                        // 保存变更的事件
                        if (!(videoRecordEvent instanceof VideoRecordEvent.Status)) {
                            // Status events only report progress; skipping them keeps
                            // recordingState at the last state-changing event, for example Start,
                            // until Finalize replaces it.
                            recordingState = videoRecordEvent;
                        }
                        // 根据录制状态更新录制按钮的UI
                        updateUI(recordingState);
                        // Recorded nanoseconds are truncated to whole seconds, so 14.9 seconds
                        // shows as 14 on the progress bar.
                        long videoTime = TimeUnit.NANOSECONDS.toSeconds(videoRecordEvent.getRecordingStats().getRecordedDurationNanos());
                        binding.numProgress.setProgress((int) videoTime);
                        // Reaching 15 seconds stops the recording; the Finalize event that follows
                        // goes through this same consumer.
                        if (videoTime >= VIDEO_MAX_TIME && currentRecording != null) {
                            currentRecording.stop();
                        }
                        // 录制结束，处理保存的视频
                        if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
                            // 视频存储在uri中
                            Uri videoUri = ((VideoRecordEvent.Finalize) videoRecordEvent).getOutputResults().getOutputUri();
                            // Converts the MediaStore content URI to a File; a null result leaves
                            // outputFilePath null, so submit does nothing.
                            File output = UriUtils.uri2File(videoUri);
                            // Uses the truncated seconds from the Finalize event's stats: 3.9
                            // seconds becomes 3 and is rejected with a toast and a reset, while
                            // 4.0 seconds is kept.
                            if (videoTime <= 3) {
                                ToastUtils.showShort("视频内容不足3秒");
                                resetUI();
                            } else {
                                if (output != null) {
                                    // The FINALIZED UI set by updateUI above is already visible,
                                    // so submit can now return this path.
                                    outputFilePath = output.getPath();
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Used by the close button and for rejected short clips; it stops any recording still running
     * before clearing the shared state.
     */
    private void resetUI() {
        outputFilePath = null;
        if (currentRecording != null) {
            currentRecording.stop();
        }
        currentRecording = null;
        recordingState = null;
        binding.numProgress.setProgress(0);
        showUI(UiState.IDLE);
    }

    /**
     * Maps an event type to a UI state; events of other types leave the current UI unchanged.
     */
    private void updateUI(VideoRecordEvent event) {
        if (event instanceof VideoRecordEvent.Status) {
            showUI(UiState.IDLE);
        } else if (event instanceof VideoRecordEvent.Start) {
            // 开始录制时显示录制的UI
            showUI(UiState.RECORDING);
        } else if (event instanceof VideoRecordEvent.Finalize) {
            // 录制停止后，显示此UI
            showUI(UiState.FINALIZED);
        }
    }


    enum UiState {
        IDLE,       // Not recording, close and submit buttons hidden.
        RECORDING,  // Camera is recording, record button shows stop.
        FINALIZED,  // Recording just completed, close and submit buttons shown.
        RECOVERY    // Not used.
    }


    /**
     * UI状态
     *
     * @param uiState 当前状态
     */
    private void showUI(UiState uiState) {
        // RECORDING only swaps the record icon and leaves the close and submit buttons as they
        // were; IDLE hides them and FINALIZED shows them.
        switch (uiState) {
            case IDLE:
                binding.ivClose.setVisibility(View.GONE);
                binding.ivSubmit.setVisibility(View.GONE);
                binding.ivRecord.setBackgroundResource(R.drawable.ic_video_record);
                break;
            case RECORDING:
                binding.ivRecord.setBackgroundResource(R.drawable.ic_video_record_stop);
                break;
            case FINALIZED:
                binding.ivRecord.setBackgroundResource(R.drawable.ic_video_record);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.ivSubmit.setVisibility(View.VISIBLE);
                break;
            case RECOVERY:
                break;
        }
    }


    /**
     * Pairs one camera selector with its filtered quality list, one instance for each camera found
     * by initCameraParams.
     */
    private class CameraCapability {
        private CameraSelector camSelector;
        private List<Quality> qualities;

        public CameraCapability(CameraSelector camSelector, List<Quality> qualities) {
            this.camSelector = camSelector;
            this.qualities = qualities;
        }

        public CameraSelector getCamSelector() {
            return camSelector;
        }

        public void setCamSelector(CameraSelector camSelector) {
            this.camSelector = camSelector;
        }

        public List<Quality> getQualities() {
            return qualities;
        }

        public void setQualities(List<Quality> qualities) {
            this.qualities = qualities;
        }
    }

    /**
     * Callers use the first entry. With an empty list, finish() is requested and null is returned.
     */
    private CameraCapability getCameraSelector() {
        if (cameraCapabilities.size() == 0) {
            Log.i(TAG, "Error: This device does not have any camera, bailing out");
            mActivity.finish();
            return null;
        }
        return cameraCapabilities.get(0);
    }
}
