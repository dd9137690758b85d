/*
 * Starts the game once the splash animation ends by passing LeduSplashActivity to the start-game
 * listener registered on LeduCommplatform, and does nothing if none is registered. Animation start
 * and repeat events are ignored.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.view.animation.Animation;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;

class SplashAnimationListener implements Animation.AnimationListener {

	final LeduSplashActivity splashActivity;

	SplashAnimationListener(LeduSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (LeduCommplatform.getInstance(splashActivity).getStartGameListener() != null)
			LeduCommplatform.getInstance(splashActivity).getStartGameListener()
					.startGameCallBack(splashActivity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
