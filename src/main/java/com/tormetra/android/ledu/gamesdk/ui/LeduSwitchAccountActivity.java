/*
 * Shows the switch-account screen: it reads the saved accounts from the local account_list table,
 * prefills the account field with the logged-in account or the most recent one, and offers a
 * drop-down of saved accounts along with login, registration and one-key registration. onCreate
 * inflates the layout and then runs initViews, which calls loadAccountList, before bindListeners,
 * because the listeners attach to views that initViews finds. JSON reply strings passed to
 * handleAccountResponse and handleOneKeyRegisterResponse are copied into the platform's shared
 * user object. Those methods then write uuid and ssid to preferences, may start the toolbar
 * service, and ask the platform to refresh user info.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.accountlist.AccountListAdapter;
import com.tormetra.android.ledu.gamesdk.database.AccountDbHelper;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.request.OneKeyRegRequest;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduSwitchAccountActivity extends LeduBaseActivity
{
    /**
     * Drop-down list of saved accounts; showAccountPopup gives it a new adapter each time it runs.
     */
    ListView accountListView;
    /**
     * Account shown in the account field. loadAccountList copies the matching stored row into this
     * object with clone, or fills it from the recent-login fallback, and showAccountPopup hands
     * this same object to the adapter as its selected user.
     */
    public LeduUserInfo currentUser = new LeduUserInfo();
    /**
     * Drawable ids passed to AccountListAdapter; ResourceUtils resolves them once, when the class
     * is loaded.
     */
    public static int[] iconIds = {ResourceUtils.getDrawableId("md_btn_accountitem_close")};
    ImageView selectAccountButton;
    /**
     * Holds the LeduUserInfo rows read from the database; loadAccountList replaces it with a new
     * list on every call.
     */
    public List accountList = new ArrayList();
    /**
     * initViews sets this to the activity itself. onResume reads it, which works because onCreate
     * always runs before onResume.
     */
    Context context;
    private Button loginButton;
    private ImageView backButton;
    private ImageView closeButton;
    private Button oneKeyRegisterButton;
    private EditText accountEditText;
    private TextView titleView;
    private TextView otherLoginView;
    private TextView registerView;
    private TextView agreementView;
    private final String tableName = "account_list";
    /**
     * Four drawable ids, kept in this order, passed to AccountListAdapter together with iconIds.
     */
    public static int[] labelIds = {ResourceUtils.getDrawableId("md_switch_wx"), ResourceUtils.getDrawableId("md_switch_qq"),
            ResourceUtils.getDrawableId("md_ledu_tips_icon"), ResourceUtils.getDrawableId("md_tourist")};

    /**
     * Parses a JSON reply and, on code 200, logs the account in by updating the platform's shared
     * user in place. If the string is not valid JSON, the stack trace is printed and nothing else
     * happens. isFirstLogin is true when the shared user had a null or empty uuid before this
     * reply, and that flag is passed to refreshUserInfo.
     */
    void handleAccountResponse(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            // Any code other than 200 ends here after showing msg as a toast. A missing code also
            // ends here, because optInt returns 0 for it.
            if (obj.optInt("code") != 200) {
                Toast.makeText(this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // msg is shown on success too. If the data object is missing, the shared user is left
            // untouched and nothing is stored.
            Toast.makeText(this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
            JSONObject json = obj.optJSONObject("data");
            if (json != null) {
                String uuid = json.optString("uuid");
                String ssid = json.optString("ssid");
                long expireTime = json.optLong("expireTime");
                // These flags arrive as integers and only exactly 1 becomes true below, so 2 or a
                // missing value gives false.
                int hasMobile = json.optInt("hasMobile", 0);
                int hasRealInfo = json.optInt("hasRealInfo", 0);
                String realName = json.optString("realName");
                String idCard = json.optString("idCard");
                String mobile = json.optString("mobile", "");
                String userName = json.optString("userName");
                String showName = json.optString("showName");
                String showNameType = json.optString("showNameType");
                String headimg = json.optString("headimg");
                String nickname = json.optString("nickname");
                String platformUserName = json.optString("platformUserName", "");
                Boolean isFirstLogin = false;
                // The shared user is changed in place and stored back afterwards. The uuid check
                // must therefore come before setUuid overwrites the old value, or isFirstLogin
                // would never be true.
                LeduUserInfo usrInfo = LeduCommplatform.getInstance(this).getUserInfo();
                if (usrInfo.getUuid() == null || usrInfo.getUuid().length() == 0) {
                    isFirstLogin = true;
                }
                usrInfo.setExpireTime(expireTime);
                usrInfo.setHasMobile(hasMobile == 1);
                usrInfo.setHasRealInfo(hasRealInfo == 1);
                usrInfo.setRealName(realName);
                usrInfo.setIdCard(idCard);
                usrInfo.setUserName(userName);
                usrInfo.setSsid(ssid);
                usrInfo.setUuid(uuid);
                usrInfo.setLogin(true);
                usrInfo.setShowName(showName);
                usrInfo.setShowNameType(showNameType);
                usrInfo.setHeadimg(headimg);
                usrInfo.setNickname(nickname);
                usrInfo.setPlatformUserName(platformUserName);
                usrInfo.setBindPhoneNum(mobile);
                LeduCommplatform.getInstance(this).setUserInfo(usrInfo);
                // After becoming current, the updated user is also passed to addAccountLogin.
                LeduCommplatform.getInstance(this).addAccountLogin(usrInfo);

                // uuid and ssid are also written to preferences under those same keys.
                PreferenceUtils.putValue(this, "uuid", uuid);
                PreferenceUtils.putValue(this, "ssid", ssid);

                // The toolbar service starts only when the SDK settings ask for a toolbar.
                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
                    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
                }
                LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
            }
        }
    }

    /**
     * Posts a one-key registration request, with a callback built around this activity.
     */
    void requestOneKeyRegister(boolean withTouristUuid) {
        new OneKeyRegRequest().post(new SwitchAccountOneKeyRegisterCallback(this, this));
    }

    /**
     * Follows the same flow as handleAccountResponse for a one-key registration reply, and also
     * stores the password from the data block on the shared user. That stored password is what
     * LeduTipsDialog reads for its one-key register tip. A code other than 200 shows msg and
     * stops, invalid JSON is only printed, and a missing data object changes nothing.
     */
    final void handleOneKeyRegisterResponse(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (obj.optInt("code") != 200) {
                Toast.makeText(this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
            JSONObject json = obj.optJSONObject("data");
            if (json != null) {
                String uuid = json.optString("uuid");
                String ssid = json.optString("ssid");
                long expireTime = json.optLong("expireTime");
                // As in handleAccountResponse, only the value 1 turns hasMobile or hasRealInfo on.
                int hasMobile = json.optInt("hasMobile", 0);
                String mobile = json.optString("mobile", "");
                String userName = json.optString("userName");
                int hasRealInfo = json.optInt("hasRealInfo", 0);
                String realName = json.optString("realName");
                String idCard = json.optString("idCard");
                String showName = json.optString("showName");
                String showNameType = json.optString("showNameType");
                String platformUserName = json.optString("platformUserName", "");
                String headimg = json.optString("headimg");
                String nickname = json.optString("nickname");
                String password = json.optString("password");
                Boolean isFirstLogin = false;
                // The uuid check runs before setUuid below, so a user who had no uuid before this
                // reply counts as logging in for the first time.
                LeduUserInfo usrInfo = LeduCommplatform.getInstance(this).getUserInfo();
                if (usrInfo.getUuid() == null || usrInfo.getUuid().length() == 0) {
                    isFirstLogin = true;
                }
                usrInfo.setExpireTime(expireTime);
                usrInfo.setHasMobile(hasMobile == 1);
                usrInfo.setHasRealInfo(hasRealInfo == 1);
                usrInfo.setRealName(realName);
                usrInfo.setIdCard(idCard);
                usrInfo.setUserName(userName);
                usrInfo.setSsid(ssid);
                usrInfo.setUuid(uuid);
                usrInfo.setLogin(true);
                usrInfo.setPlatformUserName(platformUserName);
                usrInfo.setBindPhoneNum(mobile);
                usrInfo.setShowName(showName);
                usrInfo.setShowNameType(showNameType);
                usrInfo.setHeadimg(headimg);
                usrInfo.setNickname(nickname);
                usrInfo.setPassword(password);
                LeduCommplatform.getInstance(this).setUserInfo(usrInfo);
                LeduCommplatform.getInstance(this).addAccountLogin(usrInfo);

                PreferenceUtils.putValue(this, "uuid", uuid);
                PreferenceUtils.putValue(this, "ssid", ssid);

                if (LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getMdGameSdkSettings().isNeedToolbar()) {
                    LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).startToolbarService();
                }
                LeduCommplatform.getInstance(getApplicationContext()).refreshUserInfo(isFirstLogin);
            }
        }
    }

    /**
     * Reads every row of account_list into a fresh accountList, mapping known column names onto
     * LeduUserInfo setters and skipping columns it does not know. A row whose uuid equals the
     * logged-in user's uuid is copied into currentUser. The database is opened on each call and
     * closed at the end, whether or not the cursor came back.
     */
    private void loadAccountList() {
        this.accountList = new ArrayList();
        SQLiteDatabase db = new AccountDbHelper(this.context).getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from account_list", null);
        if (cursor != null) {
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                LeduUserInfo user = new LeduUserInfo();
                // Columns are matched by name rather than position, so the order of columns in the
                // table does not matter.
                for (int i = 0; i < columnNames.length; i++) {
                    if (columnNames[i].equals("uuid")) {
                        user.setUuid(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("ssid")) {
                        user.setSsid(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("expireTime")) {
                        // expireTime is read as text and parsed to a long.
                        user.setExpireTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(columnNames[i]))));
                    } else if (columnNames[i].equals("hasMobile")) {
                        // Any positive integer counts as true here, whereas the JSON handlers need
                        // exactly 1.
                        user.setHasMobile(cursor.getInt(cursor.getColumnIndex(columnNames[i])) > 0);
                    } else if (columnNames[i].equals("hasRealInfo")) {
                        user.setHasRealInfo(cursor.getInt(cursor.getColumnIndex(columnNames[i])) > 0);
                    } else if (columnNames[i].equals("realName")) {
                        user.setRealName(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("idCard")) {
                        user.setIdCard(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("mobile")) {
                        user.setBindPhoneNum(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("userName")) {
                        user.setUserName(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("platformUserName")) {
                        user.setPlatformUserName(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("showName")) {
                        user.setShowName(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("showNameType")) {
                        user.setShowNameType(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("headimg")) {
                        user.setHeadimg(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    } else if (columnNames[i].equals("nickname")) {
                        user.setNickname(cursor.getString(cursor.getColumnIndex(columnNames[i])));
                    }
                }
                // equals is called on the row's uuid, so each row is expected to hold a non-null
                // uuid value.
                if (user.getUuid().equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getUuid())) {
                    // clone copies the matched row into the existing currentUser object, so the
                    // reference already handed out stays the same.
                    this.currentUser.clone(user);
                }
                this.accountList.add(user);
            }
            cursor.close();
        }
        db.close();
        // No stored account matches the logged-in user: fall back to the most recent login
        if (this.currentUser.getUuid() == null) {
            this.currentUser.getRecentLogin(this.accountList);
        }
    }

    /**
     * Finds each view by resource name through ResourceUtils, then loads the account list and
     * prefills the account field. context is assigned first because loadAccountList opens the
     * database with it.
     */
    private void initViews() {
        this.context = this;
        this.titleView = (TextView) findViewById(ResourceUtils.getViewId(this.context, "md_title"));
        this.titleView.setText(this.context.getResources().getString(ResourceUtils.getStringId(this.context, "switch_account")));
        this.backButton = (ImageView) findViewById(ResourceUtils.getViewId(this.context, "md_back_btn"));
        this.closeButton = (ImageView) findViewById(ResourceUtils.getViewId(this.context, "md_close_btn"));
        this.otherLoginView = (TextView) findViewById(ResourceUtils.getViewId(this.context, "tv_other_account_login"));
        this.registerView = (TextView) findViewById(ResourceUtils.getViewId(this.context, "tv_user_register"));
        this.agreementView = (TextView) findViewById(ResourceUtils.getViewId(this.context, "md_tv_agreement"));
        this.loginButton = (Button) findViewById(ResourceUtils.getViewId(this.context, "btn_login_account"));
        this.oneKeyRegisterButton = (Button) findViewById(ResourceUtils.getViewId(this.context, "btn_one_key_register"));
        this.selectAccountButton = (ImageView) findViewById(ResourceUtils.getViewId(this.context, "btn_select_account"));
        this.accountEditText = (EditText) findViewById(ResourceUtils.getViewId(this.context, "et_account"));
        this.accountListView = (ListView) findViewById(ResourceUtils.getViewId(this.context, "listView"));
        loadAccountList();
        // A one-key register setting of "2" hides the one-key button. Any other value, including
        // null, leaves the button visible.
        if ("2".equals(LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getOneKeyRegister())) {
            this.oneKeyRegisterButton.setVisibility(View.GONE);
        }
        // Prefills the field with currentUser's show name, so this must run after loadAccountList
        // has filled currentUser.
        this.accountEditText.setText(this.currentUser.getShowName());
    }

    /**
     * Builds a new adapter over accountList on each call and gives it the account field, selected
     * user, arrow icon and list view. availableHeight is the screen height minus the field's top
     * edge and its height. For example, a 1920 px screen with the field at y 600 and 120 px tall
     * leaves 1200 px, which resizeListView then uses.
     */
    final void showAccountPopup() {
        AccountListAdapter adapter = new AccountListAdapter(this, this.accountList, iconIds, labelIds);
        this.accountListView.setAdapter(adapter);
        adapter.accountText = this.accountEditText;
        adapter.selectedUser = this.currentUser;
        adapter.arrowIcon = this.selectAccountButton;
        adapter.listView = this.accountListView;
        int[] location = new int[2];
        // location[1] receives the field's top edge in screen coordinates.
        this.accountEditText.getLocationOnScreen(location);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Space left on screen below the account field
        adapter.availableHeight = metric.heightPixels - location[1] - this.accountEditText.getHeight();
        adapter.resizeListView();
    }

    /**
     * Each listener is built with this activity. Every view must already have been found by
     * initViews, so this runs after it in onCreate.
     */
    private void bindListeners() {
        this.backButton.setOnClickListener(new SwitchAccountBackClickListener(this));
        this.closeButton.setOnClickListener(new SwitchAccountCloseClickListener(this));
        this.loginButton.setOnClickListener(new SwitchAccountRequestClickListener(this));
        this.otherLoginView.setOnClickListener(new AccountLoginClickListener(this));
        this.registerView.setOnClickListener(new RegisterClickListener(this));
        this.selectAccountButton.setOnClickListener(new AccountListToggleClickListener(this));
        this.agreementView.setOnClickListener(new SwitchAccountTipsClickListener(this));
        this.oneKeyRegisterButton.setOnClickListener(new SwitchAccountOneKeyRegisterClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "md_switch_account_activity"));
        initViews();
        bindListeners();
        // Blanks the password on the shared platform user each time this screen is created. In
        // this activity, only handleOneKeyRegisterResponse sets it again.
        LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().setPassword("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Orientation is reapplied from the SDK settings on every resume, before super.onResume:
        // SCREEN_PORTRAIT gives portrait and any other value gives landscape.
        if (LeduCommplatform.getInstance(this.context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

}
