/*
 * Shares content with other apps through the system chooser: the Builder collects the MIME type,
 * text and chooser title, and share() starts ACTION_SEND.
 */
package com.taltanix.base.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {
    private final Activity activity;
    private final String type;
    private final String text;
    private final String title;

    private ShareUtil(Builder builder) {
        this.activity = builder.activity;
        this.type = builder.type;
        this.text = builder.text;
        this.title = builder.title;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "text/plain" : type);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        private String type;
        private String text;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTextContent(String text) {
            this.text = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareUtil build() {
            return new ShareUtil(this);
        }
    }
}
