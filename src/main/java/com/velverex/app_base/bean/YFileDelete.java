/*
 * Pairs a type string with a Long array of tableIds, stored without copying.
 */
package com.velverex.app_base.bean;

public class YFileDelete {
    public String type;
    public Long[] tableIds;

    public YFileDelete(String type, Long[] tableIds) {
        this.type = type;
        this.tableIds = tableIds;
    }
}
