/*
 * Holds one post for list and detail screens and carries it between activities as a Parcelable, as
 * PersonnVideoActivity's "videoList" extra does. The 21-argument constructor fills every field.
 * The 17-argument one leaves video_type, both ad fields and distance null. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. The follow, like and collect
 * flags and the like, collect and comment counts have setters so screens can update a post in
 * place.
 */
package com.example.bluelive.ui.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post as the lists and the detail screens hold it (built from VideoEntity; likeNum = likeSum).
 * isAttention / isLike / isCollect are "0" or "1"; type 0 photo, 1 video.
 */
public class TiktokBean implements Parcelable {
    private String coverImgUrl;
    private String title;
    /**
     * Boxed so that a missing attribute stays null; setAttribute lets screens change it after
     * construction.
     */
    private Integer attribute;
    /**
     * May hold several URLs joined by commas; PersonnVideoActivity shows only the first.
     */
    private String videoDownloadUrl;
    private String video_id;
    private String info;
    private String member_id;
    private String create_time;
    private UserInfo userInfo;
    private String isAttention;
    private String isLike;
    private String isCollect;
    /**
     * Kept as a string, so code that changes the count must parse it and format it back before
     * calling setLikeNum.
     */
    private String likeNum;
    private String collectSum;
    private String commentNum;
    private String forwardNum;
    /**
     * video_type, the two ad fields and distance are set only by the longer constructor or by
     * unparcelling.
     */
    private Integer video_type;
    private String video_ad_field1;
    private String video_ad_field2;
    private Integer type;
    /**
     * Boxed, so a post without a distance keeps null instead of 0.0.
     */
    private Double distance;

    public TiktokBean(String coverImgUrl, String title, Integer attribute, String videoDownloadUrl,
                      String video_id, String info, String member_id, String create_time,
                      UserInfo userInfo, String isAttention, String isLike, String isCollect,
                      String likeNum, String collectSum, String commentNum, String forwardNum,
                      Integer video_type, String video_ad_field1, String video_ad_field2,
                      Integer type, Double distance) {
        // Delegates the 17 shared fields to the shorter constructor and then sets the four fields
        // only this constructor takes.
        this(coverImgUrl, title, attribute, videoDownloadUrl, video_id, info, member_id, create_time,
                userInfo, isAttention, isLike, isCollect, likeNum, collectSum, commentNum, forwardNum, type);
        this.video_type = video_type;
        this.video_ad_field1 = video_ad_field1;
        this.video_ad_field2 = video_ad_field2;
        this.distance = distance;
    }

    public TiktokBean(String coverImgUrl, String title, Integer attribute, String videoDownloadUrl,
                      String video_id, String info, String member_id, String create_time,
                      UserInfo userInfo, String isAttention, String isLike, String isCollect,
                      String likeNum, String collectSum, String commentNum, String forwardNum,
                      Integer type) {
        this.coverImgUrl = coverImgUrl;
        this.title = title;
        this.attribute = attribute;
        this.videoDownloadUrl = videoDownloadUrl;
        this.video_id = video_id;
        this.info = info;
        this.member_id = member_id;
        this.create_time = create_time;
        this.userInfo = userInfo;
        this.isAttention = isAttention;
        this.isLike = isLike;
        this.isCollect = isCollect;
        this.likeNum = likeNum;
        this.collectSum = collectSum;
        this.commentNum = commentNum;
        this.forwardNum = forwardNum;
        this.type = type;
    }

    /**
     * Must read in the same sequence, and with the same read methods, as writeToParcel writes.
     * Swapping two reads would shift every later field into the wrong slot.
     */
    protected TiktokBean(Parcel in) {
        coverImgUrl = in.readString();
        title = in.readString();
        // readValue with the Integer class loader restores a written null as null, which a plain
        // readInt could not do.
        attribute = (Integer) in.readValue(Integer.class.getClassLoader());
        videoDownloadUrl = in.readString();
        video_id = in.readString();
        info = in.readString();
        member_id = in.readString();
        create_time = in.readString();
        // userInfo round-trips through UserInfo's own Parcelable implementation, and a null
        // userInfo comes back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        isAttention = in.readString();
        isLike = in.readString();
        isCollect = in.readString();
        likeNum = in.readString();
        collectSum = in.readString();
        commentNum = in.readString();
        forwardNum = in.readString();
        // video_type is read after forwardNum and before the ad fields, matching the write order.
        video_type = (Integer) in.readValue(Integer.class.getClassLoader());
        video_ad_field1 = in.readString();
        video_ad_field2 = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout. The boxed Integer and Double fields go through
        // writeValue so that null survives the trip.
        dest.writeString(coverImgUrl);
        dest.writeString(title);
        dest.writeValue(attribute);
        dest.writeString(videoDownloadUrl);
        dest.writeString(video_id);
        dest.writeString(info);
        dest.writeString(member_id);
        dest.writeString(create_time);
        // Passes the caller's flags on to the nested parcelable.
        dest.writeParcelable(userInfo, flags);
        dest.writeString(isAttention);
        dest.writeString(isLike);
        dest.writeString(isCollect);
        dest.writeString(likeNum);
        dest.writeString(collectSum);
        dest.writeString(commentNum);
        dest.writeString(forwardNum);
        dest.writeValue(video_type);
        dest.writeString(video_ad_field1);
        dest.writeString(video_ad_field2);
        dest.writeValue(type);
        dest.writeValue(distance);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this CREATOR to rebuild TiktokBean objects and typed
     * arrays from a Parcel.
     */
    public static final Creator<TiktokBean> CREATOR = new Creator<TiktokBean>() {
        @Override
        public TiktokBean createFromParcel(Parcel in) {
            return new TiktokBean(in);
        }

        @Override
        public TiktokBean[] newArray(int size) {
            // The array elements start as null and are filled by the framework.
            return new TiktokBean[size];
        }
    };

    public String getCoverImgUrl() { return coverImgUrl; }
    public String getTitle() { return title; }
    public Integer getAttribute() { return attribute; }
    public void setAttribute(Integer attribute) { this.attribute = attribute; }
    public String getVideoDownloadUrl() { return videoDownloadUrl; }
    public String getVideo_id() { return video_id; }
    public String getInfo() { return info; }
    public String getMember_id() { return member_id; }
    public String getCreate_time() { return create_time; }
    public UserInfo getUserInfo() { return userInfo; }
    /**
     * Returns the "0" or "1" string, not a boolean; compare it with "1".
     */
    public String isAttention() { return isAttention; }
    public void setAttention(String isAttention) { this.isAttention = isAttention; }
    /**
     * Same string flag as isAttention; setLike stores whatever string it is given.
     */
    public String isLike() { return isLike; }
    public void setLike(String isLike) { this.isLike = isLike; }
    public String isCollect() { return isCollect; }
    public void setCollect(String isCollect) { this.isCollect = isCollect; }
    public String getLikeNum() { return likeNum; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public String getCollectSum() { return collectSum; }
    public void setCollectSum(String collectSum) { this.collectSum = collectSum; }
    public String getCommentNum() { return commentNum; }
    public void setCommentNum(String commentNum) { this.commentNum = commentNum; }
    public String getForwardNum() { return forwardNum; }
    public Integer getVideo_type() { return video_type; }
    public String getVideo_ad_field1() { return video_ad_field1; }
    public String getVideo_ad_field2() { return video_ad_field2; }
    public Integer getType() { return type; }
    public Double getDistance() { return distance; }
}
