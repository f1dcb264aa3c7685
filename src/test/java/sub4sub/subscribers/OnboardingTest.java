/*
 * Walks the onboarding activity page by page, checking each slide image, indicator alpha and
 * button labels against SLIDES and INDICATORS, indexed by page. It then checks that finishing or
 * skipping opens sign-in and that a later launch skips the slides.
 */
package sub4sub.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First use: the four onboarding slides lead to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private static final int[] SLIDES = {R.drawable.slide11, R.drawable.slide21, R.drawable.slide31, R.drawable.slide41};
    private static final int[] INDICATORS = {R.id.sw_control_indicator1, R.id.sw_control_indicator2,
            R.id.sw_control_indicator3, R.id.sw_control_indicator4};

    @Test
    public void nextThroughTheSlidesThenFinishOpensSignInAndTheNextStartSkipsOnboarding() {
        // 1500 ms carry the start screen over to the slides.
        AppRun run = new AppRun().start().run(1500);
        LanDauSuDungActivity1 slides = (LanDauSuDungActivity1) run.current;
        ViewPager pager = slides.findViewById(R.id.view_pager_setup_wizard);
        TextView skip = slides.findViewById(R.id.txt_ftu_skip);
        TextView next = slides.findViewById(R.id.txt_ftu_next);
        for (int page = 0; page < 4; page++) {
            assertEquals(SLIDES[page], shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
            for (int i = 0; i < 4; i++) {
                // An exact match: the current page's indicator is at alpha 1 and the rest are at
                // 0.25.
                assertEquals(i == page ? 1f : 0.25f, slides.findViewById(INDICATORS[i]).getAlpha(), 0f);
            }
            // Page 0 offers skip and later pages offer previous; the last page's next button reads
            // finish.
            assertEquals(slides.getString(page == 0 ? R.string.string_skip1 : R.string.string_previous1), skip.getText());
            assertEquals(slides.getString(page == 3 ? R.string.string_finish1 : R.string.string_next1), next.getText());
            // On page 3 this tap is finish, which opens sign-in and finishes the slides.
            next.performClick();
            run.follow();
        }
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
        assertTrue(slides.isFinishing());

        // A second launch goes straight to sign-in, so finishing was remembered across starts.
        run.start().run(1500);
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
    }

    @Test
    public void skipOnTheFirstPageOpensSignIn() {
        AppRun run = new AppRun().start().run(1500);
        LanDauSuDungActivity1 slides = (LanDauSuDungActivity1) run.current;
        // Skip on page 0 leaves at once, without paging.
        slides.findViewById(R.id.txt_ftu_skip).performClick();
        run.follow();
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
        assertTrue(slides.isFinishing());
    }
}
