/*
 * Maps server error codes to user messages and builds an OkHttpClient whose TLS trust checks a
 * bundled CA certificate before the platform's default checks. loadCertificate reads an encrypted
 * raw resource, decrypts it with ApiKeyCipher and parses it as an X.509 certificate.
 * createTrustManagers wraps the existing X509TrustManager at index 0 of the old array, and
 * createOkHttpClient installs that wrapper in an SSLContext.
 */
package app.net.callback;

import android.content.Context;
import android.util.SparseArray;

import com.taltanix.sdk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class NetworkHelper {

    private static SparseArray<String> ERROR_MESSAGES = new SparseArray<>();

    static {
        ERROR_MESSAGES.put(100000, "用户名密码不正确");
        ERROR_MESSAGES.put(-1, "系统繁忙，请稍后再试");
        ERROR_MESSAGES.put(0, "请求成功");
        ERROR_MESSAGES.put(100, "请求失败，无效的Token");
        ERROR_MESSAGES.put(101, "请求失败，无操作权限");
        ERROR_MESSAGES.put(200, "参数无效");
        ERROR_MESSAGES.put(962, "用户已被禁用");
        ERROR_MESSAGES.put(61479, "服务器端禁止此账号登录");
    }

    /**
     * An unknown code returns the cannot-connect text instead of null.
     */
    public static String getErrorMessage(int errcode) {
        String msg = ERROR_MESSAGES.get(errcode);
        return msg == null ? "无法连接服务器" : msg;
    }

    public static OkHttpClient createOkHttpClient(TrustManager[] old, Certificate certificate) {
        try {
            TrustManager[] tms = createTrustManagers(old, certificate);

            // tms holds only the wrapper, which is also passed to OkHttp as its X509TrustManager.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tms, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) tms[0]);
            // This verifier returns true for every host name, so only the trust manager's chain
            // check decides.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            });
            return builder.build();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so the caller never receives null.
            throw new RuntimeException(e);
        }
    }

    /**
     * The hostname argument is ignored; the returned verifier accepts every host.
     */
    public static HostnameVerifier trustAllHostnames(String hostname) {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }

    public static TrustManager[] createTrustManagers(TrustManager[] old, Certificate caCert) {
        // Requires a non-empty array whose first element is an X509TrustManager, otherwise this
        // line throws.
        final X509TrustManager defaultTrustManager = (X509TrustManager) old[0];

        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                            throws CertificateException {
                        // 证书链逐级签发且能追溯到预置证书时信任，否则交给系统默认校验
                        if (caCert != null && x509Certificates != null) {
                            // Walks from the leaf upward. In a chain [leaf, intermediate] where
                            // caCert signed the intermediate, the leaf fails against caCert,
                            // verifies under the intermediate, and then the intermediate verifies
                            // under caCert and returns. An expired certificate throws straight out
                            // of the method.
                            for (int i = 0; i < x509Certificates.length; i++) {
                                x509Certificates[i].checkValidity();
                                // Past the leaf, a certificate that is not a CA
                                // (getBasicConstraints returns -1) ends the walk.
                                if (i > 0 && x509Certificates[i].getBasicConstraints() < 0) {
                                    break;
                                }
                                try {
                                    x509Certificates[i].verify(caCert.getPublicKey());
                                    return;
                                } catch (GeneralSecurityException notSignedByCa) {
                                    // The last certificate has no issuer in the chain to check, so
                                    // the walk falls through to the default check.
                                    if (i + 1 >= x509Certificates.length) {
                                        break;
                                    }
                                    try {
                                        x509Certificates[i].verify(x509Certificates[i + 1].getPublicKey());
                                    } catch (GeneralSecurityException brokenChain) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Reached when no certificate verified under caCert, or when caCert or the
                        // chain is null; the platform's validation then decides.
                        defaultTrustManager.checkServerTrusted(x509Certificates, s);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return defaultTrustManager.getAcceptedIssuers();
                    }
                }
        };
    }

    /**
     * If decryption fails, decrypt returns null and certificateText.getBytes throws
     * NullPointerException.
     */
    public static Certificate loadCertificate(Context context) throws CertificateException, IOException {

        //使用预先定义的证书
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        InputStream is = context.getResources().openRawResource(R.raw.numax);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = is.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }
        // The resource holds ApiKeyCipher's Base64 text, so it is read whole before decrypting.
        String encryptedCertificate = output.toString(StandardCharsets.UTF_8.name());
        String certificateText = ApiKeyCipher.decrypt(encryptedCertificate);
        InputStream testIs = new ByteArrayInputStream(certificateText.getBytes());
        Certificate retSelfCert = factory.generateCertificate(testIs);
        is.close();
        testIs.close();
        return retSelfCert;
    }
}
