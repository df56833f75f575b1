// Stand-in for the VOD upload SDK.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * Empty here; the SDK's result carries fields such as the video id.
 */
public class VodUploadResult {
}
