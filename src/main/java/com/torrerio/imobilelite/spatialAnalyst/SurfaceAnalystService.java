/*
 * Runs surface analysis requests against a REST service on a pool of worker threads. process hands
 * the parameters to a DoSurfaceAnalystTask, and its run calls doSurfaceAnalyst. That method builds
 * a dataset or geometry URL, posts a JSON body, parses the reply into lastResult and reports the
 * outcome to the listener on the worker thread. The listener keeps the task's Future so a caller
 * can block on it. lastResult is shared by every task, so it holds whichever reply was written
 * last.
 */
package com.torrerio.imobilelite.spatialAnalyst;

import android.util.Log;

import com.torrerio.imobilelite.commons.Credential;
import com.torrerio.imobilelite.commons.EventStatus;
import com.torrerio.imobilelite.commons.utils.ServicesUtil;
import com.torrerio.imobilelite.maps.Util;
import com.torrerio.imobilelite.resources.SpatialAnalystCommon;
import com.torrerio.services.rest.encoders.JsonEncoder;
import com.torrerio.services.rest.util.JsonConverter;
import com.torrerio.services.util.ResourceManager;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.restlet.data.MediaType;

public class SurfaceAnalystService {

	private String baseUrl;
    /**
     * At most five analyses run at once; further submissions wait in the pool's queue.
     */
    private ExecutorService executors = Executors.newFixedThreadPool(5);
	/**
	 * Passed unchanged to Util.post on every request; stays -1 until setTimeout is called.
	 */
	private int timeout = -1;
	/**
	 * Starts as an empty result, so a failure before any successful reply still hands the listener
	 * this object rather than null.
	 */
	private SurfaceAnalystResult lastResult;

	private static ResourceManager resource = new ResourceManager(
			"com.torrerio.imobilelite.SpatialAnalystCommon");
	private static final String LOG_TAG = SurfaceAnalystService.class.getName();

	public SurfaceAnalystService(String url) {
		this.baseUrl = ServicesUtil.getFormatUrl(url);
		lastResult = new SurfaceAnalystResult();
	}

