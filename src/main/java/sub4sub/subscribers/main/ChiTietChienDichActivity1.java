/*
 * Shows one campaign's details. The path from the intent extra campaign_path_string_extra names
 * the node under androidx.appcompat.d.g() whose listener maps a SubscriptionOrder, and a node
 * under logSub in androidx.appcompat.d.d() whose listener collects SubscriberInfo entries. Each
 * listener stores its result in its own CampaignDetailAdapter field and calls
 * notifyDataSetChanged, so neither waits for the other. The toolbar back button and the up action
 * both leave the screen.
 */
package sub4sub.subscribers.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;

import sub4sub.subscribers.R;
import sub4sub.subscribers.models.SubscriberInfo;
import sub4sub.subscribers.models.SubscriptionOrder;

public class ChiTietChienDichActivity1 extends AppCompatActivity {
    public RecyclerView recyclerView;
    public CampaignDetailAdapter adapter;
    public ImageView backButton;
    public String campaignPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Required: it is used without a check as a child path in both queries below.
        campaignPath = intent.getStringExtra("campaign_path_string_extra");


        setContentView(R.layout.activity_sub_campaign_detail1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.toolbar_back);
        setSupportActionBar(toolbar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        recyclerView = findViewById(R.id.campaign_detail_recycler_view);
        adapter = new CampaignDetailAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));


        androidx.appcompat.d.g().child(campaignPath).b(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                SubscriptionOrder order = snapshot.getValue(SubscriptionOrder.class);
                // A record that maps to null leaves the adapter's earlier order as it was.
                if (order == null) {return;}
                adapter.subscriptionOrder = order;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        androidx.appcompat.d.d().child("logSub").child(campaignPath)
                .d().b(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // When snapshot.a() is false, the adapter keeps its previous list.
                        if (snapshot.a()) {
                            ArrayList<SubscriberInfo> infos = new ArrayList<>();
                            Iterator<DataSnapshot> childIterator = snapshot.getChildren().iterator();
                            while(childIterator.hasNext()) {
                                DataSnapshot subSnapshot = childIterator.next();
                                // Inserting at index 0 reverses the child order, so children A, B,
                                // C end up as C, B, A.
                                infos.add(0, subSnapshot.getValue(SubscriberInfo.class));
                            }
                            // A new list replaces the old one on every result, so entries are
                            // never appended twice.
                            adapter.subscriberInfos = infos;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                }
        );
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow runs the same back handling as the device back button.
        onBackPressed();
        return true;
    }
}
