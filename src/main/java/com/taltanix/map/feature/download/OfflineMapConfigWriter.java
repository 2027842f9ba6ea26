/*
 * Inserts one more comma-prefixed entry into the offline map config file, two bytes before its
 * end, on whatever thread runs it. The file's tail is copied to a temp file, the new entry is
 * written from the tail's position, and the tail is written back after it. The result is reported
 * through the DownloadCallback given to the constructor.
 */
package com.taltanix.map.feature.download;

import com.taltanix.base.utils.Constans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineMapConfigWriter implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(OfflineMapConfigWriter.class.getName());
    private static final String simpleName = OfflineMapConfigWriter.class.getSimpleName();

    private String mapName;
    private String configLine;
    private DownloadCallback callback;

    public OfflineMapConfigWriter(String mapName, String config, DownloadCallback downloadCallback) {
        this.mapName = mapName;
        this.configLine = config;
        this.callback = downloadCallback;
    }

    @Override
    public void run() {
        //用一个randomAccessFile来封装读写文件的操作
        RandomAccessFile randomAccessFile = null;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        File tmp = null;

        try {
            String configFileInSdk = Constans.getBaiduMapPath() + "vmp/DVUserdat.cfg";

            //读取配置文件
            randomAccessFile = new RandomAccessFile(configFileInSdk, "rws");

            long point = randomAccessFile.length();
            // The new entry goes before the final two bytes. In a 100-byte file, bytes 98 and 99
            // are saved, the entry starts at offset 98, and the two saved bytes follow it. A file
            // shorter than two bytes makes readPoint negative, so seek throws and onError is
            // called.
            long readPoint = point - 2;

            // 从倒数第2个字节处开始，先把文件末尾内容保存到临时文件
            tmp = File.createTempFile("tmp", null);
            fileOutputStream = new FileOutputStream(tmp);
            // FileOutputStream has no buffer of its own, so bytes written through it can be read
            // back by this input stream opened on the same temp file.
            fileInputStream = new FileInputStream(tmp);


            randomAccessFile.seek(readPoint);
            //把末尾内容读到临时文件
            byte[] buffer = new byte[64];
            int hasRead = 0;
            while ((hasRead = randomAccessFile.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, hasRead);
            }

            //在该位置写入新的配置项
            randomAccessFile.seek(readPoint);
            // 以GB2312编码写入
            String entry = "," + configLine;
            // Characters that GB2312 cannot encode are replaced by the charset's replacement byte
            // instead of raising an error.
            byte[] buf = entry.getBytes("GB2312");
            randomAccessFile.write(buf);
            //再把临时文件加在后面
            while ((hasRead = fileInputStream.read(buffer)) > 0) {
                randomAccessFile.write(buffer, 0, hasRead);
            }
            // 发送消息
            callback.onSuccess();
        } catch (Exception e) {
            LOG.error("update offline map {} city config info failed, the exception = {}", mapName, e);
            callback.onError(e);
        } finally {
            // Closing runs on both the success and failure paths; a failure while closing is
            // logged and passed to onError.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                LOG.error("update offline map {} city config info failed, the exception = {}", mapName, e);
                // 发送消息
                callback.onError(e);
            }
            if (tmp != null) {
                tmp.delete();
            }
        }
    }
}
