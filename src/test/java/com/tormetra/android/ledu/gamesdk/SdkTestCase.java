package com.tormetra.android.ledu.gamesdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.HttpClient;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8Application;
import com.u8.sdk.U8SDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The host's part for a test: the server stand-in runs, the app from the manifest is created, a
 * game Activity is handed to the channel framework and the plug-in is initialised.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected U8Application app;
    protected Activity game;

    @Before
    public void startSdk() throws Exception {
        // The server runs before the app starts, so the app's start-up requests and initSDK get
        // answers.
        SdkServer.start();
        // The platform is a process-wide singleton: each test's app starts with a new one, as a
        // new process would.
        Field instance = LeduCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Only the static field is cleared, so the next getInstance builds a new platform.
        instance.set(null, null);
        app = (U8Application) RuntimeEnvironment.getApplication();
        // Robolectric ran onCreate before the instance was cleared. Running it again does the
        // start-up against the new platform.
        app.onCreate();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        U8SDK.getInstance().setContext(game);
        // Cleared so that counts and emptiness checks on reports see only this test's callbacks.
        // Calling startSdk again in the middle of a test clears them too.
        U8SDK.getInstance().reports.clear();
        LeduSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
    }

    /** Answers still on their way (a login's user-info refresh, say) reach this test, not the next one. */
    @After
    public void awaitRequests() throws Exception {
        // The pool is a private static field of HttpClient. getActiveCount counts only tasks
        // already running, so a task that is only queued is not seen.
        Field pool = HttpClient.class.getDeclaredField("threadPool");
        pool.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        // Idling the looper can run answer handlers that send further requests, so the loop
        // repeats until a full pass leaves the pool idle.
        do {
            await(() -> requests.getActiveCount() == 0);
            Thread.sleep(50); // a request just handed to the pool starts
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.getActiveCount() > 0);
    }

    protected LeduCommplatform platform() {
        return LeduCommplatform.getInstance(app);
    }

    /**
     * A new player as the login screen makes one: the game calls login, and on the login screen
     * the player takes a one-key registered account, which logs them in. It returns once the
     * user-info answer that follows the login has reached the game.
     */
    protected LeduUserInfo logInNewPlayer() throws InterruptedException {
        // Counted before login, so an earlier login result is not taken for this one.
        int results = loginResults();
        LeduSDK.getInstance().login();
        Intent intent = awaitStarted();
        Activity screen = Robolectric.buildActivity(LeduLoginActivity.class, intent).setup().get();
        screen.findViewById(ResourceUtils.getViewId(screen, "btn_one_key_register")).performClick();
        await(() -> loginResults() > results);
        return platform().getUserInfo();
    }

    private static int loginResults() {
        return (int) U8SDK.getInstance().reports.stream().filter(r -> r.startsWith("onLoginResult")).count();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // 500 turns of 20 ms, about 10 s. The condition is checked after idling and before the
        // first sleep, so a condition that already holds returns at once.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen started, waiting for it. */
    protected Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // A one-element array, because the lambda cannot assign a local. Each
        // getNextStartedActivity call uses up the Intent it returns.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }
}
