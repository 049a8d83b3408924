// Build helper, run by Maven in generate-sources: puts the classes of each resolved AAR on the class
// path (target/classes), merges the app's res/ with the AARs' res/ through Debian's aapt into
// target/resources.ap_, and writes the R classes: com.dq15.app.R with inner classes that can be
// extended, and for each library package and each project package that reads its own R an R whose
// inner classes are empty subclasses of the app's.
// Arguments: <basedir> <target dir> <framework-res.apk> <android-all.jar>
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Each run reads target/aars.txt, a path-separator list of AAR files, and compares it with the
 * stamp file under target/aar; only when they differ, or target/classes/androidx is missing, are
 * the AARs unpacked, their res rewritten and ARouter and vlayout jetified again. Library packages
 * and res folders are read from the unpacked copies on every run, fresh or not, because the aapt
 * step needs them. The aapt step and the R writing are skipped while resources.ap_ is no older
 * than the app's res, manifest, assets and the stamp. android-extra-attrs.apk and skin.apk are
 * built once and kept until deleted.
 */
public class AndroidBuild {
    /**
     * aapt writes the merged R.java under the manifest's package, and main reads it from this
     * package's folder, so this must match the package in src/main/AndroidManifest.xml.
     */
    static final String APP = "com.dq15.app";
    /**
     * Packages that get a subclassing R even when no AAR manifest names them.
     */
    static final String[] PROJECT_R = {"cn.jzvd", "com.yb.ballworld.baselib", "com.yb.ballworld.information",
            "com.yb.ballworld.main", "com.yb.ballworld.match", "com.yb.ballworld.score", "com.yb.ballworld.user"};

    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]), target = Paths.get(a[1]);
        String frameworkRes = a[2], androidAll = a[3];
        // The trimmed text is both the list that is split and the value compared with and written
        // to the stamp, so the same AARs in a new order count as a change.
        String aarList = new String(Files.readAllBytes(target.resolve("aars.txt"))).trim();
        List<Path> aars = new ArrayList<>();
        for (String p : aarList.split(File.pathSeparator)) if (!p.isEmpty()) aars.add(Paths.get(p));

        Path unpacked = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path stamp = unpacked.resolve("stamp");
        Set<String> libPackages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        // The androidx check makes an emptied target/classes trigger a full unpack even when the
        // stamp still matches.
        boolean fresh = Files.exists(stamp) && new String(Files.readAllBytes(stamp)).equals(aarList)
                && Files.exists(classes.resolve("androidx"));
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            if (!fresh) {
                deleteTree(dir);
                unzip(aar, dir, null);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar, classes, e -> e.endsWith(".class"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path j : ds) unzip(j, classes, e -> e.endsWith(".class"));
                }
                // Only the unpacked copy is rewritten, and only right after unpacking, so each
                // AAR's res goes through rewriteRes once per unpack.
                if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"));
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest)));
                // Only the first package attribute in the manifest counts.
                if (m.find()) libPackages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            // A res folder holding only empty subfolders is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
        }
        // AARs that only the tests use (androidx.test, for Robolectric): their classes go to test-classes.
        Path testList = target.resolve("aars-test.txt");
        if (!fresh && Files.exists(testList)) {
            Set<String> main = new HashSet<>(Arrays.asList(aarList.split(File.pathSeparator)));
            for (String p : new String(Files.readAllBytes(testList)).trim().split(File.pathSeparator)) {
                // An AAR already in the main list is skipped, so its classes stay only in
                // target/classes; the test- prefix keeps a test AAR apart from a main one of the
                // same file name.
                if (p.isEmpty() || main.contains(p)) continue;
                Path dir = unpacked.resolve("test-" + Paths.get(p).getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(Paths.get(p), dir, null);
                if (Files.exists(dir.resolve("classes.jar")))
                    unzip(dir.resolve("classes.jar"), target.resolve("test-classes"), e -> e.endsWith(".class"));
            }
        }
        // Runs only on classes just unzipped; when fresh they were already rewritten on an earlier
        // run.
        if (!fresh) jetify(classes.resolve("com/alibaba/android/arouter"));
        if (!fresh) jetify(classes.resolve("com/alibaba/android/vlayout"));
        Path processor = target.resolve("processors/arouter-compiler");
        // Unpacked only while its folder is missing. The first unzip drops every META-INF entry,
        // as unzip does with no filter; the second, whose filter takes only META-INF/services/,
        // adds the service files.
        if (!Files.isDirectory(processor) && Files.exists(target.resolve("processors/arouter-compiler.jar"))) {
            unzip(target.resolve("processors/arouter-compiler.jar"), processor, null);
            unzip(target.resolve("processors/arouter-compiler.jar"), processor, e -> e.startsWith("META-INF/services/"));
            jetify(processor);
        }
        // Written last, so a run that throws while unpacking leaves the stamp as it was.
        if (!fresh) Files.write(stamp, aarList.getBytes());

        Path extra = target.resolve("android-extra-attrs.apk");
        // Rebuilt only when the file is missing, not when framework-res or android-all changes.
        if (!Files.exists(extra)) extraAttrs(target, frameworkRes, androidAll, extra);

        buildSkin(base, target, frameworkRes);
        Path apk = target.resolve("resources.ap_");
        Path resSrc = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The stamp's time is included so a new unpack of the AARs, whose res also feed aapt,
        // forces a rebuild even when the app's own files are untouched.
        long newest = Math.max(newestIn(resSrc), Files.getLastModifiedTime(manifest).toMillis());
        newest = Math.max(newest, Files.getLastModifiedTime(stamp).toMillis());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) newest = Math.max(newest, newestIn(assets));
        Path gen = target.resolve("generated-sources/r");
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() >= newest && Files.isDirectory(gen)) return;

        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt gives the leftmost -S priority, so the app's res, listed first, overrides
        // same-named AAR resources; --auto-add-overlay lets later folders add resources the first
        // does not define.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "30", "--no-version-vectors", "-M", manifest.toString(),
                "-I", frameworkRes, "-I", extra.toString(), "-S", resSrc.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString()));
        run(cmd, true);

        Path appR = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Dropping final from the inner classes is what lets the library Rs written below extend
        // them.
        String r = new String(Files.readAllBytes(appR)).replace("public static final class", "public static class");
        Files.write(appR, r.getBytes());
        List<String> inner = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) inner.add(m.group(1));
        Set<String> packages = new TreeSet<>(libPackages);
        packages.addAll(Arrays.asList(PROJECT_R));
        packages.remove(APP);
        // With inner classes id and layout, cn.jzvd gets an R whose id class extends
        // com.dq15.app.R.id, so cn.jzvd.R.id.x reaches the app's field through inheritance; APP is
        // removed first so its real R is not overwritten.
        for (String p : packages) {
            StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
            for (String c : inner) sb.append("    public static class ").append(c).append(" extends ").append(APP)
                    .append(".R.").append(c).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, sb.toString().getBytes());
        }
    }

    // ARouter's and vlayout's classes still name the old support library; its names are mapped to AndroidX's in the
    // class files' constant pools (what Android's jetifier does).
    static final String[][] JETIFY = {{"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
            {"android/support/v4/app/", "androidx/core/app/"}, {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"}, {"android/support/v4/util/", "androidx/collection/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
            {"android/support/v4/view/", "androidx/core/view/"}};

    /**
     * The skin package that the backend stand-in serves (stubs/com/dq15/backend/skin): an APK of the
     * resources it overrides, with a stored filler asset, as the app takes only a skin file over 1 MB.
     */
    static void buildSkin(Path base, Path target, String frameworkRes) throws Exception {
        Path skin = base.resolve("stubs/com/dq15/backend/skin");
        Path apk = target.resolve("skin.apk");
        // Skipped when there is no skin folder, and never rebuilt once skin.apk exists.
        if (!Files.isDirectory(skin) || Files.exists(apk)) return;
        Path assets = Files.createDirectories(target.resolve("skin-assets"));
        // 1,200,000 zero bytes is over 1 MB whether a megabyte is taken as 1,000,000 or 1,048,576
        // bytes.
        Files.write(assets.resolve("filler.bin"), new byte[1200000]);
        // -0 bin keeps .bin files uncompressed, so the filler keeps its full size inside the APK.
        run(Arrays.asList("aapt", "package", "-f", "-M", skin.resolve("AndroidManifest.xml").toString(),
                "-S", skin.resolve("res").toString(), "-A", assets.toString(), "-0", "bin",
                "-I", frameworkRes, "-F", apk.toString()), true);
    }

    static void jetify(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return;
        List<Path> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) { s.filter(f -> f.toString().endsWith(".class")).forEach(files::add); }
        for (Path f : files) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(f)));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            // Magic number, then minor and major version read together as one int.
            out.writeInt(in.readInt());
            out.writeInt(in.readInt());
            // The count is one more than the entries, as index 0 is unused; hence the loop from 1.
            int count = in.readUnsignedShort();
            out.writeShort(count);
            boolean changed = false;
            for (int i = 1; i < count; i++) {
                // Only Utf8 entries (tag 1) are rewritten; readUTF and writeUTF use the same
                // length-prefixed modified UTF-8 as the class file.
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                if (tag == 1) {
                    String u = in.readUTF(), o = u;
                    // Replacements apply in table order, so android/support/v4/app/Fragment must
                    // become androidx/fragment/app/Fragment before the broader
                    // android/support/v4/app/ prefix would send it to androidx/core/app/.
                    for (String[] m : JETIFY) u = u.replace(m[0], m[1]);
                    changed |= !u.equals(o);
                    out.writeUTF(u);
                } else {
                    // Other entries are copied by size: Long and Double 8 bytes, MethodHandle 3,
                    // Class, String, MethodType, Module and Package 2, the rest 4.
                    int n = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
                    byte[] b = new byte[n];
                    in.readFully(b);
                    out.write(b);
                    // Long and Double take two pool slots, so the index skips one.
                    if (n == 8) i++;
                }
            }
            if (!changed) continue;
            // The rest of the class refers to pool entries by index, not byte offset, so copying
            // it unchanged stays valid when strings change length; unchanged files are not
            // rewritten at all.
            in.transferTo(out);
            Files.write(f, buf.toByteArray());
        }
    }

    // aapt v1 does not read some syntax of current AARs; the unpacked copies are rewritten.
    static void rewriteRes(Path res) throws IOException {
        // Two passes: the first gathers macro values and fraction names from every XML file, so a
        // file can use one defined in another.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).forEach(files::add); }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // A name counts as a fraction whether it is a percent dimen or an item already typed
        // fraction.
        Pattern fraction = Pattern.compile("<(?:dimen name=\"([^\"]+)\">[0-9.]+%</dimen>|item name=\"([^\"]+)\" type=\"fraction\")");
        Set<String> fractions = new HashSet<>();
        for (Path f : files) if (f.toString().endsWith(".xml")) {
            String text = new String(Files.readAllBytes(f));
            Matcher m = macro.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            m = fraction.matcher(text);
            while (m.find()) fractions.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            String s = new String(Files.readAllBytes(f)), o = s;
            String dir = f.getParent().getFileName().toString();
            s = macro.matcher(s).replaceAll("");
            // A reference is replaced only when a quote or < follows it, so @macro/foo leaves
            // @macro/foobar alone.
            for (Map.Entry<String, String> e : macros.entrySet())
                s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            // Only element text, ended by <, is retyped, matching the percent dimens that become
            // fraction items below.
            for (String n : fractions) s = s.replace("@dimen/" + n + "<", "@fraction/" + n + "<");
            if (dir.startsWith("values")) {
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*></id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
            } else {
                // Outside values folders each @id/ reference becomes @+id/, so aapt creates an id
                // no file declares instead of stopping.
                s = s.replace("\"@id/", "\"@+id/");
            }
            if (!s.equals(o)) Files.write(f, s.getBytes());
        }
    }

    // A package named android that holds the public attrs newer than framework-res, with android-all's ids.
    static void extraAttrs(Path target, String frameworkRes, String androidAll, Path out) throws Exception {
        Set<String> known = new HashSet<>();
        // Collects the attr names framework-res already has from aapt's resource dump.
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("android:attr/(\\w+):");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = br.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) known.add(m.group(1)); }
        }
        p.waitFor();
        Path dir = target.resolve("android-extra");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // A null parent makes android.R$attr load from android-all, not from any android classes
        // on this tool's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{new File(androidAll).toURI().toURL()}, null)) {
            for (Field f : cl.loadClass("android.R$attr").getFields()) {
                // Kept only when framework-res lacks the name and bits 16 to 23 of the id equal 1;
                // for 0x01010570, id & 0xff0000 is 0x010000, so it passes.
                if (known.contains(f.getName()) || (f.getInt(null) & 0xff0000) != 0x010000) continue;
                attrs.append("  <attr name=\"").append(f.getName()).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
                // public.xml pins each attr to android-all's own id, so references to it compile
                // to that id.
                pub.append("  <public type=\"attr\" name=\"").append(f.getName()).append("\" id=\"0x")
                        .append(Integer.toHexString(f.getInt(null))).append("\"/>\n");
            }
        }
        Files.write(dir.resolve("res/values/attrs.xml"), (attrs + "</resources>\n").getBytes());
        Files.write(dir.resolve("res/values/public.xml"), (pub + "</resources>\n").getBytes());
        Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes());
        run(Arrays.asList("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", out.toString()), true);
    }

    static void run(List<String> cmd, boolean check) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Output is read to the end before waitFor, so a process writing much is not blocked
            // on a full pipe; lines containing warning are left out of what is printed on failure.
            for (String l; (l = br.readLine()) != null; ) if (!l.contains("warning")) sb.append(l).append('\n');
        }
        int rc = p.waitFor();
        // Every call here passes check as true.
        if (check && rc != 0) { System.err.println(sb); throw new IllegalStateException("failed: " + String.join(" ", cmd)); }
    }

    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path to, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.take(e.getName()))) continue;
                // A multi-release entry such as META-INF/versions/9/x.class passes a .class filter
                // but is still skipped here.
                if (e.getName().startsWith("META-INF/") && (filter == null || !e.getName().startsWith("META-INF/services/"))) continue;
                Path f = to.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                // A class found in several jars ends up as the copy from the last jar unzipped.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newestIn(Path dir) throws IOException {
        // Directories count too, since Files.walk yields them and the root itself.
        if (!Files.exists(dir)) return 0;
        long t = 0;
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(p).toMillis());
        }
        return t;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their folder, so each folder is empty when
            // deleted; a failed delete is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
