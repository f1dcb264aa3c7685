/*
 * Shows one row per subscriber id, filling each row's name and round photo from the paths
 * <id>/info/name and <id>/info/photo under the reference androidx.appcompat.d.c() gives.
 * onBindViewHolder passes a new UserNameListener and PhotoListener to b on each reference and
 * stores each reference and listener pair on the ViewHolder. f hands those same pairs to
 * removeEventListener, so f relies on the holder having been bound first.
 */
package sub4sub.subscribers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public final class SubscriberAdapter extends RecyclerView.Adapter {
    /**
     * Set from outside; while it is null the list reports zero rows and nothing is bound.
     */
    public ArrayList<String> subscriberIds;
    public Context context;
    public NameCallback nameCallback;
    public PhotoCallback photoCallback;

    public interface PhotoCallback {
    }

    public interface NameCallback {
    }

    /**
     * Each bind overwrites the stored reference and listener pairs with the new ones.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public DatabaseReference nameRequest;
        public UserNameListener nameListener;
        public DatabaseReference photoRequest;
        public PhotoListener photoListener;
        public TextView nameView;
        public ImageView photoView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txtUserName);
            this.photoView = view.findViewById(R.id.author_icon);
        }
    }

    public SubscriberAdapter(Context context,
                             InviteItemClickListener inviteItemClickListener,
                             InviteItemActionListener inviteItemActionListener) {
        this.context = context;
        this.nameCallback = inviteItemClickListener;
        this.photoCallback = inviteItemActionListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so its layout params apply.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.thuong_gioithieu_item1, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        ArrayList<String> arrayList = this.subscriberIds;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The listener is tied to this holder, so its results land in whichever row the holder is
        // showing.
        final UserNameListener nameListener = new UserNameListener(this, holder);
        final DatabaseReference nameRef = androidx.appcompat.d.c().child(subscriberIds.get(pos)).child("info").child("name");
        nameRef.b(nameListener);
        // Saved so f can remove this exact listener from this exact reference.
        holder.nameRequest = nameRef;
        holder.nameListener = nameListener;
        final PhotoListener photoListener = new PhotoListener(this, holder);
        final DatabaseReference photoRef = androidx.appcompat.d.c().child(subscriberIds.get(pos)).child("info").child("photo");
        photoRef.b(photoListener);
        holder.photoRequest = photoRef;
        holder.photoListener = photoListener;
    }

    // Detaches the Firebase listeners that were attached when the holder was bound
    @Override
    public final void f(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.photoRequest.removeEventListener(holder.photoListener);
        holder.nameRequest.removeEventListener(holder.nameListener);
    }
}
