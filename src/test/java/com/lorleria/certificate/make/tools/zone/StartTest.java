/*
 * Launches the app through its splash screen and checks that the home screen follows. After
 * AppRunner.idle(2000) the splash must be finishing. The visible texts of the home window are then
 * collected in order and compared with the four expected labels. The list is also printed to help
 * when the comparison fails.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorleria.certificate.make.tools.zone.Activities.SplashScreen;
import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        AppRunner.startServer();
        // The launcher activity must be the splash screen.
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashScreen);
        // The splash is given 2000 of idle time to hand over to home and finish.
        AppRunner.idle(2000);
        assertTrue(splash.isFinishing());

        StartActivity home = AppRunner.follow(splash);
        List<String> shown = AppRunner.texts(home.getWindow().getDecorView());
        System.out.println("Home screen: " + shown);
        assertEquals(Arrays.asList("Portrait certificates", "Landscape certificates", "My creations", "Privacy policy"), shown);
    }
}
