/*
 * First-run walkthrough of four pages in a ViewPager backed by SlidePagerAdapter. currentPage is
 * the shared state: the next and skip texts move it, and the page-change listener overwrites it on
 * swipes while updating the indicator dots and button labels. Leaving from the last page with
 * next, or from the first page with skip, opens ManHinhDangNhapActivity1, stores "is_ftu" as false
 * through PrefsUtil and finishes.
 */
package sub4sub.subscribers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import sub4sub.subscribers.Util1.PrefsUtil;

public class LanDauSuDungActivity1 extends AppCompatActivity {
    public ViewPager viewPager;
    public View indicator1, indicator2, indicator3, indicator4;

    public TextView nextText, skipText;
    /**
     * Expected to stay within 0..3, matching the four indicators and the checks against 3.
     */
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landausudung1);

        viewPager = findViewById(R.id.view_pager_setup_wizard);

        this.indicator1 = findViewById(R.id.sw_control_indicator1);
        this.indicator2 = findViewById(R.id.sw_control_indicator2);
        this.indicator3 = findViewById(R.id.sw_control_indicator3);
        this.indicator4 = findViewById(R.id.sw_control_indicator4);

        this.nextText = findViewById(R.id.txt_ftu_next);
        this.skipText = findViewById(R.id.txt_ftu_skip);

        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page this text reads string_finish1 and leaves the walkthrough; on
                // other pages it advances by one.
                if(currentPage == 3) {
                    // Chuyển sang màn hình đăng nhập
                    Intent intent = new Intent(LanDauSuDungActivity1.this, ManHinhDangNhapActivity1.class);
                    startActivity(intent);
                    PrefsUtil.putBoolean("is_ftu", false);
                    finish();
                }
                else {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page this text reads string_skip1 and leaves; on later pages it
                // reads string_previous1 and steps back one page.
                if(currentPage == 0) {
                    // Chuyển sang màn hình đăng nhập
                    Intent intent = new Intent(LanDauSuDungActivity1.this, ManHinhDangNhapActivity1.class);
                    startActivity(intent);
                    PrefsUtil.putBoolean("is_ftu", false);
                    finish();
                }
                else {
                    currentPage--;
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });

        SlidePagerAdapter pagerAdapter = new SlidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Bắt sự kiện ViewPager chuyển trang
        ViewPager.h pageChangeListener = new ViewPager.h() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c(int i) {
                // Keeps currentPage in step with swipes, so the next and skip texts act on the
                // page that is visible.
                currentPage = i;
                updateIndicators(currentPage);

                if(i == 0) {
                    skipText.setText(getString(R.string.string_skip1));
                }
                else {
                    skipText.setText(getString(R.string.string_previous1));
                }

                if(i == 3) {
                    nextText.setText(getString(R.string.string_finish1));
                }
                else {
                    nextText.setText(getString(R.string.string_next1));
                }
            }
        };
        // Appends to viewPager.l0, creating the list when it is null, so any listener already in
        // the list stays in place.
        if (viewPager.l0 == null) {
            viewPager.l0 = new ArrayList<>();
        }
        viewPager.l0.add(pageChangeListener);

        // Highlights the first dot at start, before c has been called.
        updateIndicators(currentPage);
    }

    /**
     * Dims all four dots to 0.25, then restores full opacity on the dot at currentPage. A value
     * outside 0..3 leaves all four dimmed.
     */
    public final void updateIndicators(int currentPage) {
        indicator1.setAlpha(0.25f);
        indicator2.setAlpha(0.25f);
        indicator3.setAlpha(0.25f);
        indicator4.setAlpha(0.25f);

        switch (currentPage) {
            case 0:
                indicator1.setAlpha(1);
                break;

            case 1:
                indicator2.setAlpha(1);
                break;

            case 2:
                indicator3.setAlpha(1);
                break;

            case 3:
                indicator4.setAlpha(1);
                break;
        }
    }
}
