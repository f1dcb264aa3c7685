package sub4sub.subscribers.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import sub4sub.subscribers.Util1.ElapsedClock;
import sub4sub.subscribers.models.DailyCounter;

/**
 * Loads the stored daily counter and resets it to zero when its date is not today's, formatted as
 * MM/dd/yyyy.
 */
public final class TodayDateListener implements com.google.firebase.database.u {
    public final SubscribeFragment activity;

    public TodayDateListener(SubscribeFragment act) {
        this.activity = act;
    }

    @Override
    public final void b(com.google.firebase.database.b dataSnapshot) {
        // Missing data leaves the fragment's dailyCount unchanged.
        if (dataSnapshot.a()) {
            activity.dailyCount = dataSnapshot.d(DailyCounter.class);
            Date date = ElapsedClock.instance.getDate();
            // Uses the default time zone, so the day boundary follows the device setting.
            String dateFormat = new SimpleDateFormat("MM/dd/yyyy").format(date);
            if (!activity.dailyCount.getToday().equals(dateFormat)) {
                activity.dailyCount.setToday(dateFormat);
                activity.dailyCount.setCount(0);
            }
        }
    }

    @Override
    public final void a(com.google.firebase.database.c firebaseError) {

    }
}
