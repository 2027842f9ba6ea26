/*
 * Per-connection helper for HTTP file upload (XEP-0363) of chat files. On each login it looks up
 * the server's upload service (version 0.3, else 0.2) and its size limit; uploadFile asks that
 * service for a slot and PUTs the file to the slot's URL, reporting progress, and returns the URL
 * the recipients download from. With TLS on, the upload uses the TLS settings of the XMPP
 * connection.
 */
package com.taltanix.xmpp.feature.manager;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;
import org.jivesoftware.smackx.httpfileupload.UploadProgressListener;
import org.jivesoftware.smackx.httpfileupload.element.Slot;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest_V0_2;
import org.jivesoftware.smackx.xdata.FormField;
import org.jivesoftware.smackx.xdata.packet.DataForm;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class XmppManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmppManager.class.getName());
    private static final String NAMESPACE = "urn:xmpp:http:upload:0";
    private static final String NAMESPACE_0_2 = "urn:xmpp:http:upload";

    private final XMPPConnection connection;
    private volatile UploadService serverConfig;
    private ConnectionConfiguration tcpConfiguration;

    private XmppManager(XMPPConnection connection) {
        this.connection = connection;
        connection.addConnectionListener(new AbstractConnectionListener() {
            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                try {
                    discoverUploadService();
                } catch (Exception e) {
                    LOGGER.error("discover upload service fail, the exception = ", e);
                }
            }
        });
    }

    public static XmppManager create(XMPPConnection connection) {
        return new XmppManager(connection);
    }

    /**
     * The upload service found at the last login, or null when the server has none.
     */
    public UploadService getServerConfig() {
        return serverConfig;
    }

    public void setTcpConfiguration(ConnectionConfiguration tcpConfiguration) {
        this.tcpConfiguration = tcpConfiguration;
    }

    private synchronized boolean discoverUploadService() throws XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        UploadService.Version version = UploadService.Version.v0_3;
        List<DiscoverInfo> services = sdm.findServicesDiscoverInfo(NAMESPACE, true, true);
        if (services.isEmpty()) {
            version = UploadService.Version.v0_2;
            services = sdm.findServicesDiscoverInfo(NAMESPACE_0_2, true, true);
        }
        if (services.isEmpty()) {
            return false;
        }
        DiscoverInfo info = services.get(0);
        Long maxSize = null;
        DataForm form = DataForm.from(info);
        if (form != null) {
            FormField field = form.getField("max-file-size");
            if (field != null && !field.getValues().isEmpty()) {
                maxSize = Long.valueOf(field.getValues().get(0).toString());
            }
        }
        serverConfig = new UploadService(info.getFrom().asDomainBareJid(), version, maxSize);
        return true;
    }

    public URL uploadFile(File file, UploadProgressListener listener) throws InterruptedException,
            XMPPException.XMPPErrorException, SmackException, IOException {
        if (!file.isFile()) {
            throw new IllegalArgumentException("The path " + file.getAbsolutePath() + " is not a file");
        }
        if (serverConfig == null && !discoverUploadService()) {
            throw new SmackException("No upload service available");
        }
        UploadService service = serverConfig;
        long size = file.length();
        if (!service.isWithinLimit(size)) {
            throw new IllegalArgumentException("File size " + size + " exceeds the upload limit " + service.getMaxSize());
        }
        SlotRequest request = service.getVersion() == UploadService.Version.v0_2
                ? new SlotRequest_V0_2(service.getJid(), file.getName(), size)
                : new SlotRequest(service.getJid(), file.getName(), size);
        Slot slot = connection.createStanzaCollectorAndSend(request).nextResultOrThrow();
        upload(file, slot, listener);
        return slot.getGetUrl();
    }

    private void upload(File file, Slot slot, UploadProgressListener listener) throws IOException {
        long size = file.length();
        HttpURLConnection urlConnection = (HttpURLConnection) slot.getPutUrl().openConnection();
        if (urlConnection instanceof HttpsURLConnection && tcpConfiguration != null) {
            SSLContext sslContext = tcpConfiguration.getCustomSSLContext();
            if (sslContext != null) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            if (tcpConfiguration.getHostnameVerifier() != null) {
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(tcpConfiguration.getHostnameVerifier());
            }
        }
        urlConnection.setRequestMethod("PUT");
        urlConnection.setUseCaches(false);
        urlConnection.setDoOutput(true);
        urlConnection.setFixedLengthStreamingMode(size);
        urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
        for (Map.Entry<String, String> header : slot.getHeaders().entrySet()) {
            urlConnection.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            try (InputStream in = new FileInputStream(file); OutputStream out = urlConnection.getOutputStream()) {
                byte[] buffer = new byte[4096];
                long written = 0;
                int read;
                if (listener != null) {
                    listener.onUploadProgress(0, size);
                }
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (listener != null) {
                        listener.onUploadProgress(written, size);
                    }
                }
            }
            int status = urlConnection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED) {
                throw new IOException("Error response " + status + " from server during file upload: "
                        + urlConnection.getResponseMessage() + ", file size: " + size + ", put URL: " + slot.getPutUrl());
            }
        } finally {
            urlConnection.disconnect();
        }
    }
}
