/*
 * Shows the MRGS GDPR agreement and, once it is accepted, starts AppActivity and finishes itself;
 * if showing the agreement fails, it finishes without starting the game.
 */
package com.my.heroesofutopia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.initUI;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.FlavorConfig;

import ru.mail.mrgservice.MRGSGDPR;

public class GdprActivity extends Activity implements MRGSGDPR.MRGSGDPRDelegate {

	private MRGSGDPR _gdpr;
	private boolean _needToRefreshAdvertisingFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("JC", "Start GDPR Activity: release");


		_gdpr = MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
		_gdpr.setDelegate(this);
		// When the saved version differs from the current one, the agreement is new or has
		// changed, so the accept handler passes the advertising choice on.
		int savedAgreementVersion = _gdpr.getAgreedVersion(this);
		int currentAgreementVersion = _gdpr.getAgreementVersion();
		if (savedAgreementVersion != currentAgreementVersion) {
			_needToRefreshAdvertisingFlag = true;
		}
		_gdpr.showDefaultAgreementAtActivity(this, FlavorConfig.MRGS_APP_ID);
		super.onCreate(savedInstanceState);

		new initUI(this);
	}

	@Override
	public void userHasAcceptedGDPR(boolean withAdvertising) {
		Log.i("JC", "userHasAcceptedGDPR(withAdvertising: " + withAdvertising + ") ");
		Intent intent = new Intent(this, AppActivity.class);
		// The extra is only added after a version mismatch, and clearing the flag means any
		// repeated accept starts AppActivity without it.
		if (_needToRefreshAdvertisingFlag) {
			_needToRefreshAdvertisingFlag = false;
			intent.putExtra("CAN_COLLECT_EMAIL", withAdvertising);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void errorShowingAgreement() {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
