/*
 * The launch screen's welcome entry: the image path (relative to the app server) and the footer
 * text. SplashActivity reads it from CacheStore, where it is kept as a serialized object.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

public class AppWelcomeInfo implements Serializable {

    private String imgUrl;//欢迎页图片路径
    private String footText;//底部文字

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFootText() {
        return footText;
    }

    public void setFootText(String footText) {
        this.footText = footText;
    }
}
