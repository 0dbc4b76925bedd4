/*
 * Main screen with four tabs, each hosting its own activity. onCreate reads the message extra and
 * builds the tabs. It selects the third tab when the screen was opened from a push notification,
 * otherwise the first. dispatchKeyEvent handles back presses: from another tab they return to the
 * first tab, and on the first tab a second press within two seconds exits the app. When
 * ZhiPaiApplication.isOffline is set, storage setup is skipped and back presses go straight to the
 * default handling.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.ActivityExitHelper;
import com.calmedor.zhipai.custom.MyTabActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.job.Tab2Activity;
import com.calmedor.zhipai.ui.message.Tab3Activity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.util.AppUtils;

public class HomeTabhostActivity extends MyTabActivity implements TabHost.OnTabChangeListener {
	private TabHost tabHost;
    private TabWidget tabWidget;
	private LayoutInflater inflater;
    /**
     * Overwritten by each createTabView call, so after setup it refers to the last tab's icon.
     */
    private ImageView tabIcon;

    /**
     * Updated by onTabChanged from the tab tag.
     */
    private int currentTab = 0;
    /**
     * Time of the last back press that showed the exit hint; with 0 the first press always shows
     * it.
     */
    private long lastBackTime = 0;
    private boolean fromMessage = false;
    private Handler handler = new ToastHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tabhost);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabHost.setOnTabChangedListener(this);

        Intent intentMessage = getIntent();
        fromMessage = intentMessage.getBooleanExtra("message", false);

        initTabs();

        // initTabs has already passed fromMessage to tab 2, which is then selected.
        if (fromMessage) {
            currentTab = 2;
        }
        tabHost.setCurrentTab(currentTab);

        if (!ZhiPaiApplication.isOffline) {
            AppUtils.initStoragePaths(this);
            // With cmId 0 this gives portraitDir + "03000.jpg".
            ZhiPaiApplication.portraitPath = ZhiPaiApplication.portraitDir + ZhiPaiApplication.cmId + "3000.jpg";
        }
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        Intent in = new Intent();
        // Tags are the indexes "0" to "3", which onTabChanged parses back to numbers, so they must
        // stay numeric.
        for (int i=0 ; i< 4 ; i++) {
            String tag = String.valueOf(i);
            switch(i) {
                case 0:
                    in = new Intent(this, Tab1Activity.class);
                    break;

                case 1:
                    in = new Intent(this, Tab2Activity.class);
                    break;

                case 2:
                    in = new Intent(this, Tab3Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("message", fromMessage);
                    in.putExtras(bundle);
                    break;

                case 3:
                    in = new Intent(this, Tab4Activity.class);
                    break;

                default:
                    break;
            }

            TabHost.TabSpec spec = tabHost.newTabSpec(tag)
                    .setIndicator(createTabView(i))
                    .setContent(in);

            tabHost.addTab(spec);
        }
    }
	
	private View createTabView(int index) {
		View view = inflater.inflate(R.layout.item_home_tabhost, null);
        tabIcon = (ImageView)view.findViewById(R.id.imageview) ;

		/* Loading tabhost icon */
		switch (index) {
            case 0:
                tabIcon.setImageResource(R.drawable.selector_for_tab_home);
                break;

            case 1:
                tabIcon.setImageResource(R.drawable.selector_for_tab_job);
                break;

            case 2:
                tabIcon.setImageResource(R.drawable.selector_for_tab_message);
                break;

            case 3:
                tabIcon.setImageResource(R.drawable.selector_for_tab_mine);
                break;

            default:
                break;
        }

        return view;
    }

	@Override
	public void onTabChanged(String tabId) {
        // Integer.valueOf throws NumberFormatException if a tab tag is not numeric.
        currentTab = Integer.valueOf(tabId);
	}
		
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		long currentTime;
	
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			int action = event.getAction();
		
			if (action == KeyEvent.ACTION_DOWN && !ZhiPaiApplication.isOffline) {
                // For example, a press at 10000 ms with lastBackTime 0 shows the hint, and another
                // at 11500 ms is within 2000 ms and exits.
                currentTime = System.currentTimeMillis();
                /* On the home tab, the first back press only shows an exit hint */
                if((tabHost.getCurrentTab() == 0) && (currentTime - lastBackTime) > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackTime=currentTime;
                    return true;
                } else if (tabHost.getCurrentTab() != 0) { /* Otherwise back to home tab */
                    tabHost.setCurrentTab(0);
                    return true;
                } else {
                    // After exitApp the event still falls through to the default handling below.
                    ActivityExitHelper.exitApp(this);
                }
			}
		}
		
		// Key-up events, other keys and all back presses while offline reach the default handling.
		return super.dispatchKeyEvent(event);
	}
}
