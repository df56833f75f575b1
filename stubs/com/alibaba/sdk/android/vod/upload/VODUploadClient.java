// Stand-in for the VOD upload SDK.
package com.alibaba.sdk.android.vod.upload;

public interface VODUploadClient {
    void setRegion(String region);

    void init(String accessKeyId, String accessKeySecret, String securityToken, String expiration,
            VODUploadCallback callback);

    void addFile(String filePath, String endpoint, String bucket, String object);

    void start();

    void pause();

    void resume();

    void stop();
}
