/*
 * Lets the user choose the video for a new campaign, either by pasting a YouTube link or by
 * tapping an entry in a grid filled from the recentVideo node's results. Both ways open
 * TaoChienDichActivity1 with request code 100. They pass the video id, a VideoChannelInfo and,
 * when present, the running campaign paths this screen received. An OK result from that screen is
 * handed up and this screen closes too. A typed link's id is also passed to k under
 * recentVideo/<id>/videoId, and the clear button passes null to k on recentVideo.
 */
package sub4sub.subscribers.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import sub4sub.subscribers.R;
import sub4sub.subscribers.Util1.PrefsUtil;
import sub4sub.subscribers.models.VideoChannelInfo;

public class ChooseVideoActivity1 extends AppCompatActivity {
    public EditText urlInput;
    public Button addButton;
    public Button clearHistoryButton;
    public GridView gridView;
    public VideoListAdapter adapter;
    /**
     * Null until the first database result; rebuilt on each result in the reverse of the result
     * order.
     */
    public ArrayList<VideoChannelInfo> recentVideos;
    /**
     * Taken from the starting intent and forwarded unchanged; it is null when the extra is
     * missing.
     */
    public ArrayList<String> runningCampaignPaths;
    public ProgressDialog progressDialog;
    public String videoListString;
    public ImageView backButton;

    /**
     * The id parsed on the latest add tap; null when the link gave none.
     */
    public String currentVideoId = "";

