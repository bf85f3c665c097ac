/*
 * Describes one main-screen tab, with icons for its normal and selected states; name, select and
 * badgeStr can change after creation, while the other fields stay fixed.
 */
package com.velverex.app_base.bean;

/**
 * A main-screen tab from the app menu (/api/blade-app/appmenu/selectMyAppMenu/v2). type "2" opens
 * the H5 app appId at path.
 */
public class HomeTab {
    private String id;
    private String menuId;
    private String name;
    private String type;
    private String appId;
    private String iconNormal;
    private String iconSelect;
    private boolean select;
    private String path;
    private String badgeStr;

    /**
     * Leaves every field null and select false.
     */
    public HomeTab() {
    }

    /**
     * Sets everything but id and badgeStr, which stay null here; id has no setter, so a tab built
     * this way never has one.
     */
    public HomeTab(String menuId, String name, String type, String appId, String iconNormal, String iconSelect,
                   boolean select, String path) {
        this.menuId = menuId;
        this.name = name;
        this.type = type;
        this.appId = appId;
        this.iconNormal = iconNormal;
        this.iconSelect = iconSelect;
        this.select = select;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public String getIconSelect() {
        return iconSelect;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Selection decides whether iconNormal or iconSelect applies; the bean itself has no rule that
     * only one tab is selected.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public String getBadgeStr() {
        return badgeStr;
    }

    public void setBadgeStr(String badgeStr) {
        this.badgeStr = badgeStr;
    }
}
