/*
 * Name and path pair for one downloaded video; LocalVideoAdapter reads Uri as a filesystem path
 * for thumbnails, playback, deletion and sharing.
 */
package com.dorraro.My.hindivideostatus.Models;

public class LocalVideoModel {
    String Name, Uri;

    public LocalVideoModel(String name, String uri) {
        Name = name;
        Uri = uri;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUri() {
        return Uri;
    }

    public void setUri(String uri) {
        Uri = uri;
    }
}
