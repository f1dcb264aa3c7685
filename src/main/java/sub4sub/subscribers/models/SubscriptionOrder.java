/*
 * Holds one subscription order for a channel: owner, channel and video IDs, display name and
 * image, a key, three time values typed as Object, an int order, an int curSub and the ip flag.
 * The full constructor fixes curSub at 0 and ip at true whatever the caller wants, while the empty
 * constructor leaves them at Java defaults of 0 and false. Every field can be changed afterward
 * through its setter, with no checks.
 */
package sub4sub.subscribers.models;

public final class SubscriptionOrder {
    private String ownId;
    private String channelId;
    private String videoId;
    private Object creTime;
    private Object lasTime;
    private Object finTime;
    private int order;
    private String channelName;
    private String channelImg;
    /**
     * Not a constructor argument; it starts at 0 and changes only through setCurSub.
     */
    private int curSub;
    private String key;
    /**
     * True after the full constructor but false after the empty one, so the two construction paths
     * disagree on this flag until setIp is called.
     */
    private boolean ip;

    /**
     * Parameter order differs from field order: key comes first, then owner and channel details,
     * videoId and order, with the three time values last, so positional calls must follow this
     * signature rather than the field list.
     */
    public SubscriptionOrder(String key, String ownId, String channelId, String channelName, String channelImg, String videoId, int order, Object creTime, Object lasTime, Object finTime) {
        this.ownId = ownId;
        this.channelId = channelId;
        this.videoId = videoId;
        this.creTime = creTime;
        this.lasTime = lasTime;
        this.finTime = finTime;
        this.order = order;
        this.ip = true;
        this.curSub = 0;
        this.channelName = channelName;
        this.channelImg = channelImg;
        this.key = key;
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

    public Object getCreTime() {
        return creTime;
    }

    public int getCurSub() {
        return curSub;
    }

    public Object getFinTime() {
        return finTime;
    }

    public String getKey() {
        return key;
    }

    public Object getLasTime() {
        return lasTime;
    }

    public int getOrder() {
        return order;
    }

    public String getOwnId() {
        return ownId;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isIp() {
        return ip;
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

    public void setCreTime(Object creTime) {
        this.creTime = creTime;
    }

    public void setCurSub(int curSub) {
        this.curSub = curSub;
    }

    public void setFinTime(Object finTime) {
        this.finTime = finTime;
    }

    public void setIp(boolean ip) {
        this.ip = ip;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLasTime(Object lasTime) {
        this.lasTime = lasTime;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Every reference field stays null, order and curSub stay 0 and ip stays false, so callers
     * filling it through setters must set ip explicitly to match a record made by the full
     * constructor.
     */
    public SubscriptionOrder() {

    }
}
