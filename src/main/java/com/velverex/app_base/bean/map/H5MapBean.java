/*
 * Groups a title with two lists of SelectLocationBean points, line1 and line2, using plain getters
 * and setters.
 */
package com.velverex.app_base.bean.map;

import com.velverex.app_base.map.SelectLocationBean;

import java.util.List;

public class H5MapBean {
    private String title;

    /**
     * Both lists have no initial value, so getters return null until set, and readers must check
     * for it.
     */
    private List<SelectLocationBean> line1;

    private List<SelectLocationBean> line2;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SelectLocationBean> getLine1() {
        return line1;
    }

    public void setLine1(List<SelectLocationBean> line1) {
        this.line1 = line1;
    }

    public List<SelectLocationBean> getLine2() {
        return line2;
    }

    public void setLine2(List<SelectLocationBean> line2) {
        this.line2 = line2;
    }
}
