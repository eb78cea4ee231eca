import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The Android part of the Maven build, run by exec-maven-plugin as
 * `java AndroidBuild.java <target> <basedir> <android-all jar>`.
 * Maven puts no AAR on a class path: each AAR copied to target/aar/main has its classes.jar and
 * libs/*.jar unpacked into target/classes; the AARs only the tests use (in target/aar/all, not in
 * main) go into target/test-classes.
 * Then the resources: src/main/res and the main AARs' res are linked by Debian's aapt (version 1) into
 * target/android/resources.ap_, which Robolectric loads through test_config.properties. The
 * hand-written R.java stays the app's R: its ids are pinned by a generated public.xml.
 */
public class AndroidBuild {

    static final String APP = "com.dalbeto.app.android";
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Set<String> main = unpackAll(target.resolve("aar/main"), target.resolve("classes"), Set.of());
        unpackAll(target.resolve("aar/all"), target.resolve("test-classes"), main);
        resources(target, Paths.get(args[1]), Paths.get(args[2]));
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

    // ---- Resources ----

    static void resources(Path target, Path base, Path androidAll) throws Exception {
        Path src = base.resolve("src/main"), out = target.resolve("android"), apk = out.resolve("resources.ap_");
        Path manifest = src.resolve("AndroidManifest.xml"), rJava = src.resolve("java/" + APP.replace('.', '/') + "/R.java");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Path stamp = target.resolve("classes/META-INF/aar/R.classes"); // written last, when all went through
        Path aars = target.resolve("aar/main");
        // Nothing to do when the last run went through after every input's change (the res tree's folders change
        // when files come or go).
        long newest = 0;
        for (Path in : List.of(src.resolve("res"), manifest, rJava, aars, base.resolve("tools/AndroidBuild.java"))) {
            try (Stream<Path> s = Files.walk(in)) {
                for (Path p : (Iterable<Path>) s::iterator) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
            }
        }
        if (Files.exists(apk) && Files.exists(config) && Files.exists(stamp)
                && Files.getLastModifiedTime(stamp).toMillis() > newest) return;

        Files.deleteIfExists(stamp);
        Files.createDirectories(out);
        Path ext = extensionApk(out, androidAll);
        // The app's res first: aapt 1 gives the first -S folder priority.
        Path appRes = out.resolve("res/app");
        deleteTree(appRes);
        Map<String, byte[]> appFiles = new TreeMap<>();
        try (Stream<Path> s = Files.walk(src.resolve("res"))) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                appFiles.put(src.resolve("res").relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        }
        stage(appFiles, appRes);
        Map<String, String> defined = defined(appRes);
        Map<String, String> handR = parseR(Files.readString(rJava));
        StringBuilder pub = new StringBuilder("<resources>\n");
        defined.forEach((key, name) -> {
            String type = key.substring(0, key.indexOf('/'));
            String id = handR.get(key);
            if (id != null && !type.equals("styleable")) {
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, swap(Integer.parseInt(id))));
            }
        });
        Files.writeString(appRes.resolve("values/public.xml"), pub.append("</resources>\n"));

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK.toString(), "-I", ext.toString(), "-S", appRes.toString()));
        List<String> packages = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".aar")).sorted()::iterator) {
                Path res = out.resolve("res/" + aar.getFileName());
                String pkg = unpackRes(aar, res);
                if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
                if (pkg != null && !pkg.equals(APP)) packages.add(pkg);
            }
        }
        Path gen = out.resolve("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(), "-F", apk.toString()));
        run(cmd);

        // aapt 1 needs attr at type 0x01; R.java has anim there and attr at 0x03: swap them in all it made.
        swapApk(apk);
        List<Path> libraryRs = new ArrayList<>();
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : (Iterable<Path>) s.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
                Matcher m = Pattern.compile("0x7f0([13])([0-9a-f]{4})").matcher(Files.readString(r));
                Files.writeString(r, m.replaceAll(g -> "0x7f0" + (g.group(1).equals("1") ? "3" : "1") + g.group(2)));
                if (!r.equals(gen.resolve(APP.replace('.', '/') + "/R.java"))) libraryRs.add(r);
            }
        }
        compareR(parseR(Files.readString(gen.resolve(APP.replace('.', '/') + "/R.java"))), handR, defined);
        // The libraries' R classes are read by the AAR classes at run time and by the Kotlin code; R.java,
        // now checked, is compiled with them.
        libraryRs.add(rJava);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, UTF_8)) {
            List<String> options = List.of("-d", target.resolve("classes").toString(), "-nowarn", "-proc:none", "-g:none");
            if (!javac.getTask(null, files, null, options, null, files.getJavaFileObjectsFromPaths(libraryRs)).call()) {
                throw new IllegalStateException("the libraries' R classes do not compile");
            }
        }
        Files.createDirectories(config.getParent());
        String props = "android_merged_manifest=" + manifest.toAbsolutePath().normalize() + "\nandroid_resource_apk=" + apk.toAbsolutePath().normalize()
                + "\nandroid_custom_package=" + APP + "\n";
        if (Files.isDirectory(src.resolve("assets"))) props += "android_merged_assets=" + src.resolve("assets").toAbsolutePath().normalize() + "\n";
        Files.writeString(config, props.replace("\\", "/"));
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, String.join("\n", packages));
    }

    /** Unpacks an AAR's res into dir (once) and returns its package, or null when its R has nothing. */
    static String unpackRes(Path aar, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry rTxt = zip.getEntry("R.txt");
            String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), UTF_8);
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            Path done = dir.resolveSibling(dir.getFileName() + ".done");
            if (!Files.exists(done)) {
                deleteTree(dir);
                Map<String, byte[]> files = new TreeMap<>();
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/") && !e.isDirectory()) {
                        files.put(e.getName().substring(4), zip.getInputStream(e).readAllBytes());
                    }
                }
                if (!files.isEmpty()) stage(files, dir);
                Files.createFile(done);
            }
            return rTxt != null && rTxt.getSize() > 0 && pkg.find() ? pkg.group(1) : null;
        }
    }

    /**
     * Writes res files (path under res/ to content) into dir with the text rewrites aapt 1 needs. Navigation
     * graphs, a type aapt 1 lacks, go to xml/ and are aliased by an item of type navigation. aapt 1 checks
     * public.xml before it reads the XML files, so the ids they declare with @+id/ are declared in values too.
     */
    static void stage(Map<String, byte[]> files, Path dir) throws IOException {
        Map<String, String> macros = new HashMap<>();
        files.forEach((path, data) -> {
            if (path.startsWith("values")) {
                Matcher m = MACRO.matcher(new String(data, UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        });
        StringBuilder values = new StringBuilder();
        Set<String> ids = new TreeSet<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String path = file.getKey(), folder = path.substring(0, path.indexOf('/'));
            byte[] data = file.getValue();
            if (path.endsWith(".xml")) {
                String text = Pattern.compile("@macro/([\\w.]+)").matcher(new String(data, UTF_8))
                        .replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                if (folder.startsWith("values")) {
                    text = MACRO.matcher(text).replaceAll("")
                            .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    // The framework already defines the format of its attrs (constraintlayout restates them).
                    text = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(text)
                            .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                } else {
                    text = text.replace("\"@id/", "\"@+id/");
                    Matcher id = Pattern.compile("\"@\\+id/([\\w.]+)\"").matcher(text);
                    while (id.find()) ids.add(id.group(1));
                }
                if (folder.startsWith("navigation")) {
                    String name = path.substring(folder.length() + 1, path.length() - 4);
                    values.append("    <item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
                    path = "xml" + path.substring("navigation".length());
                }
                data = text.getBytes(UTF_8);
            }
            Path to = dir.resolve(path);
            Files.createDirectories(to.getParent());
            Files.write(to, data);
        }
        for (String id : ids) values.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        if (values.length() > 0) {
            Files.createDirectories(dir.resolve("values"));
            Files.writeString(dir.resolve("values/generated_by_build.xml"), "<resources>\n" + values + "</resources>\n");
        }
    }

    /** The resources the staged res defines: "type/field" (field as R names it) to the resource's name. */
    static Map<String, String> defined(Path res) throws Exception {
        Map<String, String> found = new TreeMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String folder = p.getParent().getFileName().toString(), file = p.getFileName().toString();
                String type = folder.replaceFirst("-.*", "");
                if (!type.equals("values")) found.put(type + "/" + file.replaceFirst("\\..*", ""), file.replaceFirst("\\..*", ""));
                if (!file.endsWith(".xml")) continue;
                Matcher ids = Pattern.compile("@\\+id/([\\w.]+)").matcher(Files.readString(p));
                while (ids.find()) found.put("id/" + ids.group(1).replace('.', '_'), ids.group(1));
                if (!type.equals("values")) continue;
                NodeList top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p.toFile()).getDocumentElement().getChildNodes();
                for (int i = 0; i < top.getLength(); i++) {
                    if (!(top.item(i) instanceof Element e) || e.getAttribute("name").isEmpty()) continue;
                    String tag = e.getTagName(), name = e.getAttribute("name");
                    String kind = switch (tag) {
                        case "item" -> e.getAttribute("type");
                        case "string-array", "integer-array" -> "array";
                        case "declare-styleable" -> "styleable";
                        default -> tag;
                    };
                    if (kind.equals("public") || kind.equals("macro")) continue;
                    found.put(kind + "/" + name.replace('.', '_'), name);
                    // An attr is defined by a styleable too; its enum and flag symbols become ids.
                    List<Element> attrs = new ArrayList<>(List.of(e));
                    if (tag.equals("declare-styleable")) attrs = children(e, "attr");
                    for (Element attr : attrs) {
                        if (!attr.getTagName().equals("attr") || attr.getAttribute("name").startsWith("android:")) continue;
                        found.put("attr/" + attr.getAttribute("name"), attr.getAttribute("name"));
                        for (Element symbol : children(attr, null)) found.put("id/" + symbol.getAttribute("name"), symbol.getAttribute("name"));
                    }
                }
            }
        }
        return found;
    }

    static List<Element> children(Element e, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c && (tag == null || c.getTagName().equals(tag))) list.add(c);
        }
        return list;
    }

    /** An R.java's fields as "class/field" to the value: a decimal id, or the ids of a styleable as a list. */
    static Map<String, String> parseR(String java) {
        java = java.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("class (\\w+)|int(\\[])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*}|[^;]+);").matcher(java);
        String type = "";
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
            } else {
                List<Integer> ids = new ArrayList<>();
                for (String v : m.group(4).replaceAll("[{}\\s]", "").split(",")) if (!v.isEmpty()) ids.add(Integer.decode(v));
                fields.put(type + "/" + m.group(3), m.group(2) == null ? ids.get(0).toString() : ids.toString());
            }
        }
        return fields;
    }

    /** Fails when aapt gave a resource that src/main/res defines another id than R.java (styleables included). */
    static void compareR(Map<String, String> made, Map<String, String> hand, Map<String, String> defined) {
        List<String> wrong = new ArrayList<>();
        hand.forEach((key, value) -> {
            String styleable = key.startsWith("styleable/") ? key.replaceFirst("_.*", "") : key;
            if (defined.containsKey(styleable) && !value.equals(made.get(key))) wrong.add(key + ": R.java " + value + ", aapt " + made.get(key));
        });
        if (!wrong.isEmpty()) throw new IllegalStateException("ids differ from R.java:\n" + String.join("\n", new TreeSet<>(wrong)));
    }

    /** Swaps the type ids 0x01 and 0x03 of package 0x7f; other ids pass unchanged. */
    static int swap(int id) {
        int type = (id >> 16) & 0xff;
        return id >>> 24 != 0x7f || (type != 1 && type != 3) ? id : (id & 0xff00ffff) | ((4 - type) << 16);
    }

    /** Rewrites the resource apk with the type ids swapped in resources.arsc and every compiled XML. */
    static void swapApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("swapped.ap_");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc") || (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 3)) {
                    swapChunks(b, 0, data.length);
                }
                ZipEntry copy = new ZipEntry(e.getName());
                // resources.arsc (and whatever aapt stored) stays stored: the runtime maps it uncompressed.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Walks the chunks in [start, end) of a resource table or compiled XML, swapping the ids in them. */
    static void swapChunks(ByteBuffer b, int start, int end) {
        for (int pos = start; pos < end; pos += b.getInt(pos + 4)) {
            int header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            switch (b.getShort(pos)) {
                case 0x0002, 0x0003 -> swapChunks(b, pos + header, pos + size); // table, XML
                case 0x0200 -> { // package: swap the names of types 1 and 3 and walk its types
                    if (b.getInt(pos + 8) != 0x7f) break;
                    int pool = pos + b.getInt(pos + 268), offsets = pool + (b.getShort(pool + 2) & 0xffff), first = b.getInt(offsets);
                    b.putInt(offsets, b.getInt(offsets + 8)).putInt(offsets + 8, first);
                    swapChunks(b, pos + header, pos + size);
                }
                case 0x0202 -> b.put(pos + 8, (byte) swapType(b.get(pos + 8))); // type spec
                case 0x0201 -> { // type: its id and the values of its entries
                    b.put(pos + 8, (byte) swapType(b.get(pos + 8)));
                    int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                    for (int i = 0; i < count; i++) {
                        int offset = b.getInt(pos + header + 4 * i);
                        if (offset == -1) continue;
                        int entry = entries + offset, entrySize = b.getShort(entry) & 0xffff;
                        if ((b.getShort(entry + 2) & 1) == 0) {
                            swapValue(b, entry + entrySize);
                            continue;
                        }
                        b.putInt(entry + 8, swap(b.getInt(entry + 8))); // bag parent
                        for (int k = 0, map = entry + entrySize; k < b.getInt(entry + 12); k++, map += 12) {
                            b.putInt(map, swap(b.getInt(map))); // bag key
                            swapValue(b, map + 4);
                        }
                    }
                }
                case 0x0180 -> { // XML resource map: the attr ids of the names
                    for (int i = pos + header; i < pos + size; i += 4) b.putInt(i, swap(b.getInt(i)));
                }
                case 0x0102 -> { // XML start element: its attributes' typed values
                    int ext = pos + header, count = b.getShort(ext + 12) & 0xffff, step = b.getShort(ext + 10) & 0xffff;
                    for (int i = 0, a = ext + (b.getShort(ext + 8) & 0xffff); i < count; i++, a += step) swapValue(b, a + 12);
                }
                case 0x0104 -> swapValue(b, pos + header + 4); // XML text
                default -> { }
            }
        }
    }

    static int swapType(int type) {
        return type == 1 || type == 3 ? 4 - type : type;
    }

    /** A Res_value at pos: references and attributes (dynamic ones too) name ids. */
    static void swapValue(ByteBuffer b, int pos) {
        int type = b.get(pos + 3);
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(pos + 4, swap(b.getInt(pos + 4)));
    }

    /**
     * A second framework apk of package android with the public resources of API 30-35 that API 29's
     * framework-res lacks (android:lStar, the system colours ...), at their real ids from android-all's R.
     * Its attrs take any format, and its values are placeholders: it only serves linking.
     */
    static Path extensionApk(Path out, Path androidAll) throws Exception {
        Path apk = out.resolve("android-ext.apk"), dir = out.resolve("android-ext");
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidAll)) > 0) return apk;
        // What framework-res has (its private attrs clash by name too), and the type byte of each of its types.
        Set<String> have = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        Matcher m = Pattern.compile("spec resource 0x01(\\w\\w)\\w{4} android:\\^?([\\w-]+)/(\\S+):")
                .matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK.toString())));
        while (m.find()) {
            String type = m.group(2).replace("attr-private", "attr");
            have.add(type + "/" + m.group(3).replace('.', '_'));
            typeIds.putIfAbsent(m.group(2), Integer.parseInt(m.group(1), 16));
        }
        StringBuilder values = new StringBuilder("<resources>\n");
        try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (Class<?> c : loader.loadClass("android.R").getClasses()) {
                String type = c.getSimpleName();
                if (type.equals("styleable")) continue;
                for (Field f : c.getFields()) {
                    // Flagged APIs sit in staging types; those are left out with the rest that fits no type.
                    if (have.contains(type + "/" + f.getName()) || !typeIds.getOrDefault(type, -1).equals((f.getInt(null) >> 16) & 0xff)) continue;
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    values.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n    ", type, name, f.getInt(null)))
                            .append(switch (type) {
                                case "attr" -> "<attr name=\"" + name + "\"/>";
                                case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                                case "color", "drawable" -> "<" + type + " name=\"" + name + "\">#00000000</" + type + ">";
                                case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                                case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                                case "string" -> "<string name=\"" + name + "\"></string>";
                                default -> "<item type=\"" + type + "\" name=\"" + name + "\"/>";
                            }).append('\n');
                }
            }
        }
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x: ids of package 0x01, as the framework's.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-I", FRAMEWORK.toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** Runs a command and returns its output; fails with the output when it fails. */
    static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + output);
        return output;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
