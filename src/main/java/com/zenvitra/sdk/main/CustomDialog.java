package com.zenvitra.sdk.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvitra.sdk.common.ResourceUtil;

// SDK 提示对话框：标题、内容、确定/取消按钮
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(ResourceUtil.getLayoutId(context, "hysdk_custom_dialog"));
			((TextView) dialog.findViewById(ResourceUtil.getId(context, "dialog_title"))).setText(title);
			((TextView) dialog.findViewById(ResourceUtil.getId(context, "dialog_message"))).setText(message);
			bind(dialog, "dialog_positive", positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, "dialog_negative", negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private void bind(final CustomDialog dialog, String id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = dialog.findViewById(ResourceUtil.getId(context, id));
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
