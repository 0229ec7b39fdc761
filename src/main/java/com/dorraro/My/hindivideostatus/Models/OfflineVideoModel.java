/*
 * Pairs a video name with a Uri string; its fields are public, so callers may read or change them
 * without the accessors.
 */
package com.dorraro.My.hindivideostatus.Models;

public class OfflineVideoModel {
    public String Name,Uri;

    public OfflineVideoModel(String name, String uri) {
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
