/*
 * Keeps a process-wide, lazily created stack of activities in push order so callers can read the
 * newest one or finish activities singly, by exact class, or all at once. No method synchronizes
 * access.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity堆栈管理单例
 */
public class ActivityStack {
	private ActivityStack() {
		activityStack = new Stack();
	}

	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Matching is by exact class equality, so instances of subclasses are left running.
	 */
	public void finishActivitiesOfClass(Class activityClass) {
		// 遍历副本，避免在遍历时修改堆栈
		Iterator activityIter = new ArrayList(this.activityStack).iterator();
		while (activityIter.hasNext()) {
			Activity activity = (Activity) activityIter.next();
			if (activity.getClass().equals(activityClass)) {
				finishActivity(activity);
			}
		}
	}
	
	/**
	 * Stack.lastElement throws NoSuchElementException when nothing has been pushed;
	 * finishTopActivity shares this.
	 */
	public Activity getTopActivity() {
		return (Activity) activityStack.lastElement();
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public void finishTopActivity() {
		Activity topAct = (Activity) activityStack.lastElement();
		finishActivity(topAct);
	}

	public void removeActivity(Activity activity) {
		if (activity != null)
			activityStack.remove(activity);
	}

	/**
	 * Finishes by index without removing, then clears once, so indexes stay valid throughout the
	 * loop.
	 */
	public void finishAllActivities() {
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (null != activityStack.get(i)) {
				((Activity) activityStack.get(i)).finish();
			}
		}
		activityStack.clear();
	}

	private static ActivityStack instance = null;
	private static Stack activityStack;
}
