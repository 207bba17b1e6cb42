/*
 * Everything runs from main in a fixed order, because each step feeds the next. AAR unpacking
 * fills three shared collections: the merged service-file map, the list of {package, R.txt} pairs
 * and the list of patched res directories. The res directories become aapt's inputs. aapt's R.txt
 * then supplies the resource values for every generated R class. stageSources and stageAppRes run
 * first and return the R packages imported by the sources and the navigation resource names; later
 * steps use both.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's source launcher:
 *  1. extracts classes.jar (+ libs/*.jar) of every AAR into target/classes (main scope) or
 *     target/test-classes (test-only AARs), renaming META-INF/*.kotlin_module per AAR so they don't collide;
 *  2. unpacks each AAR's res/, R.txt, AndroidManifest.xml into target/aar/NAME/ and patches resources that
 *     aapt v1 + API-29 framework-res cannot link (android:lStar);
 *  3. runs aapt v1: app res + all library res -> R.java for the app, resources .apk, R.txt;
 *  4. writes each library's R.java (its own R.txt symbols, values from the app's R.txt);
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode);
 *  0. first stages the sources in the build: src/main/java less the files listed in left-out.txt, plus stubs/sdk,
 *     into target/app-sources; every other R package those sources import gets the app's R.
 * Args: basedir buildDir appPackage aaptExe frameworkResApk aarsCompile.txt aarsTest.txt
 */
public class AndroidPrep {
    /**
     * Set at the start of main and read by stageSources, so they must be assigned before any
     * staging call.
     */
    static Path base, build;
    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(a[0]).toAbsolutePath(); build = Paths.get(a[1]).toAbsolutePath();
        String appPkg = a[2], aapt = a[3], fwRes = a[4];
        List<Path> compile = readList(Paths.get(a[5])), test = readList(Paths.get(a[6]));
        Set<Path> compileSet = new HashSet<>(compile);
        List<Path> all = new ArrayList<>(compile);
        // Compile AARs come first and test AARs that repeat one are skipped, so an AAR in both
        // lists is extracted once, into main scope.
        for (Path p : test) if (!compileSet.contains(p)) all.add(p);

