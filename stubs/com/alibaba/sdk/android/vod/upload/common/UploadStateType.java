// Stand-in for the VOD upload SDK: the upload state.
package com.alibaba.sdk.android.vod.upload.common;

public enum UploadStateType {
    /**
     * Only SUCCESS exists here, while the SDK's enum also lists other upload states.
     */
    SUCCESS
}