    public static String extractVideoId(String ytUrl) throws MalformedURLException {
        String vId = null;
        if (ytUrl.contains("youtu.be")) {

            String[] values = ytUrl.split("/");
            if (values.length == 4) {
                vId = values[3];
            }
            if (vId != null) {
                if (vId.contains("?")) {
                    vId = vId.substring(0, vId.indexOf("?"));
                }
            }
        } else if (ytUrl.contains("youtube.com/shorts/")) {
            String[] values = ytUrl.split("/");
            if (values.length == 5) {
                vId = values[4];
            }
            if (vId != null) {
                if (vId.contains("?")) {
                    vId = values[4].substring(0, values[4].indexOf("?"));
                }
            }
        } else {  // Accept full link
            URL url = new URL(ytUrl);
            String query = url.getQuery();

            String[] params = query.split("&");
            for (String row : params) {
                String[] keyValue = row.split("=");
                // For "v=abc&t=5" the pair v=abc sets the id. If v repeats, the last one wins, and
                // with no v the result is null.
                if (keyValue[0].equals("v")) {
                    vId = keyValue[1];
                }
            }
        }

        return vId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the campaign screen started with code 100 is handled. On OK this screen reports OK
        // to its own caller and finishes, so both close together, while any other result leaves
        // the user here.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        runningCampaignPaths = intent.getStringArrayListExtra("running_campaign_path_string_extra");


        setContentView(R.layout.activity_video_selector1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.toolbar_back);
        setSupportActionBar(toolbar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        urlInput = findViewById(R.id.edittext_youtube_url);
        addButton = findViewById(R.id.btn_add);
        clearHistoryButton = findViewById(R.id.btn_clear_history);
        gridView = findViewById(R.id.gridview_recent_video);

        // getString gives an empty string for a key never saved, which hides the clear button
        // until a database result sets its visibility again.
        videoListString = PrefsUtil.getString("recent_video_list");

        Log.d("Jordan", "mVideoListString: "+videoListString);
        if (videoListString.equals("")) {
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }


        progressDialog = new ProgressDialog(this);

        // This listener rebuilds the list, the adapter and the item click handler each time it
        // gets a result.
        androidx.appcompat.d.f()
                .child("recentVideo")
                .e("time")
                .d().b(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        recentVideos = new ArrayList<>();
                        Iterator<DataSnapshot> childIterator = snapshot.getChildren().iterator();

                        while (childIterator.hasNext()) {
                            DataSnapshot subSnapshot = childIterator.next();

                            VideoChannelInfo recentVideo = subSnapshot.getValue(VideoChannelInfo.class);

                            // Entries that map to null or lack a non-empty videoId are skipped, so
                            // every grid item carries an id.
                            if (recentVideo != null) {
                                if (recentVideo.getVideoId() != null) {

                                    if (!recentVideo.getVideoId().equals("")) {
                                        Log.d("Jordan", "Recent video: " + recentVideo.getVideoId());
                                        // Prepending reverses the result order, so children A, B,
                                        // C appear as C, B, A.
                                        recentVideos.add(0, recentVideo);
                                    }
                                }
                            }
                        }

                        // Overrides the preference-based choice made earlier: 9 entries hide the
                        // clear button and 10 show it.
                        if (recentVideos.size() < 10) {
                            clearHistoryButton.setVisibility(View.GONE);
                        } else {
                            clearHistoryButton.setVisibility(View.VISIBLE);
                        }


                        adapter = new VideoListAdapter(getApplicationContext(), recentVideos);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Taps past the end of recentVideos are ignored.
                                if (position >= recentVideos.size()) {
                                    return;
                                }

                                // Unlike the add path, this path sets no need_show_progress extra.
                                Intent intent = new Intent(ChooseVideoActivity1.this, TaoChienDichActivity1.class);
                                intent.putExtra("selected_video_extra", recentVideos.get(position));
                                intent.putExtra("videoid", recentVideos.get(position).getVideoId());
                                if (runningCampaignPaths != null)
                                    intent.putStringArrayListExtra("running_campaign_path_string_extra", runningCampaignPaths);
                                startActivityForResult(intent, 100);
                            }
                        });


                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
        );

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Line breaks left by pasting are removed before parsing.
                    currentVideoId = extractVideoId(urlInput.getText().toString().replace("\n", ""));

                    if (currentVideoId == null) {
                        Toast.makeText(getApplicationContext(), "Wrong link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!currentVideoId.equals("")) {
                        if (androidx.appcompat.d.f() != null) {
                            androidx.appcompat.d.f()
                                    .child("recentVideo")
                                    .child(currentVideoId)
                                    .child("videoId").k(currentVideoId);
                        }
                    }

                    // Starts as a record with only the id and is replaced by the matching recent
                    // entry if one exists, so the next screen receives that entry's stored
                    // details.
                    VideoChannelInfo recentVideo = new VideoChannelInfo(currentVideoId, "", "", "", com.google.firebase.database.r.a);
                    if (recentVideos != null) {
                        if (recentVideos.size() > 0) {
                            // The whole list is scanned, so with duplicate ids the last match
                            // wins.
                            for (int i = 0; i < recentVideos.size(); i++) {
                                VideoChannelInfo rv = recentVideos.get(i);
                                if (currentVideoId.equals(rv.getVideoId())) {
                                    recentVideo = rv;
                                }
                            }

                        }
                    }
                    Intent intent = new Intent(ChooseVideoActivity1.this, TaoChienDichActivity1.class);
                    intent.putExtra("videoid", currentVideoId);
                    intent.putExtra("selected_video_extra", recentVideo);
                    intent.putExtra("need_show_progress", true);
                    if (runningCampaignPaths != null)
                        intent.putStringArrayListExtra("running_campaign_path_string_extra", runningCampaignPaths);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Wrong link", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the grid, if the database has filled it yet, and removes the whole
                // recentVideo node from the database.
                if (adapter != null) {
                    // Only the adapter's items are cleared; recentVideos keeps its entries.
                    adapter.items = null;
                    adapter.notifyDataSetChanged();
                }
                if (androidx.appcompat.d.f() != null) {
                    androidx.appcompat.d.f().child("recentVideo").k(null);
                }
                clearHistoryButton.setVisibility(View.GONE);
            }
        });
    }
}
