/*
 * Background job that wipes the locally stored address, business, function and public-parameter
 * data, restores default config and starts DBService again. It then posts a toast text through the
 * activity's handler.
 */
package com.calmedor.zhipai.ui.mine;

import android.content.Intent;
import android.os.Message;

import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.ConfigDao;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.service.DBService;

class ClearCacheThread extends Thread {

	final ClearCacheClickListener listener;

	ClearCacheThread(ClearCacheClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AddressDao.deleteAll();
		BusinessDao.deleteAll();
		FuncDbHelper.deleteAll();
		PublicParamDbHelper.deleteAll();
		// Runs after the deletes, so the restored defaults are not wiped along with the rest.
		ConfigDao.insertDefaults();
		listener.activity.startService(new Intent(listener.activity,
				DBService.class));
		Message msg = new Message();
		msg.obj = "已清除";
		listener.activity.handler.sendMessage(msg);
	}

}
