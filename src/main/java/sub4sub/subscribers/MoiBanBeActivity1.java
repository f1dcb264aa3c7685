/*
 * Invite screen that shows the shared referral link held in USubApplication.referralLink, lets the
 * user copy it or send it by email, and lists referred users with the coins they earned. onCreate
 * wires the buttons first. When a signed-in user exists, it then builds a dynamic link whose
 * result goes to DynamicLinkListener. Finally it reads the "usubReferredTo" database entry, whose
 * children fill the RecyclerView and the total text. The buttons read the static link at click
 * time, so they still work when the link arrives after the screen opens.
 */
package sub4sub.subscribers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.u;

import java.util.ArrayList;

public class MoiBanBeActivity1 extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView linkText;
    public TextView totalText;
    public Button copyLinkButton;
    public Button inviteButton;
    public RecyclerView friendsRecycler;
    public SubscriberAdapter inviteAdapter;
    /**
     * Filled from the database snapshot and handed to the adapter as its subscriberIds list.
     */
    public ArrayList<String> referredUsers;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.toolbar_back);
        setSupportActionBar(toolbar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linkText = findViewById(R.id.txt_invite_link);
        totalText = findViewById(R.id.txt_invite_total);
        copyLinkButton = findViewById(R.id.btn_copy_link);
        inviteButton = findViewById(R.id.btn_invite);
        friendsRecycler = findViewById(R.id.invite_friend_recycler_view);
        friendsRecycler.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        referredUsers = new ArrayList<>();

        // The link may not exist yet when the screen opens; the copy button sets the text again
        // once it does.
        if (USubApplication.referralLink != null) {
            linkText.setText(USubApplication.referralLink.toString());
        }
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = MoiBanBeActivity1.this;
                // Without a link nothing is sent; the user only sees the invite_failed1 toast.
                if (USubApplication.referralLink == null) {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.invite_failed1), Toast.LENGTH_SHORT).show();
                } else {
                    String userEmail = FirebaseAuth.getInstance().f.R();
                    String msg = USubApplication.referralLink.toString();
                    String subject = "";

                    // If formatting the subject fails, the subject keeps its initial value and the
                    // email intent is still built.
                    try {
                        subject = String.format(context.getString(R.string.invite_subject1), userEmail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String message = context.getString(R.string.invite_message1) + msg;
                    // The HTML body puts the link inside an anchor; its 300 coin bonus matches the
                    // 300 per referral counted below.
                    String formatStr = "<p>Let's install USub together! Both you and I will get 300 coin bonus when you install this app! Use my <a href=\"%s\">referrer link: </a>!</p>";
                    String htmlMsg = String.format(formatStr, msg);

                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlMsg);
                    // With no app to handle mailto, the tap does nothing, which avoids the
                    // exception startActivity throws for an unresolved intent.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });

        copyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (USubApplication.referralLink != null) {
                    // The text is refreshed here because the link may have arrived after onCreate
                    // set it.
                    linkText.setText(USubApplication.referralLink.toString());
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", USubApplication.referralLink.toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), getString(R.string.copy_to_clipboard1), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.get_invite_link_error1), Toast.LENGTH_SHORT).show();
                }
            }
        });

        com.google.firebase.auth.o currentUser = FirebaseAuth.getInstance().f;
        // Link building runs only for a signed-in user; without one, the link text stays as
        // onCreate left it.
        if (currentUser != null) {
            String linkUrl = "https://invite.example/?invitedby=" + currentUser.X();
            com.google.firebase.dynamiclinks.a builder = com.google.firebase.dynamiclinks.b.c().a();
            Uri shortLink = Uri.parse(linkUrl);
            // The target link and both the Android and iOS parameter bundles go into the same
            // builder bundle c before the result is handed to DynamicLinkListener.
            builder.c.putParcelable("link", shortLink);
            builder.b();
            Bundle androidParameters = new Bundle();
            androidParameters.putString("apn", "sub4sub.subscribers");
            androidParameters.putInt("amv", 20);
            builder.c.putAll(androidParameters);
            Bundle iosParameters = new Bundle();
            iosParameters.putString("ibi", "com.example.ios");
            iosParameters.putString("isi", "123456789");
            iosParameters.putString("imv", "1.0.1");
            builder.c.putAll(iosParameters);
            builder.a().f(new DynamicLinkListener(this));
        }

        androidx.appcompat.d.f().g("usubReferredTo").b(new u() {
            @Override
            public final void b(com.google.firebase.database.b dataSnapshot) {
                // Collect the value of every child entry as a referred user
                com.google.firebase.database.a children = dataSnapshot.b();
                // Walks every child of the snapshot and adds the string of its value to
                // referredUsers; the list is never cleared here.
                while (true) {
                    if (children.q.hasNext()) {
                        com.google.firebase.database.snapshot.m next = (com.google.firebase.database.snapshot.m) children.q.next();
                        children.t.b.g(next.a.q);
                        com.google.firebase.database.snapshot.i indexedNode = com.google.firebase.database.snapshot.i.i(next.b_3);
                        referredUsers.add(indexedNode.q_2.getValue().toString());
                    }
                    else {
                        break;
                    }
                }
                // A new adapter is built on each delivery and given the referredUsers list itself
                // rather than a copy.
                inviteAdapter = new SubscriberAdapter(getApplicationContext(), new InviteItemClickListener(), new InviteItemActionListener());
                inviteAdapter.subscriberIds = referredUsers;
                friendsRecycler.setAdapter(inviteAdapter);

                // Each referral counts as 300 coins, so three referred users show 900; with none,
                // the no-referral text is shown instead.
                if (referredUsers.size() > 0) {
                    int additionalCoins = referredUsers.size() * 300;
                    totalText.setText(String.format(getString(R.string.you_earned_by_referr1), additionalCoins));
                } else {
                    totalText.setText(getString(R.string.you_dont_have_referral1));
                }
            }

            @Override
            public final void a(com.google.firebase.database.c cause) {
            }
        });
    }
}
