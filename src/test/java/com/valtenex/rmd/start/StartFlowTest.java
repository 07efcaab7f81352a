/*
 * Checks where the launch screen sends the user, based on stored state. A first run goes through
 * the guide to login, and a later run skips the guide. A logged-in user reaches the main screen,
 * and a profile with an empty treatment status leads to the profile fill screen.
 */
package com.valtenex.rmd.start;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.model.PatientProfile;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the splash routes by the stored state. */
public class StartFlowTest extends AppTestBase {

    private static LaunchActivity splash() {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Moves the main looper's clock three seconds forward, so that messages the splash posted
        // with a delay of up to that long run before the caller checks what it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    @Test
    public void firstRunGoesThroughGuideToLogin() {
        GuideActivity guide = next(splash(), GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is built the way FragmentPagerAdapter names its pages: the pager id and then the
        // position. The idle call just before lets the pager create page 3 after
        // setCurrentItem(3), so the fragment can be found here.
        guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3")
                .getView().findViewById(R.id.img_guide).performClick();
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        // the guide is shown once per version
        next(splash(), LoginActivity.class);
    }

    @Test
    public void laterRunGoesToMainOrToProfileFill() throws Exception {
        loggedInUser("13800000011");
        next(splash(), MainActivity.class);
        PatientProfile p = PatientProfile.fromPreferences();
        p.treatStatus = "";
        PatientProfile.saveToPreferences(p);
        next(splash(), PersonalInfoFillActivity.class);
    }
}
