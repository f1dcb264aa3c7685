/*
 * Counts down from a given number of milliseconds in one-second steps, writing the whole seconds
 * left into the owning service's requiredTimeText on each tick. When time runs out it detaches the
 * floating timer and attaches the overlay with its instruction text.
 */
package sub4sub.subscribers.service1;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.WindowManager;

import sub4sub.subscribers.R;

public final class ServiceCountdownTimer extends CountDownTimer {
    public final CountdownTimerService1 service;

    public ServiceCountdownTimer(CountdownTimerService1 service, long millisInFuture) {
        // A 1000 ms interval makes onTick fire about once per second until millisInFuture has
        // elapsed.
        super(millisInFuture, 1000);
        this.service = service;
    }

    // Swaps the floating timer for the overlay with the back button
    @Override
    public final void onFinish() {
        try {
            this.service.windowManager.removeView(this.service.floatingView);
            // The window manager is fetched again before attaching the overlay, which reuses the
            // service's layoutParams so it appears where the timer was.
            this.service.windowManager = (WindowManager) this.service.getSystemService(Context.WINDOW_SERVICE);
            this.service.windowManager.addView(this.service.overlayView, this.service.layoutParams);
            this.service.instructionText.setText(R.string.sub_instruction31);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTick(long leftTimeInMilliSeconds) {
        // Integer division truncates, so 29400 ms left shows as 29.
        this.service.requiredTimeText.setText(String.valueOf((int) (leftTimeInMilliSeconds / 1000L)));
    }
}
