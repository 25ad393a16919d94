/*
 * Passed to BMapManager.init by GarsavioDoctor; its network and permission state callbacks both
 * have empty bodies.
 */
package me.garsavio.GarsavioDoctorClassic;

import com.baidu.mapapi.MKGeneralListener;

final class MapGeneralListener implements MKGeneralListener {
	final GarsavioDoctor app;

	MapGeneralListener(GarsavioDoctor app) {
		this.app = app;
	}

	@Override
	public final void onGetNetworkState(int state) {
	}

	@Override
	public final void onGetPermissionState(int state) {
	}
}
