/*
 * Holds a post as received from the server and exposes only getters. Because the fields are filled
 * from JSON by name, renaming a field breaks the mapping. TiktokBean receives these fields, with
 * likeSum becoming likeNum.
 */
package com.example.bluelive.ui.video.bean;

/**
 * One post as the video APIs send it (field names = JSON keys). type: 0 photo, 1 video.
 */
public class VideoEntity {
    private String pic;
    private String title;
    private Integer attribute;
    private String video;
    private String video_id;
    private String info;
    private String member_id;
    private String create_time;
    private UserInfo userInfo;
    private String isAttention;
    private String isLike;
    private String isCollect;
    private String likeSum;
    private String collectSum;
    private String commentNum;
    private String forwardNum;
    private Integer video_type;
    private String video_ad_field1;
    private String video_ad_field2;
    private Integer type;
    /**
     * Boxed, so an absent distance stays null.
     */
    private Double distance;

    /**
     * A missing pic is returned as "", so image loaders get a non-null string. Every other getter
     * passes null through unchanged.
     */
    public String getPic() { return pic == null ? "" : pic; }
    public String getTitle() { return title; }
    public Integer getAttribute() { return attribute; }
    public String getVideo() { return video; }
    public String getVideo_id() { return video_id; }
    public String getInfo() { return info; }
    public String getMember_id() { return member_id; }
    public String getCreate_time() { return create_time; }
    public UserInfo getUserInfo() { return userInfo; }
    /**
     * isAttention, isLike and isCollect return the raw "0" or "1" string, not a boolean.
     */
    public String isAttention() { return isAttention; }
    public String isLike() { return isLike; }
    public String isCollect() { return isCollect; }
    public String getLikeSum() { return likeSum; }
    public String getCollectSum() { return collectSum; }
    public String getCommentNum() { return commentNum; }
    public String getForwardNum() { return forwardNum; }
    public Integer getVideo_type() { return video_type; }
    public String getVideo_ad_field1() { return video_ad_field1; }
    public String getVideo_ad_field2() { return video_ad_field2; }
    public Integer getType() { return type; }
    public Double getDistance() { return distance; }
}
