/*
 * Drives AliyunUploader against the stub VOD client and checks the exact sequence of delegate
 * events. The stub copies each file into the app's files directory instead of uploading it. Each
 * test writes small files, starts a batch through initUploader and compares the recorded events.
 * The onSuccess hook lets a test act from inside an uploaded event, re-entering the uploader
 * mid-batch.
 */
package com.allatra.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliyunUploaderTest {
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();
    private final List<String> events = new ArrayList<>();
    /**
     * Tests swap this hook to run code inside the uploaded callback, while the stub client's loop
     * is still on the stack.
     */
    private Runnable onSuccess = () -> { };
    private final AliyunUploader uploader = new AliyunUploader(RuntimeEnvironment.getApplication(), UploadExample.delegate(event -> {
        events.add(event);
        if (event.startsWith("uploaded")) {
            onSuccess.run();
        }
    }));

    private String file(String name) throws Exception {
        // The content equals the name, so a copied file can be checked by reading it back, as with
        // b.
        return Files.writeString(new File(files, name).toPath(), name).toString();
    }

    private void upload(long seconds, String bucket, String pre, String... paths) {
        // seconds sets the expiration relative to now; a negative value gives credentials that
        // have already expired.
        uploader.initUploader(UploadExample.credentials(seconds), List.of(paths), bucket, pre);
    }

    private void expect(String heard) {
        assertEquals(heard, events.toString());
        events.clear();
    }

    @Test
    public void uploadsBatchUnderDefaultsOrGivenNames() throws Exception {
        upload(3600, null, null, file("a"), file("b"));
        expect("[uploaded task/ket/a, uploaded task/ket/b, completed]");
        assertEquals("b", Files.readString(new File(files, "hnm-data/task/ket/b").toPath()));
        upload(3600, "box", "", file("c"));
        expect("[uploaded c, completed]");
        assertTrue(new File(files, "box/c").exists());
        String d = file("d");
        // The hook clears itself first so that the nested batch's own uploaded event does not
        // start yet another batch; the expected events show that b from the outer batch is
        // dropped.
        onSuccess = () -> { onSuccess = () -> { }; upload(3600, null, null, d); };
        upload(3600, null, null, file("a"), file("b"));
        expect("[uploaded task/ket/a, uploaded task/ket/d, completed]");
    }

    @Test
    public void reportsFailures() throws Exception {
        upload(3600, null, null);
        expect("[failed 2]");
        upload(3600, null, null, "/missing", file("a"));
        expect("[failed 3, uploaded task/ket/a]");
        // Expired credentials produce failure 4, and nothing is written under the old bucket.
        upload(-1, "old", null, file("b"));
        expect("[failed 4]");
        assertFalse(new File(files, "old").exists());
    }

    @Test
    public void resumesPausedBatch() throws Exception {
        // Pausing from inside the first success ends the stub loop after a; resume then picks up
        // b.
        onSuccess = uploader::cancelUpload;
        upload(3600, null, null, file("a"), file("b"));
        expect("[uploaded task/ket/a]");
        uploader.resumeUpload();
        expect("[uploaded task/ket/b, completed]");
    }

    @Test
    public void stoppedBatchLeavesNextToCompleteAlone() throws Exception {
        // Stopping clears the queue, so b is lost and the later resume uploads nothing.
        onSuccess = uploader::stopUpload;
        upload(3600, null, null, file("a"), file("b"));
        onSuccess = () -> { };
        uploader.resumeUpload();
        upload(3600, null, null, file("c"));
        expect("[uploaded task/ket/a, uploaded task/ket/c, completed]");
    }
}
