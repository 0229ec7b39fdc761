/*
 * Runs VideoPlay under Robolectric with the Utils statics set beforehand, because onCreate reads
 * them once. Downloads are tested against a local HTTP server, or against a port where the
 * connection is expected to fail. The test clicks the button and waits on the main looper for the
 * toast that Download posts when it finishes.
 */
package com.dorraro.My.hindivideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /**
     * With Name Clip, a download lands in Utils.Folder as Clip.Mp4.
     */
    private VideoPlay play(String uri, boolean online) {
        Utils.Name = "Clip";
        Utils.VideoUri = uri;
        Utils.IsOnline = online;
        return Robolectric.setupActivity(VideoPlay.class);
    }

    private void download(VideoPlay activity) throws InterruptedException {
        activity.findViewById(R.id.btnDownload).performClick();
        // Polls up to 500 times at 10 ms, about five seconds in all. Each idle runs the
        // runOnUiThread post from the download thread, and without it no toast would appear. A
        // timeout ends the loop silently, and the assertions that follow then fail.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsTheFileWithoutDownloadButton() {
        VideoPlay activity = play("/sdcard/Clip.Mp4", false);
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals("/sdcard/Clip.Mp4", shadowOf(videoView).getVideoPath());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void downloadsAnOnlineVideoIntoTheFolder() throws Exception {
        final byte[] bytes = "video bytes".getBytes();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            VideoPlay activity = play("http://localhost:" + server.getAddress().getPort() + "/clip.mp4", true);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDownload).getVisibility());
            download(activity);
            assertArrayEquals(bytes, Files.readAllBytes(new File(Utils.Folder(activity), "Clip.Mp4").toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadLeavesNoFile() throws Exception {
        VideoPlay activity = play("http://localhost:1/clip.mp4", true);
        download(activity);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // Checks the delete in Download's catch.
        assertFalse(new File(Utils.Folder(activity), "Clip.Mp4").exists());
    }
}