	public void process(SurfaceAnalystParameters params, SurfaceAnalystEventListener listener) {
		// Returns without calling the listener or setting a future, so waitUntilProcessed on that
		// listener returns at once.
		if (StringUtils.isEmpty(this.baseUrl) || params == null) {
			return;
		}
		Future<?> future = executors.submit(
                new DoSurfaceAnalystTask(params, listener));
        // The listener must be non-null; the future is stored only after submission, so
        // waitUntilProcessed blocks only once process has returned.
        listener.setProcessFuture(future);
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 表面分析异步处理
	 */
	abstract public static class SurfaceAnalystEventListener {

		private Future<?> future;
        private AtomicBoolean processed = new AtomicBoolean(false);

		public abstract void onSurfaceAnalystStatusChanged(Object result, EventStatus status);

		 private boolean isProcessed() {
	            return processed.get();
	        }
	        
	        /**
	         * 设置表面分析任务返回的future
	         *
	         * @param future
	         */
	        protected void setProcessFuture(Future<?> future) {
	            this.future = future;
	        }
	        
	        /**
	         * 如果没有处理完成，则等待，直到处理完成
	         *
	         * @throws InterruptedException
	         * @throws ExecutionException
	         */
	        public void waitUntilProcessed() throws InterruptedException, ExecutionException {
	            if (this.future == null) {
	                return;
	            }
	            // Blocks until the task's run ends; the listener callback has already fired by
	            // then because it is called inside the task.
	            this.future.get();
	        }
	}

	private SurfaceAnalystResult doSurfaceAnalyst(SurfaceAnalystParameters params,SurfaceAnalystEventListener listener) throws IOException {
		// The method is serialized to JSON, lowercased and URL-encoded, then used as the last path
		// segment before ".json".
		String surfaceAnalystMethodStr = JsonConverter.toJson(params.surfaceAnalystMethod);
		surfaceAnalystMethodStr = URLEncoder.encode(surfaceAnalystMethodStr.toLowerCase(), "utf-8");
		List<NameValuePair> paramListuri = new ArrayList<NameValuePair>();
		// Asks the service for a synchronous reply that carries the result content in the response
		// body.
		paramListuri.add(new BasicNameValuePair("asynchronousReturn", "false"));
		paramListuri.add(new BasicNameValuePair("returnContent", "true"));
		// A globally set credential is sent as one extra query parameter under its own name.
		if (Credential.CREDENTIAL != null) {
			paramListuri.add(new BasicNameValuePair(Credential.CREDENTIAL.name, Credential.CREDENTIAL.value));
		}
		String url = null;
		HashMap<String, Object> surfaceEntity = new HashMap<String, Object>();
    	surfaceEntity.put("resolution", params.resolution);
    	surfaceEntity.put("resultSetting", params.resultSetting);
    	surfaceEntity.put("extractParameter", params.extractParameter);
		// For any parameter type other than these two subclasses, url stays null and only the
		// three shared fields go into the body.
		if (params instanceof DatasetSurfaceAnalystParameters) {
			DatasetSurfaceAnalystParameters datasetSurfaceAnalystParameters = (DatasetSurfaceAnalystParameters) params;
			String  datasetStr = String.valueOf(datasetSurfaceAnalystParameters.dataset);
			datasetStr = URLEncoder.encode(datasetStr, "utf-8");
			// For example, dataset "a b" gives baseUrl + "/datasets/a+b/" + method +
			// ".json?asynchronousReturn=false&returnContent=true".
			url = this.baseUrl + "/datasets/" + datasetStr + "/" + surfaceAnalystMethodStr + ".json?"
					+ URLEncodedUtils.format(paramListuri, "UTF-8");
	        surfaceEntity.put("filterQueryParameter", datasetSurfaceAnalystParameters.filterQueryParameter);
	        surfaceEntity.put("zValueFieldName", datasetSurfaceAnalystParameters.zValueFieldName);
		} else if (params instanceof GeometrySurfaceAnalystParameters){
			GeometrySurfaceAnalystParameters geometrySurfaceAnalystParameters = (GeometrySurfaceAnalystParameters) params;
			url = this.baseUrl + "/geometry/" + surfaceAnalystMethodStr + ".json?"
					+ URLEncodedUtils.format(paramListuri, "UTF-8");
			surfaceEntity.put("points", geometrySurfaceAnalystParameters.points);
			surfaceEntity.put("zValues", geometrySurfaceAnalystParameters.zValues);		
		}
		JsonEncoder encoder = new JsonEncoder();
        String surfaceText = encoder.toRepresentation(MediaType.APPLICATION_JSON, surfaceEntity).getText();
        try {
            String resultStr = Util.post(url, Util.newJsonUTF8StringEntity(surfaceText), timeout);
            // An empty reply leaves lastResult unchanged, so the listener gets the previous result
            // with PROCESS_COMPLETE.
            if (!StringUtils.isEmpty(resultStr)) {
            	JsonConverter jsConverer = new JsonConverter();
            	lastResult = jsConverer.to(resultStr,SurfaceAnalystResult.class);
            }
            listener.onSurfaceAnalystStatusChanged(lastResult, EventStatus.PROCESS_COMPLETE);
        } catch (Exception e) {
        	// Any exception, including one thrown by the listener's own completion callback, leads
        	// here, so the listener gets the previous result with PROCESS_FAILED.
        	listener.onSurfaceAnalystStatusChanged(lastResult, EventStatus.PROCESS_FAILED);
            Log.w(LOG_TAG, resource.getMessage(getClass().getSimpleName(),
                    new Serializable[] { SpatialAnalystCommon.SPATIALANALYST_EXCEPTION, e.getMessage() }));
        }
		return lastResult;
	}
	
	/**
	 * Inner, not static, so run can reach the enclosing service's doSurfaceAnalyst and its shared
	 * lastResult.
	 */
	class DoSurfaceAnalystTask implements Runnable {

        private SurfaceAnalystParameters params;
      	private SurfaceAnalystEventListener listener;

        DoSurfaceAnalystTask(SurfaceAnalystParameters params,SurfaceAnalystEventListener listener) {
            this.params = params;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The returned result is dropped; callers learn the outcome only through the listener.
            try {
            	SurfaceAnalystService.this.doSurfaceAnalyst(params,listener);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
	}
	
	/**
	 * With tasks running concurrently, this may be another request's reply rather than the
	 * caller's.
	 */
	public SurfaceAnalystResult getLastResult() {
		return this.lastResult;
	}
	
}
