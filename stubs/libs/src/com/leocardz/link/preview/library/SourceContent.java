/* Stand-in for com.leocardz:link-preview (not served): only the members this app calls. */
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

/** What a page says about itself: title, description, image URLs and the URL it was read from. */
public class SourceContent {

    private String title = "";
    private String description = "";
    private String finalUrl = "";
    private final List<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /** The URL the page was finally read from, after redirects. */
    public String getFinalUrl() {
        return finalUrl;
    }

    void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    /** Absolute image URLs, the page's declared preview images first. */
    public List<String> getImages() {
        return images;
    }
}
