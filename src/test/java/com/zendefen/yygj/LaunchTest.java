/*
 * Checks where the launcher activity leads once its splash delay has passed: to the login screen
 * by default, and to the main screen when the stored is_login flag is true. The shared helper
 * resolves the manifest's launch intent, builds the splash with it and advances the main looper
 * past the delay.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.WenWelcomeActivity;
import com.zendefen.yygj.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /** Starts the manifest's launcher activity and lets the two-second splash pass. */
    static Activity launchAndWaitForSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WenWelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the splash schedules its delayed hand-off.
        Activity splash = Robolectric.buildActivity(WenWelcomeActivity.class, launch).setup().get();
        // Advances the main looper clock 2100 ms, 100 ms past the two-second splash, so its
        // delayed start of the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return next(splash);
    }

    @Test
    public void splashLeadsToLoginWhenNobodyIsSignedIn() {
        Activity screen = launchAndWaitForSplash();
        assertEquals(LoginActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.login_phone_ed));
        assertNotNull(screen.findViewById(R.id.login_pwd_ed));
    }

    @Test
    public void splashLeadsToMainScreenWhenSignedIn() {
        // Written before launch, because the splash reads this flag to choose the main screen.
        SharePreferenceUtils.write(RuntimeEnvironment.getApplication(), "app_info", "is_login", true);
        assertEquals(WenMainActivity.class, launchAndWaitForSplash().getClass());
    }
}
