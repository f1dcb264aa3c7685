/*
 * Shows the activity_hoidap1 layout under a toolbar. Its only behavior is the toolbar back icon,
 * which calls finish() to close this screen and return to whichever screen is below it.
 */
package sub4sub.subscribers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HoiDapActivity1 extends AppCompatActivity {

    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hoidap1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.backButton = findViewById(R.id.toolbar_back);

        setSupportActionBar(toolbar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
