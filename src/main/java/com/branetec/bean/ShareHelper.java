package com.branetec.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

// 分享弹窗: 微信好友 / 朋友圈
public final class ShareHelper implements DialogInterface.OnClickListener {
    final Activity context;
    public ShareActions activity;

    public ShareHelper(Activity context) {
        this.context = context;
    }

    public final void show() {
        new AlertDialog.Builder(context).setTitle("分享到")
                .setItems(new String[] {"微信好友", "朋友圈"}, this).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            activity.onShareFriend();
        } else {
            activity.onShareQuan();
        }
    }
}
