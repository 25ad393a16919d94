/*
 * Sends one InvitationRequest with this activity as its listener. onResult hands the Invitation to
 * QuickPassInfoAdapter and only then attaches the adapter to the list; any failure ends in a
 * toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.Invitation;
import me.garsavio.GarsavioDoctorClassic.api.request.InvitationRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * 我的快速通道: the invite count and the free consultations left, one row each.
 */
public class MyQuickPassActivity extends CYDoctorNetworkActivity implements ResponseListener {
	private QuickPassInfoAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_quick_pass_view);
		titleBar.setTitle(getString(R.string.quick_pass_title));
		listView = (ListView) findViewById(R.id.list_view);
		// Built up front so that onResult only has to fill it; the byte argument is passed as 0.
		adapter = new QuickPassInfoAdapter(this, (byte) 0);
		// The adapter is attached only when the info has come, since its rows read the info.
		getScheduler().sendRequest(new InvitationRequest(this));
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		Invitation info = (Invitation) result.getData();
		// Missing data is treated as an error with a null exception, which selects the default
		// network message.
		if (info == null) {
			onError(request, null);
			return;
		}
		adapter.setInfo(info);
		listView.setAdapter(adapter);
	}

	@Override
	public void onError(ApiRequest request, Exception e) {
		// A real exception shows its toString, which is its class name and message, instead of a
		// translated text.
		Toast.makeText(this, e == null ? getString(R.string.default_network_error) : e.toString(), Toast.LENGTH_SHORT).show();
	}
}