        Set<String> rPackages = stageSources();
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Path aarDir = build.resolve("aar");
        List<String[]> libs = new ArrayList<>(); // {package, R.txt}
        List<Path> resDirs = new ArrayList<>();
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : all) {
            // The bare file name names both the unpack directory and the kotlin_module prefix, so
            // two AARs with the same file name would share one directory.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            Path dest = compileSet.contains(aar) ? classes : testClasses;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, dest, name, services); }
                    } else if (n.startsWith("res/") && apiOver29(n)) {
                        continue; // resources for API 30+ reference framework symbols missing from the API-29 framework-res
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path f = out.resolve(n);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            Path manifest = out.resolve("AndroidManifest.xml");
            String pkg = null;
            if (Files.exists(manifest)) {
                // Only the first package="..." in the manifest is taken; with no manifest or no
                // match, pkg stays null and the AAR gets no R class of its own, though its res/
                // still goes to aapt.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            Path rtxt = out.resolve("R.txt");
            // An empty or absent R.txt means the library declares no symbols, so no R class is
            // generated for it.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libs.add(new String[]{pkg, rtxt.toString()});
            // Patching happens before the directory is listed, so aapt only ever sees the
            // rewritten files.
            if (Files.isDirectory(out.resolve("res"))) { patchRes(out.resolve("res")); resDirs.add(out.resolve("res")); }
        }
        // Every service file goes into main-scope classes, including entries contributed by
        // test-only AARs; the TreeMap gives a stable write order.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) { // merged META-INF/services of all AARs
            Path f = classes.resolve(s.getKey()); Files.createDirectories(f.getParent());
            Files.writeString(f, s.getValue().toString());
        }
        long t1 = System.currentTimeMillis();

        // extra resources: attrs that replace android:* attrs newer than the API-29 framework-res
        Path extra = build.resolve("aapt-extra/res/values");
        // This defines the android_lStar attr that patchRes substitutes for the framework lStar
        // attr, so rewritten styleables resolve in aapt.
        Files.createDirectories(extra);
        Files.writeString(extra.resolve("compat_attrs.xml"),
            "<resources>\n  <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n");

        // aapt v1 has no "navigation" resource type: stage app res, moving navigation*/ to xml*/ (R.navigation is re-added below)
        Path staged = build.resolve("aapt-app-res");
        // The returned names are used again after aapt to give each xml symbol a navigation twin.
        Set<String> navNames = stageAppRes(base.resolve("src/main/res"), staged);

        Path gen = build.resolve("generated-sources/r"), rtxtDir = build.resolve("aapt");
        // Deleting in reverse order removes children before their directories, so R.java files
        // from packages no longer present do not survive into this run.
        if (Files.exists(gen)) try (var w = Files.walk(gen)) { w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
        Files.createDirectories(gen); Files.createDirectories(rtxtDir.resolve("java"));
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", fwRes, "-J", build.resolve("aapt/java").toString(), "-F", build.resolve("app-resources.ap_").toString(),
            "--output-text-symbols", rtxtDir.toString(),
            "-S", staged.toString(), "-S", build.resolve("aapt-extra/res").toString()));
        // Library res directories follow the app's staged res and the extra attrs, in AAR order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The exact command is saved so a failing aapt run can be repeated by hand.
        Files.writeString(build.resolve("aapt/command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot stall on a full output pipe while this
        // thread waits for it to exit.
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) { System.err.println(outText); throw new RuntimeException("aapt failed rc=" + rc); }
        long t2 = System.currentTimeMillis();

        // library R classes from their R.txt, values from the app's R.txt
        Map<String, String> values = new HashMap<>(); // "type name" -> "int ..." line
        List<String> appSymbols = new ArrayList<>();
        // R.txt lines look like "int string app_name 0x7f0f0001" or "int[] styleable Foo {
        // 0x7f040001, 0x7f040002 }"; the limit of 4 keeps a styleable's whole brace list in f[3].
        for (String line : Files.readAllLines(rtxtDir.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length != 4) continue;
            values.put(f[1] + " " + f[2], line);
            appSymbols.add(line);
            // A navigation graph staged as xml appears as e.g. "int xml nav_graph 0x7f140000", and
            // a second line "int navigation nav_graph 0x7f140000" is added so
            // R.navigation.nav_graph exists with the same id.
            if (f[1].equals("xml") && navNames.contains(f[2])) {
                String nl = f[0] + " navigation " + f[2] + " " + f[3];
                values.put("navigation " + f[2], nl); appSymbols.add(nl);
            }
        }
        Path appR = rtxtDir.resolve("R-app.txt");
        Files.write(appR, appSymbols);
        // The app package goes first and each imported R package is inserted at index 1, ahead of
        // every AAR entry. Because done keeps only the first entry per package, an imported
        // package that is also an AAR's package gets the app's full symbol set.
        libs.add(0, new String[]{appPkg, appR.toString()});
        for (String pkg : rPackages) libs.add(1, new String[]{pkg, appR.toString()});
        Set<String> done = new HashSet<>();
        int missing = 0;
        for (String[] lib : libs) {
            if (!done.add(lib[0])) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // Only names come from the library's R.txt; values always come from the app's
                // R.txt, because aapt assigned fresh ids when linking everything together. A name
                // aapt did not emit is counted and left out.
                String v = values.get(f[1] + " " + f[2]);
                if (v == null) { missing++; continue; }
                String[] vf = v.split(" ", 4);
                // An int[] value is the brace list from R.txt, which is already a valid Java array
                // initializer.
                String decl = vf[0].equals("int[]") ? "public static final int[] " + vf[2] + " = " + vf[3] + ";"
                                                    : "public static final int " + vf[2] + " = " + vf[3] + ";";
                byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
            }
            // Types are emitted alphabetically via the TreeMap, and fields within a type keep
            // R.txt order.
            StringBuilder sb = new StringBuilder("package " + lib[0] + ";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            // The package name maps directly to a directory under generated-sources/r.
            Path f = gen.resolve(lib[0].replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }

        // Robolectric build-system API (binary resources)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Backslashes are doubled because the properties format treats a backslash as an escape,
        // which would corrupt Windows paths.
        Files.writeString(cfg,
            "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toString().replace("\\", "\\\\") + "\n" +
            "android_resource_apk=" + build.resolve("app-resources.ap_").toString().replace("\\", "\\\\") + "\n" +
            "android_custom_package=" + appPkg + "\n");
        // The first duration covers source staging as well as AAR unpacking, since t0 is taken
        // before stageSources.
        System.out.printf("AndroidPrep: %d AARs (%d R packages, %d unresolved symbols) unpack %d ms, aapt %d ms, R %d ms%n",
            all.size(), done.size(), missing, t1 - t0, t2 - t1, System.currentTimeMillis() - t2);
    }

    /** src/main/java less left-out.txt, plus stubs/sdk -> target/app-sources; returns the R packages they import. */
    static Set<String> stageSources() throws IOException {
        Path dst = build.resolve("app-sources");
        // The target is emptied first; the copy below does not overwrite, so this clearing is what
        // lets it run again.
        if (Files.exists(dst)) try (var w = Files.walk(dst)) { w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
        Set<String> out = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        // Each line is a path relative to basedir with forward slashes, e.g.
        // "src/main/java/a/B.java"; any text after # is dropped and blank lines are ignored.
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) out.add(l);
        }
        Set<String> rPkgs = new TreeSet<>();
        // The first alternative catches "import com.example.lib.R;" (group 1), and the second
        // catches qualified uses such as "com.example.lib.R.string.x" (group 2).
        Pattern rImport = Pattern.compile("(?m)^import\\s+([a-z][\\w.]*)\\.R\\s*;?\\s*$|\\b((?:[a-z]\\w*\\.)+[a-z]\\w*)\\.R\\.[a-z]+\\.");
        int n = 0;
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/sdk"))) {
            if (!Files.isDirectory(root)) continue;
            try (var w = Files.walk(root)) {
                for (Path f : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
                    String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
                    // Only .java and .kt files are staged, and only when they are not listed;
                    // every other file under the roots is skipped.
                    if (out.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                    // Paths are kept relative to their own root, so src/main/java and stubs/sdk
                    // merge into one package tree.
                    Path t = dst.resolve(root.relativize(f));
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                    n++;
                    Matcher m = rImport.matcher(Files.readString(f));
                    while (m.find()) rPkgs.add(m.group(1) != null ? m.group(1) : m.group(2));
                }
            }
        }
        // These prefixes are dropped so framework and library packages are never handed the app's
        // R in place of their own.
        rPkgs.removeIf(p -> p.startsWith("android.") || p.startsWith("androidx.") || p.startsWith("com.google.android.material"));
        System.out.printf("AndroidPrep: %d source files in the build, %d left out%n", n, out.size());
        return rPkgs;
    }

    static Set<String> stageAppRes(Path src, Path dst) throws IOException {
        Set<String> nav = new HashSet<>();
        // Clearing dst keeps files removed from src/main/res from lingering in the staged copy.
        if (Files.exists(dst)) try (var w = Files.walk(dst)) { w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
        try (var w = Files.walk(src)) {
            for (Path f : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                String dir = rel.getName(0).toString();
                if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                    dir = "xml" + dir.substring("navigation".length());
                    nav.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
                }
                // rel.subpath(1, ...) drops the original directory name so the renamed one can
                // replace it.
                Path out = dst.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()));
                Files.createDirectories(out.getParent());
                if (f.toString().endsWith(".xml")) Files.writeString(out, Files.readString(f).replace("@navigation/", "@xml/"));
                else Files.copy(f, out);
            }
        }
        return nav;
    }

    /**
     * True only for resource directories with a version qualifier above 29:
     * "res/values-v31/values.xml" and "res/values-night-v31/x.xml" give true,
     * "res/drawable-v21/a.xml" gives false, and "res/layout/a.xml" has no qualifier, so it gives
     * false.
     */
    static boolean apiOver29(String entry) {
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    /**
     * The file holds one line of paths joined by the platform path separator; a missing file or
     * blank entries give no paths.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Paths.get(s.trim()));
        return r;
    }

    /**
     * Copies a jar's entries into dest. Duplicate class paths from later jars replace earlier
     * ones. Service files are gathered in the shared map instead of being written, and other
     * META-INF entries are dropped apart from kotlin_module files.
     */
    static void extractJar(InputStream in, Path dest, String aarName, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class")) continue;
            if (n.startsWith("META-INF/")) {
                // substring(9) strips "META-INF/", so "META-INF/core.kotlin_module" in AAR "lib-1"
                // becomes "META-INF/lib-1__core.kotlin_module".
                if (n.endsWith(".kotlin_module")) n = "META-INF/" + aarName + "__" + n.substring(9).replace('/', '_');
                else if (n.startsWith("META-INF/services/")) {
                    // Each jar's service file content is appended with a trailing newline, so
                    // entries from different jars stay on separate lines.
                    services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(zin.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                    continue;
                } else continue;
            }
            Path f = dest.resolve(n);
            Files.createDirectories(f.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites aapt2-only / API>29 constructs so that aapt v1 with the API-29 framework-res can link them. */
    static void patchRes(Path res) throws IOException {
        List<Path> files;
        // XML files in every res subdirectory are considered, layouts and drawables as well as
        // values.
        try (var s = Files.walk(res)) { files = s.filter(x -> x.toString().endsWith(".xml")).toList(); }
        // All macro definitions in this AAR are collected in a first pass, so a reference in any
        // file can be inlined; definitions are stripped from their files at once.
        Map<String, String> macros = new HashMap<>();
        Pattern macroP = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String t = Files.readString(f);
            if (!t.contains("<macro ")) continue;
            Matcher m = macroP.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, macroP.matcher(t).replaceAll(""));
        }
        Pattern styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
        Pattern attrP = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            // aapt2 <macro>: inline @macro/x references (macros may refer to macros)
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), "@null")));
            // aapt2 shorthand <id name="x"/>
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // API 31 android:lStar -> app attr android_lStar (same R.styleable field name ColorStateListItem_android_lStar)
            t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
            // The attribute moves to the res-auto namespace, and an xmlns:app declaration is added
            // on the first selector tag when the file has none.
            if (t.contains("android:lStar=")) {
                t = t.replace("android:lStar=", "app:lStar=");
                if (!t.contains("xmlns:app=")) t = t.replaceFirst("<selector ", "<selector xmlns:app=\"http://schemas.android.com/apk/res-auto\" ");
            }
            // aapt v1 rejects an attr listed twice in one declare-styleable
            if (t.contains("<declare-styleable")) {
                // Within each declare-styleable only the first attr with a given name is kept;
                // quoteReplacement stops $ or backslashes in the XML from being read as group
                // references.
                t = styleable.matcher(t).replaceAll(sm -> {
                    Set<String> seen = new HashSet<>();
                    String body = attrP.matcher(sm.group()).replaceAll(am -> seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
                    return Matcher.quoteReplacement(body);
                });
            }
            // aapt v1 rejects fraction values in <dimen>
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // format="..." on a framework attr inside a styleable is a redefinition for aapt v1
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            // Both attribute orders are handled, with format before or after name.
            t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
            // aapt v1 does not allow forward references to ids declared later in the same file
            if (!f.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
            // Only files that changed are rewritten, which leaves the others' timestamps
            // untouched.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }
}
