// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.IMediaObject.
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
}
