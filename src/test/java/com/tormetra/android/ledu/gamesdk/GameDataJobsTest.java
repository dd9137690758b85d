/*
 * Checks what the SDK reports to the server about the game after a fresh player logs in.
 * submitExtraData creates a role only for data type 2 with a name. The game Activity's pause,
 * resume and destroy set the player's status on the server to 1, 2 and 3. The destroy also hides
 * the toolbar window. Results are polled from SdkServer.account.
 */
package com.tormetra.android.ledu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;
import com.u8.sdk.LeduSDK;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class GameDataJobsTest extends SdkTestCase {

    @Test
    public void submittedRoleIsCreatedOnlyWithANameAndDataTypeTwo() throws Exception {
        String player = logInNewPlayer().getUuid();
        // An empty name with type 2 is refused with a toast, and the type-3 call must not add a
        // role, so afterwards the roles field holds only hero.
        LeduSDK.getInstance().submitExtraData(new UserExtraData(2, ""));
        assertEquals("角色名不可为空", ShadowToast.getTextOfLatestToast());
        LeduSDK.getInstance().submitExtraData(new UserExtraData(3, "not a role"));
        LeduSDK.getInstance().submitExtraData(new UserExtraData(2, "hero"));
        await(() -> !SdkServer.account(player).get("roles").isEmpty());
        assertEquals("hero", SdkServer.account(player).get("roles"));
    }

    @Test
    public void gameResumePauseAndDestroyAreRecordedAndDestroyHidesTheToolbar() throws Exception {
        String player = logInNewPlayer().getUuid();
        // the login started the toolbar service; Android creates it
        ServiceController<LeduToolbarService> toolbar = Robolectric.buildService(LeduToolbarService.class,
                shadowOf(app).getNextStartedService()).create();
        // The toolbar service is destroyed and its static handler cleared in finally, because a
        // static field outlives this test's app.
        try {
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            U8SDK.getInstance().setContext(screen.get());
            awaitRequests(); // records go out in parallel: each one lands before the next is sent
            screen.pause();
            // The status is read back from the server, so each lifecycle step waits until its
            // record has landed before the next one starts.
            await(() -> "1".equals(SdkServer.account(player).get("status")));
            screen.resume();
            await(() -> "2".equals(SdkServer.account(player).get("status")));
            screen.pause();
            // Waiting for the second pause's record keeps it from arriving after the destroy's and
            // replacing status 3.
            awaitRequests();
            screen.stop().destroy();
            await(() -> "3".equals(SdkServer.account(player).get("status")));
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            View bar = null;
            // The toolbar is the window that holds md_toolbar_container; if several do, the last
            // one wins. If none does, bar stays null and the visibility check fails.
            for (View window : windows.getViews()) {
                bar = window.findViewById(ResourceUtils.getViewId("md_toolbar_container")) != null ? window : bar;
            }
            assertEquals(View.GONE, bar.getVisibility());
        } finally {
            toolbar.destroy();
            LeduToolbarService.handler = null;
        }
    }
}
