/*
 * Pairs a video ID with its channel ID, the channel's name and image, and a time value, filled
 * either all at once through the five-argument constructor or one by one via setters on an empty
 * instance.
 */
package sub4sub.subscribers.models;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so Java derives one from the class shape and
 * changing fields can make previously serialized copies unreadable.
 */
public final class VideoChannelInfo implements Serializable {
    private String videoId;
    private String channelId;
    private String channelName;
    private String channelImg;
    /**
     * Typed as Object, so serializing an instance fails unless the value stored here is itself
     * Serializable.
     */
    private Object time;

    public VideoChannelInfo(String videoId, String channelId, String channelName, String channelImg, Object time) {
        this.videoId = videoId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelImg = channelImg;
        this.time = time;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getTime() {
        return time;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Leaves all five fields null for callers that fill them through setters.
     */
    public VideoChannelInfo() {

    }
}
