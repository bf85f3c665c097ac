package com.velverex.app_base.bean.map;

/**
 * A user sharing the location; status "1" while sharing.
 */
public class SharerBean {
    private String userPic;
    private String status;

    public String getUserPic() {
        return userPic;
    }

    public String getStatus() {
        return status;
    }
}
