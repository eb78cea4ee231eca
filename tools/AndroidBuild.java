import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin as `java AndroidBuild.java <target>`.
 * Maven puts no AAR on a class path: each AAR copied to target/aar/main has its classes.jar and
 * libs/*.jar unpacked into target/classes; the AARs only the tests use (in target/aar/all, not in
 * main) go into target/test-classes.
 */
public class AndroidBuild {

    public static void main(String[] args) throws IOException {
        Path target = Paths.get(args[0]);
        Set<String> main = unpackAll(target.resolve("aar/main"), target.resolve("classes"), Set.of());
        unpackAll(target.resolve("aar/all"), target.resolve("test-classes"), main);
    }

    /** Unpacks the classes of every AAR in dir, except those named in skip; returns the names seen. */
    static Set<String> unpackAll(Path dir, Path out, Set<String> skip) throws IOException {
        Set<String> names = new TreeSet<>();
        if (!Files.isDirectory(dir)) return names;
        Files.createDirectories(out);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString();
                names.add(name);
                if (skip.contains(name)) continue;
                Path stamp = out.resolve("META-INF/aar/" + name);
                if (Files.exists(stamp)) continue;
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry entry : Collections.list(zip.entries())) {
                        String path = entry.getName();
                        if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(entry)) {
                                unpackJar(in, out);
                            }
                        }
                    }
                }
                Files.createDirectories(stamp.getParent());
                Files.createFile(stamp);
            }
        }
        return names;
    }

    static void unpackJar(InputStream jar, Path out) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            String path = entry.getName();
            if (entry.isDirectory() || path.equals("META-INF/MANIFEST.MF") || path.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
            Path file = out.resolve(path).normalize();
            if (!file.startsWith(out)) continue;
            Files.createDirectories(file.getParent());
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
