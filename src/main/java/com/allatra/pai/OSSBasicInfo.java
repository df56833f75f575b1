/*
 * Carries one set of temporary upload credentials as four immutable strings, which the tests pass
 * to AliyunUploader.initUploader. Nothing here checks for null or parses the expiration, so bad
 * text fails only where it is parsed, as in the stub client's Instant.parse.
 */
package com.allatra.pai;

// 阿里云 STS 凭证, expiration 如 2026-12-16T10:00:00Z
public final class OSSBasicInfo {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String expiration;

    public OSSBasicInfo(
            String accessKeyId, String accessKeySecret, String securityToken, String expiration
    ) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public final String getAccessKeyId() {
        return accessKeyId;
    }

    public final String getAccessKeySecret() {
        return accessKeySecret;
    }

    public final String getSecurityToken() {
        return securityToken;
    }

    public final String getExpiration() {
        return expiration;
    }
}
