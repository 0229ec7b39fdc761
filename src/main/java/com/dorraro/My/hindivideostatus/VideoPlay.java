/*
 * Reads the chosen video from the Utils statics in onCreate and plays it with a media controller.
 * The download button shows only for online videos. Each tap starts a background thread that
 * copies the URL's bytes into the folder and then posts a toast back to the UI thread.
 */
package com.dorraro.My.hindivideostatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Plays Utils.VideoUri, a remote address or a file path. An online video can be downloaded into
 * Utils.Folder as "<Name>.Mp4", the name that VideoAdapter.IsOnline looks for.
 */
public class VideoPlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(Utils.VideoUri);
        videoView.start();

        // Captured now so that a later change to the Utils statics cannot redirect a download
        // started from this screen.
        final String uri = Utils.VideoUri;
        final File file = new File(Utils.Folder(this), Utils.Name + ".Mp4");
        Button btnDownload = findViewById(R.id.btnDownload);
        btnDownload.setVisibility(Utils.IsOnline ? View.VISIBLE : View.GONE);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android throws NetworkOnMainThreadException for network reads on the main
                // thread, so the copy runs here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Download(uri, file);
                    }
                }).start();
            }
        });
    }

    // Runs off the main thread; a failed download leaves no file behind.
    void Download(String uri, File file) {
        String message = "Downloaded " + file.getName();
        // Creates the folder on the first download. Its result is ignored because a failure
        // surfaces as FileOutputStream throwing into the catch.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Removes whatever was written before the failure, whether the URL, the connection or
            // a write failed.
            file.delete();
            message = "Download failed";
        }
        // Copied because the anonymous Runnable can capture only a final variable.
        final String text = message;
        // Toasts must be shown from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoPlay.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
