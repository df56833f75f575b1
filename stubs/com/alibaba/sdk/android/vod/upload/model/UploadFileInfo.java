// Stand-in for the VOD upload SDK.
package com.alibaba.sdk.android.vod.upload.model;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;

/**
 * Holds only the object and status, unlike the SDK class, which also carries the path, endpoint
 * and bucket.
 */
public class UploadFileInfo {
    private final String object;
    private final UploadStateType status;

    public UploadFileInfo(String object, UploadStateType status) {
        this.object = object;
        this.status = status;
    }

    public String getObject() {
        return object;
    }

    public UploadStateType getStatus() {
        return status;
    }
}
