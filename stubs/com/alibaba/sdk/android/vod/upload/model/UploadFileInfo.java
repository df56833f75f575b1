// Stand-in for the VOD upload SDK.
package com.alibaba.sdk.android.vod.upload.model;

import c5.b_2;

public class UploadFileInfo {
    private final String object;
    private final b_2 status;

    public UploadFileInfo(String object, b_2 status) {
        this.object = object;
        this.status = status;
    }

    public String getObject() {
        return object;
    }

    public b_2 getStatus() {
        return status;
    }
}
