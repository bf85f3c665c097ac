package com.calvolia.common.bean;

/** One slice of a large file to upload: slice index (from 1) of partCount, with the file's name and upload time. */
public class SplitFileBean {
    private final int partCount;
    private final int index;
    private final long time;
    private final String fileName;
    private final byte[] data;

    public SplitFileBean(int partCount, int index, long time, String fileName, byte[] data) {
        this.partCount = partCount;
        this.index = index;
        this.time = time;
        this.fileName = fileName;
        this.data = data;
    }

    public int getPartCount() {
        return partCount;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }
}
