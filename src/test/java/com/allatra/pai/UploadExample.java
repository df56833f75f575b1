/*
 * Supplies the shared test helpers and a manual runner. delegate turns each callback into a text
 * line, and credentials builds fresh credentials. run uploads the paths named in the
 * comma-separated files system property and prints each event.
 */
package com.allatra.pai;

import java.time.Instant;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadExample {
    static AliyunUploaderDelegate delegate(Consumer<String> out) {
        return new AliyunUploaderDelegate() {
            public void uploadSuccess(String url) {
                out.accept("uploaded " + url);
            }

            public void uploadCompleted() {
                out.accept("completed");
            }

            public void uploadFailed(int code) {
                out.accept("failed " + code);
            }
        };
    }

    static OSSBasicInfo credentials(long seconds) {
        return new OSSBasicInfo("id", "key", "token", Instant.now().plusSeconds(seconds).toString());
    }

    @Test
    public void run() {
        String files = System.getProperty("files", "");
        // An unset or empty property gives an empty list, which the tests show is reported as
        // failed 2.
        List<String> paths = files.isEmpty() ? List.of() : List.of(files.split(","));
        new AliyunUploader(RuntimeEnvironment.getApplication(), delegate(System.out::println))
                .initUploader(credentials(3600), paths, null, null);
    }
}
