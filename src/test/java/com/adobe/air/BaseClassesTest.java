/*
 * Robolectric tests for the BaseContext and BaseFunction base classes, run through small game
 * subclasses that record what reaches them. GameFunction answers each hook with its name and
 * arguments, so a test can see which hook a JSON action was routed to. GameContext appends each
 * lifecycle hook and status event it receives to the calls list. Before each test, the wrapper
 * gets a fresh Robolectric activity. The tests cover action dispatch, event sending, and the
 * forwarding of activity results and states only until dispose().
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * JUnit builds a new test-class instance for each test, so this log starts empty every time,
     * and the inner GameContext writes into its own test's log.
     */
    private final List<String> calls = new ArrayList<>();
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

    /** A game's own context: records each hook it is given and each event it sends. */
    private class GameContext extends BaseContext {
        @Override public Map<String, FREFunction> getFunctions() { return new HashMap<>(); }
        @Override public void extensionActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }
        @Override public void extensionOnDestroy() { calls.add("destroy"); }
        @Override public void extensionOnStop() { calls.add("stop"); }
        @Override public void extensionOnPause() { calls.add("pause"); }
        @Override public void extensionOnResume() { calls.add("resume"); }
        @Override public void extensionOnRestart() { calls.add("restart"); }
        @Override public void extensionOnStart() { calls.add("start"); }
        @Override public void dispatchStatusEventAsync(String code, String level) {
            calls.add("event " + code + " " + level);
        }
    }

    /** A game's own function: each hook answers with its name and the params it got. */
    private static class GameFunction extends BaseFunction {
        @Override protected String sdkInitializeWithParams(HashMap<String, Object> args) { return "init " + args; }
        @Override protected String sdkLogin(HashMap<String, Object> args) { return "login " + args; }
        @Override protected String sdkLogout(HashMap<String, Object> args) { return "logout " + args; }
        @Override protected String sdkSetRoleWithParams(HashMap<String, Object> args) { return "role " + args; }
        @Override protected String sdkCreateRole(HashMap<String, Object> args) { return "create " + args; }
        @Override protected String sdkPayWithParams(HashMap<String, Object> args) { return "pay " + args; }
        @Override protected String sdkExitGame(HashMap<String, Object> args) { return "exit " + args; }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts with the wrapper pointing at a freshly created activity, not one left
        // from an earlier test.
        wrapper.setActivity(activity);
    }

    /**
     * Wraps the JSON text as the single FREObject argument and unwraps a string reply; a null
     * result, as for actions with no hook, comes back as null instead of throwing.
     */
    private String call(BaseFunction function, FREContext context, String json) throws Exception {
        FREObject result = function.call(context, new FREObject[] {FREObject.newObject(json)});
        return result == null ? null : result.getAsString();
    }

    @Test
    public void functionSendsEachActionToItsHook() throws Exception {
        GameFunction function = new GameFunction();
        GameContext context = new GameContext();
        String[][] actions = {{"init", "pay_function_init"}, {"login", "pay_function_login"},
                {"logout", "pay_function_logout"}, {"role", "pay_function_set_role_data"},
                {"create", "pay_function_create_role"}, {"pay", "pay_function_pay"},
                {"exit", "pay_function_exit"}};
        for (String[] action : actions) {
            // The params object {"money":6} reaches each hook as a HashMap whose toString is
            // {money=6}, so for example pay_function_pay must return "pay {money=6}".
            assertEquals(action[0] + " {money=6}", call(function, context,
                    "{\"action\":\"" + action[1] + "\",\"params\":{\"money\":6}}"));
        }
        // showToast is handled by the base class itself: it shows params.msg as a toast and
        // returns null.
        assertNull(call(function, context, "{\"action\":\"showToast\",\"params\":{\"msg\":\"hello\"}}"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // A message with no action and one whose action matches no hook both give null rather than
        // an exception.
        assertNull(call(function, context, "{\"params\":{}}"));
        assertNull(call(function, context, "{\"action\":\"pay_function_unknown\"}"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", "A1");
        // GameContext records the event as "event pay_result <level>"; cutting that prefix leaves
        // the params as a JSON object, checked here for orderId A1.
        function.disPatchEventWithParams("pay_result", params);
        String event = calls.get(calls.size() - 1);
        assertEquals("A1", new JSONObject(event.substring("event pay_result ".length())).getString("orderId"));
        // Disposing detaches the context; the second test shows this stops all further forwarding.
        context.dispose();
    }

    @Test
    public void contextForwardsLifecycleUntilDisposed() {
        // Creating the context is enough for it to receive the wrapper's dispatches; the test
        // makes no explicit registration.
        GameContext context = new GameContext();
        wrapper.dispatchActivityResult(7, Activity.RESULT_OK, null);
        for (AndroidActivityWrapper.ActivityState state : AndroidActivityWrapper.ActivityState.values()) {
            wrapper.dispatchActivityState(state);
        }
        // The expected list fixes both the result format (RESULT_OK is -1) and the order of
        // ActivityState.values(), each state reaching one hook from start through destroy.
        assertEquals("[result 7 -1, start, restart, resume, pause, stop, destroy]", calls.toString());

        context.dispose();
        // A second dispose must be harmless. After it, neither a state nor an activity result
        // reaches the context, so the log stays at seven entries.
        context.dispose();
        wrapper.dispatchActivityState(AndroidActivityWrapper.ActivityState.RESUMED);
        wrapper.dispatchActivityResult(8, Activity.RESULT_OK, null);
        assertEquals(7, calls.size());
    }
}
