package com.priverel.poc.bean;

/**
 * Traffic of one app since boot, in KB.
 */
public class FlowInfo {
    private long upKb;
    private long downKb;

    public long getUpKb() {
        return upKb;
    }

    public void setUpKb(long upKb) {
        this.upKb = upKb;
    }

    public long getDownKb() {
        return downKb;
    }

    public void setDownKb(long downKb) {
        this.downKb = downKb;
    }
}
