/*
 * Uploads local files through a VOD upload client that uses temporary credentials, and reports
 * per-file success, overall completion and numbered failures to a delegate. initUploader must run
 * first: it records the bucket and key prefix, stops any earlier client, builds and initializes a
 * new one, then queues every file and starts it. The client's callbacks add object keys to a
 * shared list, and completion is signalled when that list's size equals the input list's size.
 * cancel, resume and stop act on the current client and do nothing before initialization.
 */
package com.allatra.pai;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 阿里云视频上传
 */
public final class AliyunUploader {
    private static final String BUCKET = "hnm-data";
    private static final String UPLOAD_PRE = "task/ket/";
    private static final String UPLOAD_POINT = "https://oss-cn-shenzhen.aliyuncs.com";

    public static final Companion Companion = new Companion();

    private VODUploadClient uploader;
    private AliyunUploaderDelegate delegate;


    private final Context context;
    private String bucketName = "";
    private String uploadPre = "";

    /**
     * Object keys of files that succeeded in the current batch; it is cleared by initUploader and
     * stopUpload, so counts never carry over between batches.
     */
    private final List<String> finishedList = new ArrayList<>();

    public AliyunUploader(Context context, AliyunUploaderDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Expects uploader to be initialized already; an empty list reports failure code 2 and starts
     * nothing.
     */
    private void startUpload(List<String> urls) {
        if (urls.isEmpty()) {
            if (delegate != null) {
                delegate.uploadFailed(2);
            }
            return;
        }
        for (String filePath : urls) {
            File file = new File(filePath);
            // The key keeps only the file name, so "/sdcard/a.mp4" with prefix "task/ket/" becomes
            // "task/ket/a.mp4", and same-named files from different folders share one key.
            String uploadUrl = uploadPre + file.getName();
            if (uploader != null) {
                uploader.addFile(filePath, UPLOAD_POINT, bucketName, uploadUrl);
            }
        }
        if (uploader != null) {
            uploader.start();
        }
    }

    //取消上传
    public final void cancelUpload() {
        if (uploader != null) {
            // Pausing keeps the queued files, so resumeUpload can continue them later.
            uploader.pause();
        }
    }

    /**
     * 初始化上传器
     *
     * @param info   传递过来的ali凭证
     * @param urls   需要上传的文件列表
     * @param bucket 存入的bucket 默认为 hnm-data
     * @param pre    存入的生成路径 默认为 task/ket/
     */
    public final void initUploader(
            OSSBasicInfo info, List<String> urls, String bucket, String pre
    ) {
        // Null arguments fall back to the class defaults; an empty string is kept as given.
        if (bucket == null) {
            bucket = BUCKET;
        }
        if (pre == null) {
            pre = UPLOAD_PRE;
        }
        bucketName = bucket;
        uploadPre = pre;
        finishedList.clear();
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                if (info.getStatus() == UploadStateType.SUCCESS) {
                    finishedList.add(info.getObject());
                    if (delegate != null) {
                        delegate.uploadSuccess(info.getObject());
                    }
                }
                // Runs on every success callback; with three input paths, completion fires on the
                // third counted success, and a failed file is never counted, so completion then
                // never fires.
                if (finishedList.size() == urls.size()) {
                    if (delegate != null) {
                        delegate.uploadCompleted();
                    }
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                if (delegate != null) {
                    // Reported once per failed file, so one batch can produce several code 3
                    // calls.
                    delegate.uploadFailed(3);
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            }

            @Override
            public void onUploadTokenExpired() {
                Log.d("TAG", "token过期");
                if (delegate != null) {
                    delegate.uploadFailed(4);
                }
            }
        };
        // Stops the previous client and empties finishedList before the new client replaces it.
        stopUpload();
        uploader = new VODUploadClientImpl(context);
        uploader.setRegion("cn-shenzhen");
        uploader.init(
                info.getAccessKeyId(),
                info.getAccessKeySecret(),
                info.getSecurityToken(),
                info.getExpiration(),
                callback
        );
        startUpload(urls);
    }

    //继续上传
    public final void resumeUpload() {
        if (uploader != null) {
            uploader.resume();
        }
    }

    //停止上传
    public final void stopUpload() {
        if (uploader != null) {
            uploader.stop();
        }
        finishedList.clear();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
