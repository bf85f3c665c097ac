/*
 * Wraps a single process-wide ThreadPoolExecutor behind a lazily created singleton, so every
 * execute call lands in the same pool.
 */
package com.priverel.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * CustomThreadPool
 * 自定义线程池
 *
 */
public class CustomThreadPool {
    /**
     * Sizes the pool from the CPU count. For example, 4 processors give 4 core threads and up to 8
     * threads in total.
     */
    int coreNum = Runtime.getRuntime().availableProcessors();
    private ThreadPoolExecutor threadPool;
    /**
     * volatile lets getInstance's unlocked first check see a fully constructed pool.
     */
    private static volatile CustomThreadPool mCustomThreadPool;
    public CustomThreadPool()   {
        //核心线程数，最大线程数，空闲线程存活时间，时间单位，超过核心线程后使用的队列容量，线程工厂（用于给线程命名）
        threadPool = new ThreadPoolExecutor(coreNum, coreNum*2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(1024),new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Every worker thread gets the same name.
                return new Thread(r, "CustomThreadPool");
            }
        });
    }

    public static CustomThreadPool getInstance(){
        if(mCustomThreadPool ==null){
            synchronized (CustomThreadPool.class){
                if (mCustomThreadPool ==null){
                    mCustomThreadPool =new CustomThreadPool();
                }
            }
        }
        return mCustomThreadPool;
    }

    public  void execute(Runnable runnable){
        threadPool.execute(runnable);
    }
}
