// Build helper run by Maven (exec-maven-plugin) as a single-file Java program:
//   java src/build/AndroidRes.java <basedir> <buildDir> <aarList> <framework-res.apk> <android-all.jar> [aapt]
// <aarList> is the file written by dependency:build-classpath (includeTypes=aar): the resolved .aar files.
// It
//  0. stages src/main/java less the files named in src/build/excluded-sources.txt into <buildDir>/staged
//     (kotlinc has no excludes; the staged copy is what javac and kotlinc compile);
//  1. unpacks every AAR into <buildDir>/aar/NNN-name/ and copies classes.jar + libs/*.jar contents
//     into <buildDir>/classes (so javac/kotlinc/surefire see them: the output dir is on every classpath);
//  2. rewrites aapt2-only resource syntax in the unpacked AAR res/ so aapt1 accepts it
//     (<macro> inlined, <id name=x/> -> <item type="id"/>, format= dropped on android: attrs);
//  3. declares every id of every AAR's R.txt in <buildDir>/aar-ids/res/values/ids.xml (aapt1 needs an id
//     declared before an @id/ reference; aapt2 does not);
//  4. builds <buildDir>/android-stub.apk: package "android" (id 0x01) holding only the public framework
//     resources of android-all (API 35) that the API-29 framework-res.apk lacks (android:lStar,
//     @android:color/system_*, ...), at their real ids; passed as a second -I;
//  5. runs aapt package: R.java for the app and resources.ap_; R for every AAR package from its R.txt and
//     for the app's former module packages (OWN_PACKAGES) from the app's whole R.txt;
//  6. rewrites android.support references of pre-AndroidX AARs (JETIFY) to their AndroidX names.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All steps are static methods driven from main in one fixed order. They share no fields, only
 * paths under the build directory and the collections main passes along, so each later step reads
 * what an earlier one wrote: ids.xml, the stub, and aapt's R.txt.
 */
