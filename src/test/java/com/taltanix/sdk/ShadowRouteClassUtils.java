package com.taltanix.sdk;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host (Robolectric): ARouter finds its generated route tables (arouter-compiler's
 * {@code com.alibaba.android.arouter.routes.*}) by scanning the app's dex files, which a JVM has none of. This
 * shadow of {@code ClassUtils.getFileNameByPackageName} lists the classes of that package from the class path
 * instead (directories and jars). Registered in src/test/resources/robolectric.properties ({@code shadows}).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowRouteClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowRouteClassUtils.class.getClassLoader().getResources(dir);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles((d, n) -> n.endsWith(".class"));
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                if (files != null) for (File f : files) names.add(packageName + "." + f.getName().replace(".class", ""));
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
