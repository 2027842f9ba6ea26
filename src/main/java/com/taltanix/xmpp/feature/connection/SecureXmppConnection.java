/*
 * Builds a Smack TCP connection whose configuration comes from a ServerAddress and the app's SSL
 * setting. A configuration must reach the super constructor before any instance field exists. So
 * buildConfiguration is static and leaves its result in the static tcpConfiguration, which the
 * constructor then copies into the instance field returned by getTcpConfiguration. With SSL on,
 * TLS is required and trust is built from a certificate loaded through NetworkHelper. With SSL
 * off, encryption is disabled.
 */
package com.taltanix.xmpp.feature.connection;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.xmpp.feature.bean.ServerAddress;

import app.net.callback.NetworkHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.stringprep.XmppStringprepException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureXmppConnection extends XMPPTCPConnection {
    private static final Logger logger = LoggerFactory.getLogger(SecureXmppConnection.class.getName());

    /**
     * Holds the most recently built configuration. It is read right after super returns, so each
     * constructor sees the one just built for it.
     */
    private static XMPPTCPConnectionConfiguration tcpConfiguration;

    protected ServerAddress serverInfo;

    private final XMPPTCPConnectionConfiguration connectionConfiguration;

    public SecureXmppConnection(String serverName, ServerAddress serverAddress) throws XmppStringprepException {
        super(buildConfiguration(serverName, serverAddress));
        serverInfo = serverAddress;
        // Copying the static into a per-instance field keeps this connection's value fixed when a
        // later construction overwrites the static.
        connectionConfiguration = tcpConfiguration;
    }

    public XMPPTCPConnectionConfiguration getTcpConfiguration() {
        return connectionConfiguration;
    }

    public ServerAddress getServerInfo() {
        return serverInfo;
    }

    private static XMPPTCPConnectionConfiguration buildConfiguration(String serverName, ServerAddress serverInfo)
            throws XmppStringprepException {
        XMPPTCPConnectionConfiguration.Builder configBuilder = XMPPTCPConnectionConfiguration.builder();
        String host = serverInfo.getHost();
        InetAddress ipAddr = null;
        if (host != null) {
            try {
                ipAddr = InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                // the host is set by name instead and resolved again during connecting
                logger.warn("unable to resolve host " + host + ", will try again during connect", e);
            }
        }

        // A resolved address is preferred. If the lookup threw, the raw host name is set so Smack
        // resolves it when connecting. With a null host, neither is set.
        if (ipAddr != null) {
            configBuilder.setHostAddress(ipAddr);
        } else if (host != null) {
            configBuilder.setHost(host);
        }

        configBuilder.setPort(serverInfo.getPort())
                .setXmppDomain(serverInfo.getDomain())
                .setSendPresence(true);

        // The security mode depends on the global setting at build time, not per server.
        if (SettingManager.getInstance().useSSL()) {
            configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            try {
                Certificate cert = NetworkHelper.loadCertificate(Utils.getApp());
                KeyStore keyStore = KeyStore.getInstance("BKS");
                // Loading with a null stream and password creates an empty keystore, which then
                // holds just the one certificate under the alias ca.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", cert);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                // The factory's managers, built from a keystore containing only the loaded
                // certificate, are passed with that certificate to NetworkHelper, and its result
                // is the array the SSL context uses.
                trustManagers = NetworkHelper.createTrustManagers(trustManagers, cert);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is presented, and a null random
                // means the default source is used.
                sslContext.init(null, trustManagers, null);
                configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
                configBuilder.setCustomSSLContext(sslContext);
                // The server certificate's host name is checked with the platform's default HTTPS
                // verifier.
                configBuilder.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

        } else {
            configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        }

        // The configuration is stored in the static before returning so the constructor can read
        // it after super.
        tcpConfiguration = configBuilder.build();
        return tcpConfiguration;
    }
}
