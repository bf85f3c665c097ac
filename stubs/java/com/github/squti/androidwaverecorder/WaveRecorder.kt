// Stands in for Android-Wave-Recorder's WaveRecorder: records 16 kHz mono 16-bit PCM with AudioRecord into a WAV file.
package com.github.squti.androidwaverecorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * A thread reads the microphone into filePath, writing 44 zero bytes first and the real WAV header
 * only after stopRecording ends its loop; the format here is fixed at 16 kHz mono 16-bit.
 */
class WaveRecorder(private val filePath: String) {
    /** Called on the main thread with the loudest sample of each buffer read. */
    var onAmplitudeListener: ((Int) -> Unit)? = null

    @Volatile
    private var recording = false
    private var thread: Thread? = null
    private val main = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    fun startRecording() {
        if (recording) return
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(SAMPLE_RATE / 10 * 2)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        recording = true
        audioRecord.startRecording()
        thread = Thread {
            RandomAccessFile(filePath, "rw").use { file ->
                file.setLength(0)
                file.write(ByteArray(44))
                val buffer = ShortArray(bufferSize / 2)
                val bytes = ByteBuffer.allocate(bufferSize).order(ByteOrder.LITTLE_ENDIAN)
                var dataSize = 0L
                while (recording) {
                    val n = audioRecord.read(buffer, 0, buffer.size)
                    if (n < 0) break
                    bytes.clear()
                    var max = 0
                    for (i in 0 until n) {
                        bytes.putShort(buffer[i])
                        max = maxOf(max, abs(buffer[i].toInt()))
                    }
                    file.write(bytes.array(), 0, n * 2)
                    dataSize += n * 2
                    onAmplitudeListener?.let { listener -> main.post { listener(max) } }
                }
                audioRecord.stop()
                audioRecord.release()
                file.seek(0)
                file.write(wavHeader(dataSize))
            }
        }.apply { start() }
    }

    fun stopRecording() {
        if (!recording) return
        recording = false
        // Blocks the caller until the thread has written the header, so the file is complete when
        // this returns.
        thread?.join()
        thread = null
    }

    private fun wavHeader(dataSize: Long): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt((36 + dataSize).toInt()); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(SAMPLE_RATE); putInt(SAMPLE_RATE * 2)
        putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize.toInt())
    }.array()

    private companion object {
        const val SAMPLE_RATE = 16000
    }
}
