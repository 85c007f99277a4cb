/*
 * Base activity that hides the action bar, wires the title bar and resets resource configuration
 * to defaults. The static refresh flag and stop time are shared by every activity. onStop sets
 * them when the app's process is no longer in the foreground. The next onResume of any activity
 * then clears the flag, ends the session after more than a minute away, and runs a red-dot query
 * task chain. Each resume may also show a pending message.
 */
package com.jalvotra.financessdk.app.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.mode.task.BaseTask;
import com.jalvotra.financessdk.mode.task.ChainTaskManage;
import com.jalvotra.financessdk.mode.task.RedDotQueryTask;

import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Starts true, so the first resume after launch also runs the red-dot query.
     */
    public static boolean needRefreshOnResume = true;
    private static long lastStopTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @Override
    protected void onResume() {
        if (needRefreshOnResume) {
            needRefreshOnResume = false;

            // Stopping at time t and resuming at t + 90 s gives 90000 > 60000, so the session is
            // marked inactive. Math.abs also covers a clock set backwards.
            if (lastStopTime > 0L && Math.abs(lastStopTime - System.currentTimeMillis()) > 60 * 1000L) {
                lastStopTime = 0L;
                JalvotraFundEnv.setSessionActive(false);
            }
            ChainTaskManage mSignCompleteTaskManage = new ChainTaskManage();
            mSignCompleteTaskManage.addTask(new RedDotQueryTask())
            ;
            // A null listener means nothing is called when the chain finishes.
            mSignCompleteTaskManage.start((BaseTask.ITaskFinishListener) null);
        }
        // Subclasses can override isAllowShowMessage to keep pending messages from appearing over
        // them.
        if (!JalvotraFundEnv.isMessageSuppressed() && isAllowShowMessage()) {
            if (JalvotraFundEnv.hasPendingMessage()) {
                JalvotraFundEnv.getMessageManager().showMessage(this);
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the user moves between this app's own activities, the process stays foreground, so
        // no refresh is scheduled.
        if (!isAppInForeground()) {
            needRefreshOnResume = true;
            lastStopTime = System.currentTimeMillis();
        }
    }

    private boolean isAppInForeground() {
        boolean isIn = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses != null) {
            // Only an exact IMPORTANCE_FOREGROUND match for this package's process counts. A null
            // process list means not in foreground.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(packageName) && appProcess.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isIn = true;
                    break;
                }
            }
        }
        return isIn;
    }
    
    public boolean isAllowShowMessage(){
    	return true;
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Subclasses return false from needTitleBar to skip this. The title text is filled only if
    	// the layout left it empty, and vLeft closes the activity.
    	if(needTitleBar()){
    		TextView vTitle = (TextView) findViewById(R.id.vTitle);
            if(vTitle != null){
            	String text = ((TextView)vTitle).getText().toString();
            	if(TextUtils.isEmpty(text)){
            		vTitle.setText(getTitle());
            	}
            }
            
    		final TextView textView = (TextView) findViewById(R.id.vLeft);
    		if(textView != null){
    			textView.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				finish();
	    			}
    			});
    		}
    	}
    }
    	
    protected boolean needTitleBar() {
		return true;
	}
    
    @Override  
    public Resources getResources() {  
        Resources res = super.getResources();  
        // A fresh Configuration with setToDefaults (for example fontScale 1) is applied on every
        // getResources call, so system font size changes do not resize this app's text.
        Configuration config = new Configuration();  
        config.setToDefaults();  
        res.updateConfiguration(config, res.getDisplayMetrics());  
        return res;  
    }
}
