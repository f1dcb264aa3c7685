/*
 * Puts the string value of a database snapshot into a view holder's nameView. SubscriberAdapter
 * makes one per row bind and keeps it on the holder for removal.
 */
package sub4sub.subscribers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class UserNameListener implements ValueEventListener {
    public final SubscriberAdapter adapter;
    public final SubscriberAdapter.ViewHolder holder;

    public UserNameListener(SubscriberAdapter subscriberAdapter, SubscriberAdapter.ViewHolder viewHolder) {
        this.adapter = subscriberAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // A null value, as from a missing node, reaches setText as null, which TextView shows as
        // empty text.
        String name = snapshot.getValue(String.class);
        this.holder.nameView.setText(name);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