public class AndroidRes {
    /**
     * Each byte becomes one char and back again. Multibyte UTF-8 text therefore passes through the
     * regex rewrites as unmatched chars and is written back byte for byte; only the ASCII markup
     * the patterns match is changed.
     */
    static final java.nio.charset.Charset L1 = StandardCharsets.ISO_8859_1; // byte-preserving; some AAR xml is not UTF-8
    /**
     * Group 1 is the macro name and group 2 its body. DOTALL lets the body span lines, the
     * reluctant .*? ends each match at the first </macro> so neighbouring macros stay apart, and
     * the leading \s* removes the indentation along with the element.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Takes both <id name="x"/> and <id name="x"></id>; an id element with text inside does not
     * match and is left as it is.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Two patterns are needed because format may come before or after name. Only android:
     * attributes lose format, so <attr format="color" name="android:textColor" becomes <attr
     * name="android:textColor" while a library's own attrs keep theirs.
     */
    static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
    /**
     * Matches a dimen whose body is a number followed by % or %p, e.g. <dimen
     * name="w">50%</dimen>, which fixValues rewrites to <item name="w" type="dimen">50%</item>.
     * Ordinary dimens like 16dp contain no % and are untouched.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * The \s before package keeps attributes that merely end in "package" from matching. [^>]*?
     * confines the search to the manifest start tag, and the first match gives the package.
     */
    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    // The R packages of the app's former modules: same resources, same ids as the app's R.
    static final List<String> OWN_PACKAGES = List.of("com.ixrovel.themelibrary", "com.ixrovel.music.videoplayer",
            "com.ixrovel.noteapp.notes");
    // Support-library prefixes -> AndroidX, for AARs built before AndroidX (material-dialogs 0.9, slidinguppanel 3.4,
    // materialprogressbar 1.4.2, which material-dialogs' progress dialog draws with).
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/content/res/", "androidx/core/content/res/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
            {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
            {"android/support/v4/util/", "androidx/collection/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
            {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"}};

    /**
     * Argument indexes are fixed and only the aapt path is optional; fewer than five arguments
     * throw before the AAR list is read. Source staging runs first and does not depend on the
     * AARs.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        stageSources(base, build.resolve("staged"));
        String listText = Files.readString(Paths.get(args[2])).trim();
        Path frameworkRes = Paths.get(args[3]), androidAll = Paths.get(args[4]);
        String aapt = args.length > 5 ? args[5] : "aapt";

        List<Path> aars = new ArrayList<>();
        // Splitting on both the path separator and line breaks accepts the list as one classpath
        // line or as one path per line. Anything not ending in .aar is dropped, and the kept order
        // is the list's order, which later sets the -S precedence.
        for (String s : listText.split("[" + File.pathSeparator + "\\n\\r]+")) if (s.trim().endsWith(".aar")) aars.add(Paths.get(s.trim()));

        Path aarRoot = build.resolve("aar"), classes = build.resolve("classes");
        // The unpack tree is wiped so files of AARs no longer in the list cannot reach the -S
        // dirs. The classes directory is only created, so extracted entries overwrite earlier ones
        // file by file.
        deleteTree(aarRoot);
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> pkgs = new LinkedHashMap<>(); // AAR package -> its R.txt files
        TreeSet<String> ids = new TreeSet<>();
        Map<String, String> macros = new HashMap<>();
        int n = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // The three-digit counter keeps directories apart when two AARs share a file name and
            // sorts them in list order: a third AAR named core-1.9.0.aar goes to 002-core-1.9.0.
            Path dir = aarRoot.resolve(String.format("%03d-%s", n++, name));
            unzipAar(aar, dir, classes);
            Path res = dir.resolve("res");
            // Macros go into one map shared by all AARs and are inlined only after the loop,
            // because an AAR may use a macro defined in another one unpacked later.
            if (Files.isDirectory(res)) { resDirs.add(res); fixValues(res, macros); jetifyRes(res); }
            Path rtxt = dir.resolve("R.txt");
            // An AAR without a non-empty R.txt contributes no ids and gets no R class.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ");
                    // An R.txt line such as "int id title 0x7f0a0001" adds title; int[] styleable
                    // lines fail the first check. The TreeSet drops duplicates across AARs and
                    // sorts the names, so ids.xml comes out the same for the same inputs.
                    if (p.length >= 3 && p[0].equals("int") && p[1].equals("id")) ids.add(p[2]);
                }
                // Reading the manifest throws if an AAR has an R.txt but no AndroidManifest.xml.
                // Several AARs with one package collect their R.txt files under that key, and
                // writeLibraryRs merges them.
                Matcher m = PKG.matcher(Files.readString(dir.resolve("AndroidManifest.xml"), L1));
                if (m.find()) pkgs.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        // macros may refer to macros; then inline them everywhere
        for (int i = 0; i < 5; i++) for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(inlineMacros(e.getValue(), macros));
        // Only the unpacked AAR res dirs are rewritten; the app's own src/main/res is never in
        // resDirs.
        if (!macros.isEmpty()) for (Path res : resDirs) inlineMacrosInTree(res, macros);

        Path idsRes = build.resolve("aar-ids/res");
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each entry looks like <item type="id" name="title"/>. These declarations sit in a -S dir
        // of their own, which is added last.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/ids.xml"), sb.append("</resources>\n").toString());

        Path stub = build.resolve("android-stub.apk");
        // The stub is built once and then reused; it must be deleted for a changed framework-res
        // or android-all jar to take effect.
        if (!Files.exists(stub)) buildStub(build, frameworkRes, androidAll, aapt, stub);

        Path rDir = build.resolve("generated-sources/r");
        // Cleared so that R.java files of packages that left the dependency list are not compiled
        // again.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java into package directories under -J, and --auto-add-overlay lets later -S
        // dirs add resources the first one lacks. --output-text-symbols puts R.txt in the build
        // dir, where writeLibraryRs reads it.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-I", stub.toString(),
                "-J", rDir.toString(), "-F", build.resolve("resources.ap_").toString(),
                "--output-text-symbols", build.toString()));
        // Dropping the app's own package leaves aapt's full R.java for it alone. If the manifest
        // has no package attribute, packageOf returns an empty string and nothing is removed.
        pkgs.remove(packageOf(base.resolve("src/main/AndroidManifest.xml")));
        // put replaces any AAR entry of the same name. build/R.txt does not exist yet; it is only
        // read after runAapt has written it.
        for (String own : OWN_PACKAGES) pkgs.put(own, List.of(build.resolve("R.txt")));
        // No --extra-packages: it would copy the app's whole R (javadoc included) into every library
        // package (65 MB of R.java for this tiny sample). Library R classes are written from R.txt below.
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt1: first -S wins; app res first, then AARs in Maven resolution order (consumers before deps)
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The ids dir comes last, so its bare id declarations add ids without displacing any
        // definition from the dirs before it.
        cmd.add("-S"); cmd.add(idsRes.toString());
        // Kept for running the same aapt call by hand; the arguments are joined without quoting.
        Files.writeString(build.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        runAapt(cmd);
        // Must follow runAapt, since it reads the R.txt that run produced.
        writeLibraryRs(build.resolve("R.txt"), pkgs, rDir);
    }

    // Like AGP: each library package gets an R with the symbols of its own R.txt, valued from the app's final R.txt.
    static void writeLibraryRs(Path finalRtxt, Map<String, List<Path>> pkgs, Path rDir) throws IOException {
        Map<String, String> fin = new HashMap<>();
        for (String line : Files.readAllLines(finalRtxt)) {
            // Splitting into at most four parts keeps a styleable array whole: "int[] styleable
            // Foo { 0x7f010001, 0x7f010002 }" maps the key "styleable Foo" to "int[] { 0x7f010001,
            // 0x7f010002 }".
            String[] p = line.split(" ", 4);
            if (p.length == 4) fin.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        for (Map.Entry<String, List<Path>> e : pkgs.entrySet()) {
            TreeMap<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue())
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 3) continue;
                    // Symbols a library lists that are absent from the app's final R are skipped,
                    // so every field written carries the app's value. The same symbol from several
                    // R.txt files collapses into one entry.
                    String v = fin.get(p[1] + " " + p[2]);
                    if (v == null) continue;
                    String[] tv = v.split(" ", 2);
                    // The stored line becomes e.g. public static final int title = 0x7f0a0001; or,
                    // for the array above, public static final int[] Foo = { 0x7f010001,
                    // 0x7f010002 };
                    byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2],
                            "        public static final " + tv[0] + " " + p[2] + " = " + tv[1] + ";\n");
                }
            // Nested classes are named by resource type and, like the fields, come out sorted
            // because both maps are TreeMaps.
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                t.getValue().values().forEach(sb::append);
                sb.append("    }\n");
            }
            // The package name gives the directory: com.ixrovel.themelibrary writes
            // com/ixrovel/themelibrary/R.java under rDir.
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    // aapt1 complains loudly (thousands of "ResourceType W ..." lines) about the second "android" package
    // (android-stub.apk); those warnings are expected and dropped.
    static void runAapt(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and all output is read before waitFor, so aapt cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The ^ in the second branch only takes lines that begin with that warning; all other
        // output is still printed.
        Pattern noise = Pattern.compile("ResourceType W .*(entry count inconsistent|beyond type entryCount|is larger than entry count)|^warning: Package not found for resource #01");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (!noise.matcher(line).find()) System.out.println(line);
        }
        int rc = p.waitFor();
        // A nonzero exit aborts the build with the command in the message.
        if (rc != 0) throw new IOException("exit " + rc + ": " + String.join(" ", cmd));
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest, L1));
        // Returns an empty string when the manifest has no package attribute.
        return m.find() ? m.group(1) : "";
    }

    static void unzipAar(Path aar, Path dir, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String nm = e.getName();
                if (nm.equals("classes.jar") || (nm.startsWith("libs/") && nm.endsWith(".jar"))) {
                    extractJar(new ZipInputStream(zin), classes); // do not close: nested stream
                    continue;
                }
                Path out = dir.resolve(nm).normalize();
                // normalize plus startsWith rejects entry names with .. that would land outside
                // dir.
                if (!out.startsWith(dir)) throw new IOException("bad entry " + nm);
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractJar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String nm = e.getName();
            // Signature files would not match classes that jetifyClass rewrote. The many jars'
            // manifests and module-info files would also collide in the one directory.
            if (e.isDirectory() || nm.equals("META-INF/MANIFEST.MF") || nm.endsWith("module-info.class")
                    || nm.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path out = classes.resolve(nm).normalize();
            if (!out.startsWith(classes)) throw new IOException("bad entry " + nm);
            Files.createDirectories(out.getParent());
            byte[] b = jar.readAllBytes();
            // Later jars overwrite files of the same name from earlier ones; only .class files are
            // rewritten.
            Files.write(out, nm.endsWith(".class") ? jetifyClass(b) : b);
        }
    }

    static void stageSources(Path base, Path staged) throws IOException {
        Set<String> out = new HashSet<>();
        Path list = base.resolve("src/build/excluded-sources.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim());
        // Cleared first so that removed or newly excluded files do not stay staged; this also lets
        // Files.copy run without REPLACE_EXISTING.
        deleteTree(staged);
        Path src = base.resolve("src/main/java");
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Normalizing the separator lets the list match on Windows as well.
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (out.contains(rel)) continue;
            Path to = staged.resolve(rel);
            Files.createDirectories(to.getParent());
            Files.copy(f, to);
        }
    }

    static String jetify(String s) {
        // Text without any support names is returned untouched.
        if (!s.contains("android/support/") && !s.contains("android.support.")) return s;
        // Order matters because the more specific prefixes come first.
        // android/support/v7/widget/RecyclerView$Adapter becomes
        // androidx/recyclerview/widget/RecyclerView$Adapter, while
        // android/support/v7/widget/Toolbar falls through to androidx/appcompat/widget/Toolbar.
        for (String[] m : JETIFY) {
            s = s.replace(m[0], m[1]);
            // The dotted form covers class names in XML tags and strings, e.g.
            // android.support.v4.widget.NestedScrollView becomes
            // androidx.core.widget.NestedScrollView.
            s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    static void jetifyRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String t = Files.readString(f, L1), j = jetify(t);
            if (!j.equals(t)) Files.writeString(f, j, L1);
        }
    }

    // Rewrites the CONSTANT_Utf8 entries of a class file (class names and descriptors live there).
    static byte[] jetifyClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        // The magic number, minor version and major version are copied unchanged.
        out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
        // The pool count is one more than the number of entries, which are numbered from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the same two-byte length and modified UTF-8 as a class
                // file's Utf8 entry, so the renamed string is written with its new length.
                case 1: { String s = in.readUTF(), j = jetify(s); changed |= !j.equals(s); out.writeUTF(j); break; }
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // A MethodHandle entry is one kind byte followed by a two-byte reference.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag cannot be skipped, so the build fails on it.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Unchanged classes keep their original bytes.
        if (!changed) return b;
        // The rest of the class refers to pool entries by index. The count and order of entries
        // are unchanged, so it is copied verbatim.
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void fixValues(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Takes only XML files directly inside a values* folder, such as
            // res/values-v21/values.xml; other folders are handled by jetifyRes and
            // inlineMacrosInTree.
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String t = Files.readString(f, L1), o = t;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // A new matcher is needed since m has already run to the end. Macros are removed
            // before the other rewrites run on the text.
            t = MACRO.matcher(t).replaceAll("");
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = ANDROID_ATTR_FMT1.matcher(t).replaceAll("<attr name=\"$1\"");
            t = ANDROID_ATTR_FMT2.matcher(t).replaceAll("<attr name=\"$1\"");
            t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            // Files are rewritten only when something changed.
            if (!t.equals(o)) Files.writeString(f, t, L1);
        }
    }

    static String inlineMacros(String t, Map<String, String> macros) {
        if (!t.contains("@macro/")) return t;
        // Macro names may contain letters, digits, '_' and '.'.
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            // quoteReplacement keeps any $ or \ in a macro body literal; a name without a
            // definition is put back unchanged.
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
        }
        return m.appendTail(sb).toString();
    }

    static void inlineMacrosInTree(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        // Walks all XML under res, not just values, since layouts and drawables may use @macro/
        // too.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String t = Files.readString(f, L1);
            if (t.contains("@macro/")) Files.writeString(f, inlineMacros(t, macros), L1);
        }
    }

    // Resources of android.R (API 35, from android-all) missing from the API-29 framework-res.apk.
    static void buildStub(Path build, Path frameworkRes, Path androidAll, String aapt, Path stub) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        Set<String> have = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Dump names use '.' in styles such as Theme.Material, while android.R fields use
                // '_'. Converting gives style/Theme_Material, the form checked against the field
                // names below.
                if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        // An empty set would put every android.R field into the stub, so an empty dump counts as a
        // failure.
        if (p.waitFor() != 0 || have.isEmpty()) throw new IOException("aapt dump resources " + frameworkRes + " failed");
        // Only lStar gets a format; every other attr is declared without one.
        Map<String, String> attrFormats = Map.of("lStar", "float");
        StringBuilder vals = new StringBuilder(), pub = new StringBuilder();
        int count = 0;
        // With the platform class loader as parent, android.R classes can only come from
        // android-all; forName with false loads them without initializing.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable",
                    "integer", "bool", "fraction", "plurals")) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                // staged (flagged) API 34/35 resources live in odd type ids (e.g. 0x01b7....): skip them
                Map<Integer, Integer> typeVotes = new HashMap<>();
                for (Field f : c.getFields())
                    if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) typeVotes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                // Yields -1 when the class has no static int fields, in which case no field passes
                // the type check.
                int typeByte = typeVotes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    if (((f.getInt(null) >> 16) & 0xff) != typeByte) continue;
                    String fname = f.getName();
                    // Resources framework-res already has are left out, so the stub holds only the
                    // ones it lacks.
                    if (have.contains(type + "/" + fname)) continue;
                    // Style field names are turned back into dotted resource names, e.g.
                    // Theme_Material becomes Theme.Material.
                    String name = type.equals("style") ? fname.replace('_', '.') : fname;
                    int id = f.getInt(null);
                    // The values are placeholders just valid enough for aapt to compile each type;
                    // only the name and its public id carry over.
                    switch (type) {
                        case "attr": {
                            String fmt = attrFormats.get(name);
                            vals.append("  <attr name=\"").append(name).append('"').append(fmt == null ? "" : " format=\"" + fmt + "\"").append("/>\n");
                            break;
                        }
                        case "id": vals.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                        case "style": vals.append("  <style name=\"").append(name).append("\" parent=\"\"/>\n"); break;
                        case "string": vals.append("  <string name=\"").append(name).append("\">x</string>\n"); break;
                        case "dimen": vals.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                        case "color": case "drawable": vals.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">#00000000</item>\n"); break;
                        case "array": vals.append("  <array name=\"").append(name).append("\"/>\n"); break;
                        case "integer": vals.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
                        case "bool": vals.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
                        case "fraction": vals.append("  <fraction name=\"").append(name).append("\">1%</fraction>\n"); break;
                        case "plurals": vals.append("  <plurals name=\"").append(name).append("\"><item quantity=\"other\">x</item></plurals>\n"); break;
                    }
                    // Pins each resource at its android.R id; %08x zero-pads, so 0x1010000 prints
                    // as 0x01010000.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                    count++;
                }
            }
        }
        Path dir = build.resolve("android-stub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + vals + pub + "</resources>\n");
        System.out.println("[AndroidRes] android-stub.apk: " + count + " post-API-29 public framework resources");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", stub.toString()));
    }

    static void run(List<String> cmd) throws Exception {
        // Output goes straight to this process's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IOException("exit " + rc + ": " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its directory, since a path sorts after its
            // prefix, so each directory is empty when deleted. A missing path is a no-op.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
