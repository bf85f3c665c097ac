package com.velverex.app_base.bean;

/**
 * A dictionary entry (key, shown value), ordered by key.
 */
public class DictBean implements Comparable<DictBean> {
    private String dictKey;
    private String dictValue;

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    /**
     * By key, numerically when both keys are numbers ("2" before "10").
     */
    @Override
    public int compareTo(DictBean o) {
        try {
            return Long.compare(Long.parseLong(dictKey), Long.parseLong(o.dictKey));
        } catch (NumberFormatException e) {
            return String.valueOf(dictKey).compareTo(String.valueOf(o.dictKey));
        }
    }
}
