package com.allatra.pai;

/**
 * Receives upload results; failure codes: 2 empty list, 3 file failed, 4 token expired.
 */
public interface AliyunUploaderDelegate {

    //成功上传
    void uploadSuccess(String url);

    //全部上传完成
    void uploadCompleted();

    //上传失败
    void uploadFailed(int code);
}
