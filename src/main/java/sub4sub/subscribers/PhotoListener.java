/*
 * Loads the string value of a database snapshot as an image URL into a view holder's photoView
 * through Picasso, cropped to a circle by CircleTransform. SubscriberAdapter makes one per row
 * bind and keeps it on the holder.
 */
package sub4sub.subscribers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import sub4sub.subscribers.Util1.CircleTransform;

public final class PhotoListener implements ValueEventListener {
    public final SubscriberAdapter adapter;
    public final SubscriberAdapter.ViewHolder holder;

    public PhotoListener(SubscriberAdapter subscriberAdapter, SubscriberAdapter.ViewHolder viewHolder) {
        this.adapter = subscriberAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        String photoUrl = snapshot.getValue(String.class);
        RequestCreator request = Picasso.get().load(photoUrl);
        request.transform(new CircleTransform());
        // With a null callback, the outcome of the load is not reported back.
        request.into(this.holder.photoView, null);
    }

    /**
     * Cancellation is ignored, so the view keeps whatever it showed before.
     */
    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
