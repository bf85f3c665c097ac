/*
 * Records press-and-hold voice clips to WAV files. record installs a touch listener on a view.
 * Pressing starts a WaveRecorder and shows a centred dialog with a mic icon; releasing stops it
 * and reports the file and its length; a cancelled gesture stops it and deletes the file. The
 * recorder, dialog, icon view, file path and start time are singleton fields that each press
 * replaces, so they describe only the latest recording. While recording, the amplitude listener
 * swaps the icon among six drawables by volume.
 */
package com.velverex.app_base.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.velverex.app_base.R
import com.github.squti.androidwaverecorder.WaveRecorder

object RecordManager {

    /**
     * Properties initialise in declaration order, so ROOT_DIR is first set to null and then filled
     * in by the let block below; moving it after RECORD_ROOT_PATH would reset it to null.
     */
    private var ROOT_DIR: String? = null //  根目录
    var RECORD_ROOT_PATH = PathUtils.getExternalStoragePath().let {
        ROOT_DIR = "$it/Velverex"
        "$ROOT_DIR/Record" //  录音目录
    }

    /**
     * In milliseconds. A release sooner than this after the press deletes the file and skips
     * onRecordFinish.
     */
    private const val MIN_INTERVAL_TIME = 1000
    /**
     * The timestamp is taken again when each recording starts, so each recording writes to, and
     * is deleted from, its own path.
     */
    private var recordFilePath = "$RECORD_ROOT_PATH/${System.currentTimeMillis()}.wav"
    private var recordIndicator: Dialog? = null
    private var waveRecorder: WaveRecorder? = null
    private var startTime: Long = 0

    /**
     * Six icons, indexed 0..5 by the amplitude buckets in initRecordDialog.
     */
    internal val res =
        intArrayOf(
            R.drawable.mic_1,
            R.drawable.mic_2,
            R.drawable.mic_3,
            R.drawable.mic_4,
            R.drawable.mic_5,
            R.drawable.mic_6
        )
    /**
     * Shared by the dialog and the amplitude listener; each press replaces it with a new view.
     */
    internal var imageView: ImageView? = null

    fun record(target: View, callback: RecordCallback) {
        val context = target.context
        // Returning true consumes every event, so the view keeps receiving the gesture through
        // ACTION_UP or ACTION_CANCEL. Other actions, such as MOVE, are consumed with no effect.
        target.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    callback.onRecordStart()
                    // onRecordStart runs before the file and the recorder exist.
                    initRecordDialog(context)
                }
                MotionEvent.ACTION_UP -> {
                    finishRecord(callback)
                }
                MotionEvent.ACTION_CANCEL -> {
                    cancelRecord()
                }
            }
            true
        }
    }

    interface RecordCallback {
        fun onRecordStart()

        fun onRecordFinish(voicePath: String, voiceTime: Int)
    }

    private fun initRecordDialog(context: Context) {
        recordFilePath = "$RECORD_ROOT_PATH/${System.currentTimeMillis()}.wav"
        FileUtils.createOrExistsFile(recordFilePath)
        // The when below takes the first matching range, so a boundary value falls to the lower
        // bucket: 1000 gives icon 0 and 5000 gives icon 1. Anything above 20000, or negative,
        // gives icon 5.
        waveRecorder = WaveRecorder(recordFilePath)
        // 根据音量大小切换麦克风图标
        waveRecorder?.onAmplitudeListener = {
            val num = when (it) {
                in 0..1000 -> 0
                in 1000..5000 -> 1
                in 5000..10000 -> 2
                in 10000..15000 -> 3
                in 15000..20000 -> 4
                else -> 5
            }
            imageView?.setImageResource(res[num])
        }
        // Taken before the dialog is built and shown, so the measured length includes that setup.
        startTime = System.currentTimeMillis()
        // The listener above reads the imageView field, so it updates this new view once recording
        // starts.
        imageView = ImageView(context).apply {
            setImageResource(R.drawable.mic_2)
        }
        recordIndicator = Dialog(context, R.style.like_toast_dialog_style).apply {
            setContentView(
                imageView!!,
                WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Stops the recorder whenever the dialog closes, however it is dismissed.
            setOnDismissListener {
                waveRecorder?.stopRecording()
            }
            window!!.attributes.gravity = Gravity.CENTER
            show()
        }
        // Recording starts only after the dialog is shown.
        waveRecorder?.startRecording()
    }

    private fun finishRecord(callback: RecordCallback) {
        waveRecorder?.stopRecording()
        recordIndicator?.dismiss()
        // Length runs from press to release, not from the WAV data.
        val intervalTime = System.currentTimeMillis() - startTime
        if (intervalTime < MIN_INTERVAL_TIME) {
            FileUtils.delete(recordFilePath)
            return
        }
        // Whole seconds, truncated: 2600 ms gives 2, and 1000 to 1999 ms gives 1.
        val time = (intervalTime / 1000).toInt()
        callback.onRecordFinish(recordFilePath, time)
    }

    /**
     * 取消
     */
    private fun cancelRecord() {
        waveRecorder?.stopRecording()
        recordIndicator?.dismiss()
        // Cancel deletes the file whatever its length and never calls the callback.
        FileUtils.delete(recordFilePath)
    }
}
