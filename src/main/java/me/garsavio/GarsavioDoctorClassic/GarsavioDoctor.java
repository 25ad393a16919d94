/*
 * Holds app-wide state: a static instance, a static camera flag and a BMapManager created on first
 * use. onCreate stores the instance, creates the map manager early and starts ErrorReporter.
 * onTerminate destroys the manager and nulls it, so a later getMapManager call would build a new
 * one.
 */
package me.garsavio.GarsavioDoctorClassic;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

import me.garsavio.GarsavioDoctorClassic.session.ErrorReporter;

public class GarsavioDoctor extends Application {
	private static GarsavioDoctor instance;
	
	/**
	 * Starts true; IndexActivity clears it when its camera probe fails.
	 */
	public static boolean cameraAvailable = true;
	
	// wx
	public static String wxAppId = "YOUR_WECHAT_APP_ID";

  private BMapManager mapManager = null;

  public final BMapManager getMapManager() {
	  if (null == mapManager) {
		  mapManager = new BMapManager(this);
		  mapManager.init(this.getString(R.string.baidu_map_key), new MapGeneralListener(this));
		  mapManager.getLocationManager().setNotifyInternal(10, 5);
	  }	  
	  return mapManager;
  }
  
  @Override
  public void onCreate() {
	  super.onCreate();
	  instance = this;
	  
	  // BaiduMap
	  getMapManager();
	  
	  ErrorReporter.getInstance(getApplicationContext());
	  ErrorReporter.report(this.getApplicationContext(), "");
  }
  
  @Override
  public void onTerminate() {
	  if (mapManager != null) {
		  mapManager.destroy();
		  mapManager = null;
	  }
	  
	  super.onTerminate();
  }  
}
