/*
 * Describes one subscriber tied to a campaign and a channel: subscriber ID, name, photo, campaign
 * ID, channel ID and a time value. It can be built empty and filled through setters, or filled at
 * once by the six-argument constructor; neither path checks its inputs.
 */
package sub4sub.subscribers.models;

public final class SubscriberInfo {
    private String subId;
    private String subName;
    private String subPhoto;
    private String campId;
    private String channelId;
    /**
     * Typed as Object, so it holds whatever time representation the caller supplies, and readers
     * must cast the result of getTime themselves.
     */
    private Object time;

    public String getCampId() {
        return campId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubPhoto() {
        return subPhoto;
    }

    public Object getTime() {
        return time;
    }

    /**
     * Leaves every field null, for code that fills the object through the setters afterward.
     */
    public SubscriberInfo(){

    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubPhoto(String subPhoto) {
        this.subPhoto = subPhoto;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    /**
     * Parameter order matches the field order, so positional calls follow the field list exactly.
     */
    public SubscriberInfo(String subId, String subName, String subPhoto, String campId, String channelId, Object time) {
        this.subId = subId;
        this.subName = subName;
        this.subPhoto = subPhoto;
        this.campId = campId;
        this.channelId = channelId;
        this.time = time;
    }
}
