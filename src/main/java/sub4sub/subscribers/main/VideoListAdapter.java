/*
 * Feeds a list view with one thumbnail per VideoChannelInfo. Each image address is built from the
 * item's video id and loaded with Picasso into a recycled row view.
 */
package sub4sub.subscribers.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import sub4sub.subscribers.R;
import sub4sub.subscribers.models.VideoChannelInfo;

public final class VideoListAdapter extends BaseAdapter {
    // To reference the Context and the data to be inserted.
    public Context context;
    public ArrayList<VideoChannelInfo> items;

    public VideoListAdapter(Context c, ArrayList<VideoChannelInfo> itemsList) {
        this.context = c;
        this.items = itemsList;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // A position at or past the end of the list gives null instead of throwing.
        if (items != null && position < items.size())
            return items.get(position);
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when none is recycled, and its holder is kept as the tag
        // so reused rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.danhsachvideo_item1, null);
            final ImageView imageView = convertView.findViewById(R.id.video_item);
            holder = new ViewHolder(imageView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // The address is the fixed image prefix followed by the item's video id and then /0.jpg.
        final String videoThumbUrl = "https://img.youtube.com/vi/"
                + this.items.get(position).getVideoId() + "/0.jpg";
        com.squareup.picasso.Picasso.get()
                .load(videoThumbUrl)
                .into(holder.thumbnail, null);
        return convertView;
    }

    public final class ViewHolder {
        public final ImageView thumbnail;

        public ViewHolder(ImageView imgv) {
            this.thumbnail = imgv;
        }
    }
}
