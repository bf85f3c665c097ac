package com.velverex.app_base.bean;

/**
 * A dictionary entry (key, shown value).
 */
public class DictBean {
    private String dictKey;
    private String dictValue;

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }
}
