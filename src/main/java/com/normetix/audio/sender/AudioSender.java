/*
 * Queues copies of PCM chunks and drains them on its own thread, removing one queued chunk about
 * every 10 ms until stopSending clears the flag.
 */
package com.normetix.audio.sender;

import com.normetix.audio.receiver.AudioEntity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AudioSender implements Runnable {

 
	String LOG = "AudioSender ";

	private List<AudioEntity> dataList;
	
	private volatile boolean isSendering = false;
	
	public AudioSender() {
		// Synchronized so addData callers and the draining thread can share the queue.
		dataList = Collections.synchronizedList(new LinkedList<AudioEntity>());
	}
	
	public void addData(short[] rawData, int realSize) {
		AudioEntity entity = new AudioEntity();
		entity.setSize(realSize);
		// Copies only the first realSize shorts, so the caller may reuse rawData afterwards.
		short[] data = new short[realSize];
		System.arraycopy(rawData, 0, data, 0, realSize);
		entity.setRealData(data);
		dataList.add(entity);
	}
	
	public void startSending() {
		Thread t = new Thread(this);
		t.start();
	}
	
	public void stopSending() {
		isSendering = false;
	}
	
	@Override
	public void run() {
		
		// The flag is raised here, on the new thread, not in startSending.
		isSendering = true;
		
		System.out.println(LOG + "start....");
		 
		while(isSendering) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			if(dataList.size() > 0) {
				AudioEntity encodeEntity = dataList.remove(0);
			}
		}
		System.out.println(LOG + "stop!!!!");
	}
}
