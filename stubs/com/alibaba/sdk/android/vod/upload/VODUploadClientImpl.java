// Stand-in for the VOD upload SDK's client.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayDeque;

public class VODUploadClientImpl implements VODUploadClient {
    private final Context context;
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private Instant expiration;
    private VODUploadCallback callback;
    private boolean running;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    /**
     * Ignores the region here, while the SDK uses it to choose the service region.
     */
    public void setRegion(String region) {
    }

    public void init(String accessKeyId, String accessKeySecret, String securityToken,
            String expiration, VODUploadCallback callback) {
        this.expiration = Instant.parse(expiration);
        this.callback = callback;
    }

    public void addFile(String filePath, String endpoint, String bucket, String object) {
        queue.add(new String[] {filePath, bucket, object});
    }

    /**
     * Copies queued files into the app's files directory synchronously, with no progress events,
     * whereas the SDK uploads them over the network in the background.
     */
    public void start() {
        running = true;
        while (running && !queue.isEmpty()) {
            if (Instant.now().isAfter(expiration)) {
                callback.onUploadTokenExpired();
                break;
            }
            String[] file = queue.poll();
            Path target = context.getFilesDir().toPath().resolve(file[1]).resolve(file[2]);
            try {
                Files.createDirectories(target.getParent());
                Files.write(target, Files.readAllBytes(Path.of(file[0])));
            } catch (IOException e) {
                callback.onUploadFailed(new UploadFileInfo(file[2], null), "FileError", e.toString());
                continue;
            }
            callback.onUploadSucceed(new UploadFileInfo(file[2], UploadStateType.SUCCESS), new VodUploadResult());
        }
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        start();
    }

    public void stop() {
        running = false;
        queue.clear();
    }
}
