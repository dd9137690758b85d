package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.sdkserver.SdkServer;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, and no more: Robolectric creates the app from the manifest (U8Application runs),
 * a plain game Activity is handed to the channel framework, and the game calls the plug-in's
 * initSDK and login. It prints the screen that opens and the toasts a player would see.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Starts the local SDK server first, so the init and login requests sent below get answers.
     */
    @Test
    public void start() throws Exception {
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel framework works through this Activity, so it is set before the plug-in is
        // initialised.
        U8SDK.getInstance().setContext(game);
        LeduSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        LeduSDK.getInstance().login();

        Intent screen = null;
        // Up to 500 turns of 20 ms, about 10 s. Answers come in on other threads and are posted to
        // the main looper, so the looper is idled on each turn. If no screen starts, screen stays
        // null and the next step throws.
        for (int i = 0; i < 500 && screen == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            screen = shadowOf(app).getNextStartedActivity();
        }
        // Robolectric only records a started Activity. Building it from the Intent runs its
        // lifecycle, so its screen and toasts appear.
        Activity opened = Robolectric.buildActivity(
                Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                .setup().get();
        System.out.println("Screen opened: " + opened.getClass().getSimpleName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
