// Stand-in for QQ Connect's com.tencent.tauth.IUiListener (old three-method form).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
