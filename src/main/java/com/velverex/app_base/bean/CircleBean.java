/*
 * Holds one circle post, read through getters, with three nested lists for files, likes and
 * comments; only inputGone can change once the bean is filled, and it starts true, so the comment
 * input row stays hidden until it is set false.
 */
package com.velverex.app_base.bean;

import java.util.List;

/**
 * A post of the circle ("圈子") with its files, likes and comments. inputGone hides the comment input
 * row of the post.
 */
public class CircleBean {
    private String id;
    private String userId;
    private String username;
    private String userPic;
    private String content;
    private String address;
    private String createTime;
    /**
     * None of the three lists has a default, so any of them may be null rather than empty; check
     * before iterating.
     */
    private List<FileListBean> fileList;
    private List<LikeItem> likeList;
    private List<CommendItem> commentVos;
    private boolean inputGone = true;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public List<LikeItem> getLikeList() {
        return likeList;
    }

    public List<CommendItem> getCommentVos() {
        return commentVos;
    }

    public boolean isInputGone() {
        return inputGone;
    }

    /**
     * Flips the comment row for this one post; no other field changes with it.
     */
    public void setInputGone(boolean inputGone) {
        this.inputGone = inputGone;
    }

    /**
     * A like carries only the name of the user who gave it.
     */
    public static class LikeItem {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    /**
     * A comment of post mainId; a reply names the user it answers.
     */
    public static class CommendItem {
        private String id;
        private String mainId;
        private String commentUserId;
        private String commentUserName;
        private String replyUserId;
        private String replyUserName;
        private String content;

        public String getId() {
            return id;
        }

        public String getMainId() {
            return mainId;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getContent() {
            return content;
        }
    }
}
