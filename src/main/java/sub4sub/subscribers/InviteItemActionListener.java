/*
 * Callback with no members of its own, passed to SubscriberAdapter for the invite list.
 */
package sub4sub.subscribers;

public final class InviteItemActionListener implements SubscriberAdapter.PhotoCallback {

}
