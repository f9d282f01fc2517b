/*
 * Application entry point. In onCreate it picks the server base URL from the build environment
 * type, publishes itself as a static singleton, then starts routing, utilities, push, share, crash
 * reporting and the card reader. It also keeps a registry of open activities keyed by name,
 * treating the most recently added one as current so it can be fetched or finished. A static flag
 * records which kind of card reader was chosen.
 */
package com.seltaza.igas.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.BuildConfig;
import com.seltaza.igas.R;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.SystemUtils;
import com.cymevio.lib.BTCardReader;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.SettingUtil;

/**
 * @use 入口类,全局数据记录
 */
public class MyApplication extends MultiDexApplication {

	/**
	 * Set in onCreate and null before that, so getInstance, and AppConfigs' static fields that
	 * call it, depend on that assignment having run.
	 */
	private static MyApplication instance;
	private static boolean chooseCardReader = false;//用来确认蓝牙读卡器还是IC读卡器
	public String imagePath;
	public boolean reLoginOpened;//重新登录页已打开，LogoutActivity 关闭时清除

	public String getImagePath() {
		return imagePath;
	}

	public MyApplication() {
		super();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initServerAddress();
		instance = this;
		// Must stay after the instance assignment: touching Constants runs its static initializer,
		// which reads AppConfigs.MERCHANT_CODE and loads AppConfigs, whose fields call
		// getInstance().
		Constants.initRoutList();
		MultiDex.install(this);
		LogUtil.d("aaaa", "============systemModel:" + SystemUtils.getSystemModel() + "============");
		// init ignores its argument and hands the static instance to the helpers, so it also has
		// to run after the assignment.
		init(this);
		//初始化极光分享
		initShare();

		if (Constants.isDebug) {
			//初始化ARouter路由
			ARouter.openLog();
			ARouter.openDebug();
		}
		ARouter.init(this);

		// 注册蒲公英崩溃
		PgyCrashManager.register();
		//初始化蓝牙读卡器
		BTCardReader.register(instance);
		//设置读卡器标识
		com.seltaza.igas.iccard.Constants.initCardReadType();
	}

	/**
	 * 按环境切换接口地址
	 */
	private void initServerAddress() {
		// ENV_TYPE 0 and 1 share the development URL and 2 selects production; any other value
		// leaves BASE_SAFECHECK_URL untouched because there is no default branch.
		switch (BuildConfig.ENV_TYPE) {
			case 0://开发环境
			case 1://测试环境
				APIHelper.BASE_SAFECHECK_URL = EnvironmentConstants.DEVELOP_SERVICEURL;
				break;
			case 2://正式环境
				APIHelper.BASE_SAFECHECK_URL = EnvironmentConstants.PRODUCT_SERVICEURL;
				break;
		}
	}


	public static void init(Application app) {
		DataKeeper.init(instance);
		SettingUtil.init(instance);
		ImageLoaderUtil.init(instance);
	}

	private void initShare() {
		// 极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.initCrashHandler(MyApplication.this);
		JPushInterface.init(MyApplication.this);
		// 分享
		JShareInterface.setDebugMode(isApkDebugable(MyApplication.this));    // 设置是否开启调试模式
		JShareInterface.init(MyApplication.this);
		// 初始化图片文件
		new Thread() {
			public void run() {
				File file = copyResurces("applogo.png", "applogo.png", 0);
				if (null != file) {
					MyApplication.this.imagePath = file.getAbsolutePath();
				}
			}
		}.start();

	}

	public static boolean isApkDebugable(Context context) {
		try {
			return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}

	// 复制文件
	private File copyResurces(String path, String file, int dirType) {
		File file2 = null;
		try {
			if (dirType == 0) {
				file2 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + getString(R.string.jiguang_file_logo) + "/jiguang/" + file);
				File pare = file2.getParentFile();
				if (!pare.exists())
					pare.mkdirs();
			} else {
				file2 = new File(getFilesDir(), file);
			}
			file2.createNewFile();
			InputStream in = MyApplication.this.getAssets().open(path);
			FileOutputStream out = new FileOutputStream(file2);
			byte[] buffer = new byte[1024 * 4];
			int i = -1;
			while ((i = in.read(buffer)) != -1) {
				out.write(buffer, 0, i);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// After an IOException on the external target, the copy is tried once more in the
			// app's internal files directory (dirType 1). A failure there is not retried, and the
			// File is returned either way.
			if (dirType == 0) {
				file2 = copyResurces(path, file, 1);
			}
		}
		return file2;
	}

	/**
	 * 获取app的名称
	 */
	public String getAppName() {
		return getResources().getString(R.string.app_name);
	}

	/**
	 * 获取当前app的版本号
	 */
	public String getAppVersion() {
		return getResources().getString(R.string.app_version);
	}

	/**
	 * activity记录
	 */
	private Map<String, Activity> actMap;
	private String curActKey;

	public void addActivity(String key, Activity activity) {
		if (actMap == null)
			actMap = new HashMap<>();
		LogUtil.e("aaaa", "=====curActKey====" + key);
		// Keys equal to either base class's simple name are skipped, so those entries are neither
		// stored nor made current. A repeated key replaces the earlier activity.
		if (!key.equals(MyBasePage.class.getSimpleName()) && !key.equals(BaseActivity.class.getSimpleName())) {
			curActKey = key;
			actMap.put(curActKey, activity);
		}
	}

	/**
	 * finishAct and removeAct both drop the entry, but only finishAct calls finish. Neither clears
	 * curActKey, so getCurActivity returns null once the current activity is removed.
	 */
	public void finishAct(String key) {
		if (actMap != null && actMap.containsKey(key)) {
			actMap.get(key).finish();
			actMap.remove(key);
		}
	}

	public void removeAct(String key) {
		try {
			if (actMap != null && actMap.containsKey(key)) {
				actMap.remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Activity getCurActivity() {
		if (curActKey != null && actMap != null) {
			return actMap.get(curActKey);
		}
		return null;
	}

	public String getCurActKey() {
		return curActKey;
	}

	/**
	 * curActKey is cleared first, so getCurActivity returns null afterwards even when actMap was
	 * never created.
	 */
	public void finishAllAct() {
		curActKey = null;
		if (actMap == null)
			return;
		for (Map.Entry<String, Activity> m : actMap.entrySet()) {
			m.getValue().finish();
		}
		actMap.clear();
	}

	public static boolean isChooseCardReader() {
		return chooseCardReader;
	}

	public static void setChooseCardReader(boolean chooseCardReader) {
		MyApplication.chooseCardReader = chooseCardReader;
	}
}
