import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by pom.xml): rewrites the support-library references (android.support.*) of the .aar/.jar files
 * in the given folders to androidx, as Android's jetifier does in a Gradle build. Files without such references
 * are left untouched, and so are androidx's own libraries. usage: Jetify DIR [DIR ...]
 */
public class Jetify {
    /** androidx's own libraries keep the support names they use on purpose (AIDL interfaces): never rewrite them */
    private static boolean isAndroidx(File f) throws Exception {
        try (ZipFile zip = new ZipFile(f)) {
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            return manifest != null && new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8)
                    .contains("package=\"androidx.");
        }
    }

    public static void main(String[] args) throws Exception {
        Set<FileMapping> files = new HashSet<>();
        for (String dir : args) {
            File[] list = new File(dir).listFiles((d, name) -> name.endsWith(".aar") || name.endsWith(".jar"));
            if (list == null) continue;
            for (File f : list) {
                if (!isAndroidx(f)) files.add(new FileMapping(f, new File(f.getPath() + ".jetified")));
            }
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(files, false, false);
        for (FileMapping m : files) {
            if (m.getTo().exists()) {
                Files.move(m.getTo().toPath(), m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + m.getFrom().getName());
            }
        }
    }
}
