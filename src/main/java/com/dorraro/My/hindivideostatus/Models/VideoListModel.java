/*
 * One remote video entry: VideoAdapter shows Name, loads Thum through Glide as the thumbnail, and
 * uses Video as the playback address when no downloaded copy matches the name.
 */
package com.dorraro.My.hindivideostatus.Models;

public class VideoListModel {
    String Name,Video,Thum;

    public VideoListModel(String name, String video, String thum) {
        Name = name;
        Video = video;
        Thum = thum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getThum() {
        return Thum;
    }

    public void setThum(String thum) {
        Thum = thum;
    }
}
