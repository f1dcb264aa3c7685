/*
 * Carries one purchase: owner ID, order ID, sku, purchase time, token and a coin amount, all set
 * together by the six-argument constructor and changeable afterward through setters, with no
 * checks on any value.
 */
package sub4sub.subscribers.models;

public final class PurchaseRecord {
    private String ownID;
    private String orderID;
    private String sku;
    /**
     * Boxed Long, unlike the primitive coin, so it can be null and getPurchaseTime hands it back
     * without unboxing; callers that unbox it must handle null.
     */
    private Long purchaseTime;
    private String token;
    private long coin;

    /**
     * Arguments are stored in the order given; any String or the Long may be null, while coin
     * always holds a number.
     */
    public PurchaseRecord(String ownID, String orderID, String sku, Long purchaseTime, String token, long coin) {
        this.ownID = ownID;
        this.orderID = orderID;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.token = token;
        this.coin = coin;
    }

    public long getCoin() {
        return coin;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOwnID() {
        return ownID;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOwnID(String ownID) {
        this.ownID = ownID;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
