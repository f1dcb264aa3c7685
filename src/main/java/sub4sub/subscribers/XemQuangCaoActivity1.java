/*
 * Activity that shows a waiting dialog over its layout until the activity is destroyed, and always
 * reports RESULT_CANCELED to its caller.
 */
package sub4sub.subscribers;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class XemQuangCaoActivity1 extends AppCompatActivity {

    public ProgressDialog loadingDialog;

    @Override
    public final void finish() {
        // Every exit path, back press included, ends with a cancelled result.
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xemquangcao1);

        // The dialog is shown as soon as the layout is set, and nothing in this class hides it
        // before onDestroy.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.waiting_for_load_video1));
        loadingDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing a still-visible dialog on destroy keeps it from outliving the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }
}
