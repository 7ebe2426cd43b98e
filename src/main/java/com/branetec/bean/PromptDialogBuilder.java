package com.branetec.bean;

import android.content.Context;

// 只有确定按钮的提示框
public final class PromptDialogBuilder extends AlertDialogBuilder {
    public PromptDialogBuilder(Context context) {
        super(context);
    }
}
