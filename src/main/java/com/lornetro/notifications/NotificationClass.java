/*
 * Runs briefly when the daily notification is tapped, decides where the entry should open, then
 * finishes without showing a window. If neither MainActivity nor DetailPageActivity appears in any
 * running task, it sets notificationCal and starts MainActivity. Otherwise it sends the
 * daily_sunnah broadcast so the open screen can react. Both checks scan the running tasks in the
 * same way.
 */
package com.lornetro.notifications;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lornetro.lifeofprophet.MainActivity;

import java.util.List;

public class NotificationClass extends Activity {

	GlobalClass mGlobal;
	
	public boolean isDetailActivityRunning(){
		ActivityManager am=(ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every task the platform will report.
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
		for (int i = 0; i < taskList.size(); i++) {
			// Compares the component's string form, ignoring case, against the task's root
			// activity and then its top activity; the first match returns true.
			if(taskList.get(i).baseActivity.toString().equalsIgnoreCase("ComponentInfo{com.lornetro.lifeofprophet/com.lornetro.lifeofprophet.DetailPageActivity}")){
			return true;
			}
			 if(taskList.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lornetro.lifeofprophet/com.lornetro.lifeofprophet.DetailPageActivity}")){
			return true;
		}
		}
		return false;
	}
	
	public boolean isMainActivityRunning(){
		ActivityManager am=(ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
		for (int i = 0; i < taskList.size(); i++) {
			if(taskList.get(i).baseActivity.toString().equalsIgnoreCase("ComponentInfo{com.lornetro.lifeofprophet/com.lornetro.lifeofprophet.MainActivity}")){
				return true;
			}
			 if(taskList.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.lornetro.lifeofprophet/com.lornetro.lifeofprophet.MainActivity}")){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mGlobal=(GlobalClass) getApplicationContext();
		if(!isMainActivityRunning() && !isDetailActivityRunning()){
		mGlobal.notificationCal=true;	
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		}
		else{
			sendBroadcast(new Intent(GlobalClass.BroadcastActionNotification));	
		}
		// finish runs in both branches, so this activity never stays on the back stack.
		finish();
	}
}
