package com.calvolia.common.utils;

/**
 * Snowflake ids: milliseconds since EPOCH (41 bits), worker (10 bits), sequence in the millisecond (12 bits).
 */
public class Snowflake {
    private static final long EPOCH = 1577836800000L; // 2020-01-01
    private static final long WORKER = (long) (Math.random() * 1024);
    private static long lastTime = -1L;
    private static long sequence = 0L;

    public static synchronized long nextSnowId() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        if (now > lastTime) {
            sequence = 0;
        } else if ((sequence = (sequence + 1) & 0xFFF) == 0) {
            now++; // 4096 ids in this millisecond: take the next one
        }
        lastTime = now;
        return ((now - EPOCH) << 22) | (WORKER << 12) | sequence;
    }

    public static String getSnowflakeId() {
        return String.valueOf(nextSnowId());
    }
}
