/*
 * Reply of creating an upload topic: data.id is the new topic's id.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.io.Serializable;

public class NiuxinFilmTransferInfo extends NiuxinResultInfo {
    public FilmTransfer data;

    public static class FilmTransfer implements Serializable {
        public String id;
    }
}
