/*
 * Base for the SDK screens. onCreate pushes each instance onto the shared ActivityStack, and
 * onDestroy removes it. The static activityName holds the class name of the most recently created
 * screen. showContent and hideContent switch the first child of the content view between VISIBLE
 * and INVISIBLE and leave GONE alone. onResume calls showContent.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tormetra.android.ledu.gamesdk.util.ActivityStack;

public class LeduBaseActivity extends Activity {
        protected static String activityName = "";

        protected void closeActivity() {
                finish();
        }

        protected void hideContent() {
                if (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getVisibility() == View.VISIBLE) {
                        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.INVISIBLE);
                }
        }

        protected void showContent() {
                if (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getVisibility() == View.INVISIBLE) {
                        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void onBackPressed() {
                // closeActivity runs before super.onBackPressed, so a subclass override of it is
                // applied first; the base version only calls finish.
                closeActivity();
                super.onBackPressed();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                activityName = this.getClass().getName();
                ActivityStack.getInstance().pushActivity(this);
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                ActivityStack.getInstance().removeActivity(this);
        }

        @Override
        protected void onPause() {
                super.onPause();
        }

        @Override
        protected void onResume() {
                super.onResume();
                showContent();
        }
}
