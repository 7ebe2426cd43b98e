/*
 * A Dialog that always applies the app's R.style.Dialog theme, given only a context.
 */
package com.branetec.bean;

import android.app.Dialog;
import android.content.Context;

import com.branetec.h5game.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }
	
}
