/*
 * Shows the about screen: it inflates the layout, turns on swipe-to-finish from BaseActivity,
 * wires the back button, and fills the version label with the versionName that the package manager
 * reports for this package.
 */
package com.branetec.h5game;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_layout);

		initSlidingLayout();

		backButton = (ImageButton) findViewById(R.id.bt_back);
		versionText = (TextView) findViewById(R.id.about_version);

		backButton.setOnClickListener(new AboutBackListener(this));

		String pkName = this.getPackageName();
		String versionName = "";
		// If the package lookup throws, the error is only printed and the label keeps the text it
		// has in the layout.
		try {
			versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
			versionText.setText("版本号:" + versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
