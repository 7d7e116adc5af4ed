/*
 * Holds a comment or reply as strings. The likeSum and childNum getters turn a missing value into
 * "0". getList creates an empty list on its first call and keeps it, so callers can read or add
 * replies without a null check.
 */
package com.example.bluelive.ui.comment.bean;

import com.example.bluelive.ui.video.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment (pid "0") or a reply. create_time in epoch seconds; likeSum and childNum are counts as
 * text; isLike "0"/"1" for the viewer; list = the replies loaded so far.
 */
public class CommentList {
    private String id;
    private String video_id;
    private String member_id;
    private String pid;
    private String content;
    private String create_time;
    private String likeSum;
    private String isLike;
    private String childNum;
    private List<CommentList> list;
    private UserInfo userInfo;

    public String getId() { return id; }
    public String getVideo_id() { return video_id; }
    public String getMember_id() { return member_id; }
    public String getPid() { return pid; }
    public String getContent() { return content; }
    public String getCreate_time() { return create_time; }
    /**
     * A null count reads as "0", so callers can show or parse it directly.
     */
    public String getLikeSum() { return likeSum == null ? "0" : likeSum; }
    public void setLikeSum(String likeSum) { this.likeSum = likeSum; }
    public String isLike() { return isLike; }
    public void setLike(String isLike) { this.isLike = isLike; }
    public String getChildNum() { return childNum == null ? "0" : childNum; }
    public List<CommentList> getList() {
        // The created list is stored, so later calls return the same instance, and changes made
        // through it stay on this comment.
        if (list == null) list = new ArrayList<>();
        return list;
    }
    public void setList(List<CommentList> list) { this.list = list; }
    public UserInfo getUserInfo() { return userInfo; }
}
