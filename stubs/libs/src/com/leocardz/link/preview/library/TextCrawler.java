/* Stand-in for com.leocardz:link-preview (not served): only the members this app calls. */
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Fetches a page (OkHttp) and reads its preview from the HTML (jsoup). */
public class TextCrawler {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void makePreview(final LinkPreviewCallback callback, final String url) {
        callback.onPre();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SourceContent content = null;
                try {
                    content = crawl(url);
                } catch (IOException | IllegalArgumentException e) {
                    // The page couldn't be had: reported as not finished.
                }
                final SourceContent result = content;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPos(result, result != null);
                    }
                });
            }
        });
    }

    private static SourceContent crawl(String url) throws IOException {
        String target = url.trim();
        if (!target.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            target = "http://" + target;
        }
        Request request = new Request.Builder().url(target).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + target);
            }
            String finalUrl = response.request().url().toString();
            Document document = Parser.parse(body.string(), finalUrl);
            SourceContent content = new SourceContent();
            content.setFinalUrl(finalUrl);
            content.setTitle(first(meta(document, "og:title"), meta(document, "twitter:title"), document.title()));
            content.setDescription(first(meta(document, "og:description"), meta(document, "description"),
                    meta(document, "twitter:description")));
            for (Element image : document.select("meta[property=og:image], meta[name=og:image], meta[name=twitter:image]")) {
                addImage(content, image.absUrl("content"));
            }
            for (Element image : document.select("link[rel=image_src]")) {
                addImage(content, image.absUrl("href"));
            }
            for (Element image : document.select("img[src]")) {
                addImage(content, image.absUrl("src"));
            }
            return content;
        }
    }

    private static String meta(Document document, String name) {
        Element element = document.selectFirst("meta[property=" + name + "], meta[name=" + name + "]");
        return element == null ? "" : element.attr("content").trim();
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) return value.trim();
        }
        return "";
    }

    private static void addImage(SourceContent content, String url) {
        if (!url.isEmpty() && !content.getImages().contains(url)) {
            content.getImages().add(url);
        }
    }
}
