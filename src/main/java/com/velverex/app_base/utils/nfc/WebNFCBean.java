package com.velverex.app_base.utils.nfc;

/**
 * One NDEF record read from a tag, as handed to H5 pages: record type, decoded content, tag id
 * (hex) and read time.
 */
public class WebNFCBean {
    private String payloadType;
    private String dataContent;
    private String tagId;
    private String time;

    public WebNFCBean(String payloadType, String dataContent, String tagId, String time) {
        this.payloadType = payloadType;
        this.dataContent = dataContent;
        this.tagId = tagId;
        this.time = time;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public String getDataContent() {
        return dataContent;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTime() {
        return time;
    }
}
