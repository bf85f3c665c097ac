/*
 * Routes decoded PCM frames to one AudioPlayer per call id and keeps each call's id, sub id,
 * status and player in the static audioplayerEntities list. startDecoding registers a call and
 * builds its player once. addData queues a frame and hands it straight to the player whose call id
 * and sub id both match, and the run loop drains anything still queued, matching by call id alone.
 * When a player stops with status 1 it is rebuilt; with status 0 its entry is removed. isDecoding
 * is cleared when the last entry goes or all decoding stops, and that ends run.
 */
package com.normetix.audio.receiver;

import android.util.Log;

import com.priverel.utils.LogUtils;
import com.normetix.message.AudioProc;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioDecoder implements Runnable {
    String TAG = "AudioDecoder";
    private static AudioDecoder decoder;//解码单例
    /**
     * Status 1 marks a live call whose player is rebuilt when it stops; status 0 marks one being
     * torn down.
     */
    public static List<AudioplayerEntity> audioplayerEntities = Collections.synchronizedList(new LinkedList<AudioplayerEntity>());//保存callid和对应的播放器
    private Lock lock = new ReentrantLock(); //可重入锁
    /**
     * Number of blank frames loaded into each new player; it is 0 until setBlankCount is called.
     */
    private int cacheBlankCount = 0;//缓存空白数据数量
    private int audioBufferTimeCeil = 640;//最大长度
    private boolean isDecoding = false;//是否处于解码状态
    private List<AudioEntity> dataList = null;//数据容器 AudioEntity

    public static AudioDecoder getInstance() {
        if (decoder == null) {
            decoder = new AudioDecoder();
        }

        return decoder;
    }

    private AudioDecoder() {
        super();
        dataList = Collections.synchronizedList(new LinkedList<AudioEntity>()); //线程同步列表

    }

    public void setBlankCount(int blanktime) {
        if (blanktime ==0){
            blanktime =160;
        }
        // A value of 0 falls back to 160, and values above audioBufferTimeCeil are capped before
        // the integer division by 25: 0 gives 160 and then 6, 1000 gives 640 and then 25, and 60
        // gives 2. Only players created afterwards get the new count.
        this.cacheBlankCount = (blanktime > audioBufferTimeCeil ? audioBufferTimeCeil : blanktime) / 25;
    }

    /**
     * 添加解码后的实体数据进入容器
     */
    public void addData(short[] data, int length, int callid,int subId) {

        AudioEntity adata = new AudioEntity();
        adata.setSize(length);
        adata.setSubId(subId);
        short[] tempData = new short[length];
        // Copies the first length samples so the caller can reuse its buffer; a length greater
        // than data.length makes arraycopy throw.
        System.arraycopy(data, 0, tempData, 0, length);
        adata.setRealData(tempData);
        adata.setCallID(callid);
        dataList.add(adata);
        // Dispatches at once, taking the head of the queue, which is not this frame if older
        // entries are still pending.
        addDataToPlayer();

    }

    /**
     * 交给callid和subId对应的播放器
     */
    private void addDataToPlayer() {

        // Throws IndexOutOfBoundsException if another thread has already emptied the list; a frame
        // with no entry matching both call id and sub id is dropped.
        AudioEntity encodedData = dataList.remove(0);
        for (int i = 0; i < audioplayerEntities.size(); i++) {
            if (encodedData.getCallID() == audioplayerEntities.get(i).getCallId() && encodedData.getSubId()== audioplayerEntities.get(i).getSubId()) {
                AudioPlayer multiPlayer = audioplayerEntities.get(i).getAudioPlayer();
                LogUtils.d("run:  player " + multiPlayer + " callid =" + encodedData.getCallID());
                multiPlayer.addData(encodedData);
                break;
            }
        }
    }

    /**
     * 开始解码，为callid准备播放器
     */
    public void startDecoding(int callid,int subId) {
        // The lock serialises only startDecoding calls; other methods touch the same lists without
        // it.
        lock.lock();    //锁定    互斥
        try {
            Log.e("audiodecord", "isDecoding" + isDecoding);
            //先判断这个callid对应的播放器是否已存在
            boolean isExistCallid = false;
            for (int i = 0; i < audioplayerEntities.size(); i++) {
                // An existing entry for the call id is reused: its sub id is replaced and its
                // status set back to 1, so a player that is stopping gets rebuilt instead of
                // removed.
                if (audioplayerEntities.get(i).getCallId() == callid) {
                    audioplayerEntities.get(i).setSubId(subId);
                    audioplayerEntities.get(i).setStatus(1);
                    isExistCallid = true;
                    break;
                }
            }
            //不存在才创建播放器，避免重复创建
            if (!isExistCallid) {
                Log.e("audiodecord", "create");
                AudioplayerEntity audioplayerEntity = new AudioplayerEntity();
                audioplayerEntity.setCallId(callid);
                audioplayerEntity.setSubId(subId);
                initAudioPlayer(audioplayerEntity, callid);
                audioplayerEntities.add(audioplayerEntity);
            }
            // Registration above runs either way; only the first start after decoding has stopped
            // sets isDecoding.
            if (isDecoding) { //已处于解码状态直接return
                return;
            }
            //标记为解码状态
            isDecoding = true;
            if (dataList.size() > 0) {
                Log.e("audiodecord", "maybe thread is not stop   dataList.size()" + dataList.size());
            }
        } catch (Exception e) {
            Log.e(TAG, "startDecoding failed for callid " + callid, e);
        } finally {
            lock.unlock();    //解锁
        }

    }

    /**
     * 初始化Audio播放器
     *
     * @param audioplayerEntity
     */
    private void initAudioPlayer(final AudioplayerEntity audioplayerEntity, final int callId) {
        AudioPlayer audioPlayer = AudioPlayer.createAudioPlayer();
        audioPlayer.setCallId(callId);
        // Loads cacheBlankCount blank frames before playback starts.
        audioPlayer.addBlankData(cacheBlankCount);
        audioplayerEntity.setAudioPlayer(audioPlayer);
        audioplayerEntity.setStatus(1);
        audioPlayer.startPlaying();
        // Sent each time a player is built, including rebuilds from the stop listener.
        AudioProc.getData(4, callId);
        //如果停止后仍处于播放状态，重新播放
        audioPlayer.setOnStopListener(new AudioPlayer.OnStopListener() {
            @Override
            public void onStop() {
                // The sub id is reset to 0 on every stop, so after a rebuild only frames with sub
                // id 0 match until startDecoding sets the sub id again.
                audioplayerEntity.setSubId(0);
                if (audioplayerEntity.getStatus() == 1) {
                    // Recursion gives the same entry a fresh player, and the entry keeps its place
                    // in the list.
                    initAudioPlayer(audioplayerEntity, callId);
                }else {
                    // Removing the last entry clears isDecoding, which lets run exit.
                    audioplayerEntities.remove(audioplayerEntity);
                    if (audioplayerEntities.size() == 0) {
                        isDecoding = false;
                    }
                }

            }
        });

    }

    /**
     * 将容器中的数据分发给对应callid的播放器
     */
    @Override
    public void run() {
        // Keeps polling while decoding is on and then drains what is left; the loop spins without
        // waiting when the queue is empty.
        while (isDecoding || dataList.size() > 0) {
            while (dataList.size() > 0) {
                try {
                    // Synchronises on this decoder, which no other method here does; matching here
                    // is by call id only, unlike addDataToPlayer.
                    synchronized (this) {
                        LogUtils.d("run: audioplayerEntities.size()=" + audioplayerEntities.size());
                        AudioEntity encodedData = dataList.remove(0);
                        for (int i = 0; i < audioplayerEntities.size(); i++) {
                            if (encodedData.getCallID() == audioplayerEntities.get(i).getCallId()) {
                                AudioPlayer multiPlayer = audioplayerEntities.get(i).getAudioPlayer();
                                LogUtils.d("run:  player " + multiPlayer + " callid =" + encodedData.getCallID());
                                multiPlayer.addData(encodedData);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches a remove on a list that was emptied between the size check and
                    // remove(0).
                    Log.e(TAG, "dataList error , maybe index out of size");
                }
            }

        }
        Log.e(TAG, "audiodecoder runnable stop" + dataList.size());
        // Drops all player entries without calling stopPlaying on them.
        audioplayerEntities.clear();

    }

    /**
     * 停止某个通话播放流
     *
     * @param exitCallid
     */
    public void stopDecoding(int exitCallid) {
        // Only the first entry with this call id is stopped; its status of 0 makes the stop
        // listener remove the entry rather than rebuild it.
        for (int i = 0; i < audioplayerEntities.size(); i++) {
            LogUtils.d("stopDecoding: exisit callid=" + audioplayerEntities.get(i).getCallId());
            if (audioplayerEntities.get(i).getCallId() == exitCallid) {
                audioplayerEntities.get(i).setStatus(0);
                AudioPlayer audioPlayer = audioplayerEntities.get(i).getAudioPlayer();
                audioPlayer.stopPlaying();

                LogUtils.d("stopDecoding: remove playerThread" + exitCallid);
                break;
            }

        }
        Log.e(TAG, audioplayerEntities.size() + "   begin to stop decoding  dataList.size() " + dataList.size());

        // The stopped entry stays in the list until its listener removes it, so this returns while
        // that entry is present, and in that case isDecoding is cleared only by the listener.
        if (audioplayerEntities.size() > 0) {
            LogUtils.d("stopDecoding: audioplayerEntities.size" + audioplayerEntities.size());
            return;
        }
        isDecoding = false;
        LogUtils.d("stopDecoding: dataList.size()" + dataList.size());
    }
    public void stopAllDecoding(){
        // The iterator lets entries be removed during the loop; status is set to 0 before
        // stopPlaying so the stop listener does not rebuild the player.
        for (Iterator<AudioplayerEntity> iterator = audioplayerEntities.iterator();iterator.hasNext();){
            AudioplayerEntity entity = iterator.next();
            entity.setStatus(0);
            AudioPlayer audioPlayer = entity.getAudioPlayer();
            audioPlayer.stopPlaying();
            iterator.remove();
        }
        isDecoding = false;
    }
}
