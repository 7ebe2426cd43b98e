// Stand-in for QQ Connect's com.tencent.tauth.UiError.
package com.tencent.tauth;

public class UiError {
}
