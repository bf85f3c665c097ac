/*
 * Mutable item pairing a ringingName with an int ringingResource and an isSelect flag, filled by
 * the three-argument constructor or by setters.
 */
package com.velverex.app_base.bean;

public class RingingBean {
    private String ringingName;
    private int ringingResource;
    private boolean isSelect;

    /**
     * Leaves ringingName null, ringingResource 0 and isSelect false.
     */
    public RingingBean() {
    }

    public RingingBean(String ringingName, int ringingResource, boolean isSelect) {
        this.ringingName = ringingName;
        this.ringingResource = ringingResource;
        this.isSelect = isSelect;
    }

    public String getRingingName() {
        return ringingName;
    }

    public void setRingingName(String ringingName) {
        this.ringingName = ringingName;
    }

    public int getRingingResource() {
        return ringingResource;
    }

    public void setRingingResource(int ringingResource) {
        this.ringingResource = ringingResource;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter for isSelect is named setSelect, while the getter keeps the name isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
