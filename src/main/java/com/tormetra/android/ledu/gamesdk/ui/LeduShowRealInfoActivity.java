/*
 * Displays the logged-in user's real name and ID number in masked form, with back, close and
 * confirm controls. initViews reads both values from LeduCommplatform's user info, masks them and
 * fills the text views. initListeners then attaches a listener object to each control.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.util.LeduConstants;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

public class LeduShowRealInfoActivity extends LeduBaseActivity{
	
	private Button submitButton;
	private ImageView closeButton;
	private ImageView backButton;
	private TextView titleView;
    private TextView nameView;
    private TextView idCardView;
    private Context context;
	

	
	private void initViews() {
		context = LeduShowRealInfoActivity.this;
		titleView = (TextView) findViewById(ResourceUtils.getViewId(context, "md_title"));
		titleView.setText(context.getResources().getString(ResourceUtils.getStringId(context, "real_info")));

		nameView = (TextView) findViewById(ResourceUtils.getViewId(context, "name_tv"));
		idCardView = (TextView) findViewById(ResourceUtils.getViewId(context, "idcard_tv"));

        LeduUserInfo info = LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
        String name = info.getRealName();
        // Keeps only the first character and appends two asterisks, whatever the name's length.
        // For example, "Wang Fang" becomes "W**". An empty name leaves the view showing whatever
        // text the layout gives it.
        if(!name.isEmpty()) {
        	String firstName = name.substring(0, 1);
        	name = firstName + "**";
        	nameView.setText(name);
		}

        String idCard = info.getIdCard();
        // Only 18-character ID numbers are masked and shown. The first three and last three
        // characters surround twelve asterisks, so the length stays 18; for example,
        // 123456789012345678 becomes 123************678. Any other length leaves the view
        // untouched.
        if (idCard.length() == 18)   {
            String idCardHead = idCard.substring(0,3);
            String idCardTail = idCard.substring(15);
            idCard = idCardHead + "************" + idCardTail;
			idCardView.setText(idCard);
		}

		backButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtils.getViewId(context, "md_close_btn"));
		submitButton = (Button) findViewById(ResourceUtils.getViewId(context,"btn_submit"));
	}
	
	private void initListeners() {
		backButton.setOnClickListener(new ShowRealInfoBackListener(this));
		closeButton.setOnClickListener(new ShowRealInfoCloseListener(this));
		submitButton.setOnClickListener(new ShowRealInfoConfirmListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(ResourceUtils.getLayoutId(this, "md_show_realinfo_activity"));
		initViews();
		initListeners();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		// A screen orientation setting of SCREEN_PORTRAIT means portrait and anything else means landscape.
		// context is set in initViews during onCreate.
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings().getScreenOrientation() == LeduConstants.SCREEN_PORTRAIT) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); }		
		super.onResume();
	}


}
