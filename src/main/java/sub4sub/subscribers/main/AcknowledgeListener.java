/*
 * Implements the billing callback interface with an a method that does nothing when called.
 */
package sub4sub.subscribers.main;

/**
 * Listener that is called when a purchase is acknowledged.
 */
public final class AcknowledgeListener implements com.android.billingclient.api.b {

    public AcknowledgeListener() {

    }

    @Override
    public void a() {

    }
}
