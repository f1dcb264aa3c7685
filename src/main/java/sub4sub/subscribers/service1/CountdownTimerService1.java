/*
 * Shows a countdown floating over other apps. onCreate inflates two layouts, adds the timer view
 * at the bottom of the screen and listens for system-dialog closes. onStartCommand posts two tasks
 * on the shared handler: at 500 ms it reads the required seconds and builds a
 * ServiceCountdownTimer, at 5000 ms it starts that timer. When the timer finishes, the floating
 * view is swapped for a draggable overlay whose back button opens MainAppActivity1 and stops the
 * service. Pressing home or recents does the same, and onDestroy detaches the views and cancels
 * pending work.
 */
package sub4sub.subscribers.service1;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.c;

import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.main.MainAppActivity1;

public class CountdownTimerService1 extends Service {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starting value only; the 500 ms task in onStartCommand replaces it, and the 5000 ms task
     * uses whatever value is current when it must build a timer.
     */
    public long requiredSeconds = 30;
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    public IntentFilter closeDialogFilter;
    public SystemDialogReceiver dialogReceiver;
    public TextView requiredTimeText;
    public TextView instructionText;
    public WindowManager windowManager;
    public View overlayView;
    public Context appContext;
    /**
     * Null until a task posted by onStartCommand creates it; onDestroy cancels it and clears the
     * reference.
     */
    public ServiceCountdownTimer countDownTimer;
    /**
     * A Handler built with no arguments binds to the thread constructing the service, which for an
     * Android Service is the main thread, so posted tasks may touch views directly.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate() {
        Log.d("Tovan", "Floating service oncreate");
        super.onCreate();
        this.appContext = this.getApplicationContext();

        this.closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // floatingView holds the running countdown; overlayView is only shown once the timer
        // finishes, so both are inflated up front with no parent.
        this.floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget1, null);
        this.overlayView = LayoutInflater.from(this).inflate(R.layout.layout_trove_ungdung1, null);

        this.requiredTimeText = this.floatingView.findViewById(R.id.txt_time_required);
        this.instructionText = this.overlayView.findViewById(R.id.sub_instruction);
        RelativeLayout backgroundlayout = this.floatingView.findViewById(R.id.cover);
        // Tapping the timer area shows a hint toast; a failure while showing it is printed instead
        // of thrown.
        backgroundlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Toast.makeText(CountdownTimerService1.this.getApplicationContext(), CountdownTimerService1.this.getString(R.string.sub_instruction41), Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

        this.dialogReceiver = new SystemDialogReceiver();
        // Registered on the application context, so onDestroy must unregister through that same
        // context.
        this.appContext.registerReceiver(this.dialogReceiver, this.closeDialogFilter);

        int LAYOUT_FLAG;
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for windows drawn over
        // other apps; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while the window sizes
        // itself to its content.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With bottom gravity, layoutParams.y counts upward from the bottom edge.
        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Only the timer view is attached here; overlayView is added later by
        // ServiceCountdownTimer.onFinish with the same layoutParams.
        this.windowManager.addView(this.floatingView, this.layoutParams);
        this.floatingView.setVisibility(View.VISIBLE);
        Button btnBack = this.overlayView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CountdownTimerService1.this, MainAppActivity1.class);
                // NEW_TASK is required to start an activity from a Service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CountdownTimerService1.this.startActivity(intent);
                // Stopping the service runs onDestroy, which detaches the overlay this button
                // belongs to.
                CountdownTimerService1.this.stopSelf();
            }
        });

        View view = overlayView.findViewById(R.id.root_container);
        // Lets the user drag the overlay; offsets are subtracted because of the bottom gravity
        view.setOnTouchListener(new View.OnTouchListener() {
            // Per-listener state remembering where the window and finger were when the current
            // drag began.
            private float startX, startY;
            private int x, y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshotting the window position and the raw touch point on down makes
                        // every move relative to the drag start rather than accumulating errors.
                        x = layoutParams.x;
                        y = layoutParams.y;
                        Log.d("tovan", "down: " + x + " / " + y);
                        startX = event.getRawX();
                        startY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Example: dragging the finger up 40 px gives dy = -40, so layoutParams.y
                        // = y + 40 and the bottom-anchored window moves up by the same 40 px.
                        int dx = (int) (event.getRawX() - startX);
                        int dy = (int) (event.getRawY() - startY);
                        layoutParams.x = x - dx;
                        layoutParams.y = y - dy;

                        Log.d("tovan", "move: " + layoutParams.x + " / " + layoutParams.y);
                        // Only overlayView is relocated, since this listener sits on its root and
                        // that view is attached only after the countdown ends.
                        windowManager.updateViewLayout(overlayView, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                // Other actions, such as a cancelled gesture, are left unhandled.
                return false;
            }
        });

        Log.d("Tovan", "Floating service oncreate end");
    }

    /**
     * Sends the user back to the main activity and stops the service when the system closes
     * dialogs for certain reasons.
     */
    public final class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            if (actionStr.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    Log.e("Tovan", "action:" + actionStr + ",reason:" + reason);
                    // Only these three reason values trigger the return; any other reason, or a
                    // missing one, is ignored.
                    if (reason.equals("homekey") || reason.equals("dream") || reason.equals("recentapps")) {
                        Intent returnIntent = new Intent(CountdownTimerService1.this, MainAppActivity1.class);
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CountdownTimerService1.this.startActivity(returnIntent);
                        // Stopping after launching lets onDestroy detach whichever floating view
                        // is attached.
                        CountdownTimerService1.this.stopSelf();
                    }
                }
            }

        }
    }

    @Override
    public final void onDestroy() {
        // The whole cleanup shares one try block, so an exception in any step skips the steps
        // after it.
        try {
            super.onDestroy();
            if (this.dialogReceiver != null) {
                this.appContext.unregisterReceiver(this.dialogReceiver);
            }

            // Each view is removed only if currently attached: before the countdown finishes only
            // floatingView is attached, afterward only overlayView.
            if (floatingView != null && floatingView.isAttachedToWindow()) {
                windowManager.removeView(floatingView);
            }
            if (overlayView != null && overlayView.isAttachedToWindow()) {
                windowManager.removeView(overlayView);
            }
            // Dropping the pending start tasks and cancelling the timer stop onTick and onFinish
            // from touching views of a destroyed service.
            handler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startID) {
        // Runs on the main thread after 500 ms, so the fields read in the 5000 ms task are already
        // set when it runs.
        handler.postDelayed(new Runnable() {
            public void run() {
                // The value returned for this key, cast to int, is the fallback used when the
                // campaign_time_extra preference is absent.
                int value = (int) c.b().c("usubnew_watch_video_require_time");
                requiredSeconds =
                        PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getInt("campaign_time_extra", value);

                requiredTimeText.setText(String.valueOf(requiredSeconds));
                // Seconds become milliseconds here, so a value of 30 gives a 30000 ms countdown
                // that ticks once per second.
                countDownTimer = new ServiceCountdownTimer(CountdownTimerService1.this, requiredSeconds * 1000L);
            }
        }, 500L);
        handler.postDelayed(new Runnable() {
            public void run() {
                // Builds a timer only if none exists yet, using the current requiredSeconds.
                if (CountdownTimerService1.this.countDownTimer == null) {
                    CountdownTimerService1.this.countDownTimer = new ServiceCountdownTimer(CountdownTimerService1.this, requiredSeconds * 1000L);
                }
                countDownTimer.start();
            }
        }, 5000L);
        // Returns the base class's default start mode.
        return super.onStartCommand(intent, flags, startID);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

}
