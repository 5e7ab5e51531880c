/*
 * Reads key=value arguments, unpacks the AARs from two folders, copies their jars' contents into
 * the class output folders, then builds one aapt package command and runs it unless a stamp shows
 * the same command already ran and no input is newer than the APK. Work is skipped by file stamps:
 * a .unpacked file in each unpacked folder, a per-AAR .extracted file under META-INF/aarprep in
 * the class folder, and .aapt-command in genDir holding the last successful command line.
 * Extraction compares its stamp with .unpacked, so unpacking must come first. The failures it
 * checks for end the JVM with exit code 1 through fail.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step for an Android app built by Maven and run under Robolectric (JDK 11+ single-file
 * program: {@code java tools/AarPrep.java key=value ...}).
 *
 * <ol>
 *   <li>Unpacks every *.aar of {@code mainAars} / {@code testAars} (copied there by
 *       maven-dependency-plugin:copy-dependencies) into {@code unpackDir/{main,test}/NAME/}.
 *   <li>Extracts each AAR's classes.jar and libs/*.jar into {@code classes} (main AARs) or
 *       {@code testClasses} (test-only AARs, e.g. androidx.test:monitor).
 *   <li>Runs {@code aapt package} over the app's res/ plus every main AAR's res/ (app first, so
 *       it wins; --auto-add-overlay), generating R.java for the manifest package, for each
 *       package in {@code extraPackages} and for every main AAR's manifest package, and writing
 *       the resource APK (binary manifest + resources.arsc + res/ + assets/) that Robolectric loads.
 * </ol>
 */
public class AarPrep {

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new LinkedHashMap<>();
    for (String s : argv) {
      int eq = s.indexOf('=');
      if (eq < 0) throw new IllegalArgumentException("expected key=value, got " + s);
      // Only the first '=' splits, so "x=y=z" gives key x with value y=z and "res=a:b" gives key
      // res with value a:b; a repeated key keeps its last value.
      a.put(s.substring(0, eq), s.substring(eq + 1));
    }
    if (!Files.isRegularFile(Paths.get(a.get("frameworkRes")))) {
      fail("framework-res.apk not found at " + a.get("frameworkRes")
          + " (apt-get install -y aapt android-framework-res, or set -Dandroid.frameworkRes=...)");
    }
    Path unpackDir = path(a, "unpackDir");
    // Main and test AARs unpack into separate subfolders, so an AAR of the same file name in both
    // sets does not collide.
    List<Path> mainAars = unpack(path(a, "mainAars"), unpackDir.resolve("main"));
    List<Path> testAars = unpack(path(a, "testAars"), unpackDir.resolve("test"));
    // Counts only jars unzipped in this run; an AAR whose stamp is current adds 0, so a rebuild
    // can print 0 jars extracted.
    int mainJars = extractClasses(mainAars, path(a, "classes"));
    int testJars = extractClasses(testAars, path(a, "testClasses"));
    System.out.printf("[AarPrep] %d main AARs (%d jars extracted -> %s), %d test AARs (%d jars extracted -> %s)%n",
        mainAars.size(), mainJars, a.get("classes"), testAars.size(), testJars, a.get("testClasses"));

    // ---- aapt ----
    Set<String> packages = new LinkedHashSet<>();
    // Any run of colons, commas or whitespace separates names: "a.b, c.d:e.f" gives three
    // packages, and the empty piece from an absent key or a leading separator is dropped.
    for (String p : a.getOrDefault("extraPackages", "").split("[:,\\s]+")) {
      if (!p.isEmpty()) packages.add(p);
    }
    List<String> cmd = new ArrayList<>(Arrays.asList(
        a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", a.get("manifest"),
        "-I", a.get("frameworkRes")));
    // Only existing directories become -S arguments, and they come before every library folder
    // added below.
    for (String res : a.get("res").split(File.pathSeparator)) {
      if (Files.isDirectory(Paths.get(res))) cmd.addAll(Arrays.asList("-S", res));
    }
    int libRes = 0;
    List<String> assets = new ArrayList<>();
    for (String as : a.getOrDefault("assets", "").split(File.pathSeparator)) {
      if (!as.isEmpty() && Files.isDirectory(Paths.get(as))) assets.add(as);
    }
    // Library folders arrive in the sorted order unpack returned, so the command line stays the
    // same between runs, which the up-to-date check relies on.
    for (Path aar : mainAars) {
      Path res = aar.resolve("res");
      if (hasFiles(res)) {
        cmd.addAll(Arrays.asList("-S", res.toString()));
        libRes++;
      }
      if (hasFiles(aar.resolve("assets"))) assets.add(aar.resolve("assets").toString());
      // An AAR with no manifest or no package attribute adds no package; a package named twice
      // stays once in the set.
      String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
      if (pkg != null) packages.add(pkg);
    }
    for (String as : assets) cmd.addAll(Arrays.asList("-A", as));
    // The app's own R.java comes from the -M manifest, so only other packages go to
    // --extra-packages.
    packages.remove(manifestPackage(Paths.get(a.get("manifest"))));
    Path genDir = path(a, "genDir");
    Files.createDirectories(genDir);
    cmd.addAll(Arrays.asList("-J", genDir.toString()));
    if (!packages.isEmpty()) cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages)));
    Path apk = path(a, "apk");
    Files.createDirectories(apk.getParent());
    cmd.addAll(Arrays.asList("-F", apk.toString()));
    if (Boolean.parseBoolean(a.getOrDefault("verbose", "false"))) System.out.println(String.join(" ", cmd));

    // Up to date? (same command line, apk newer than every input) -> keep R.java untouched so
    // maven-compiler-plugin does not recompile everything.
    Path stamp = genDir.resolve(".aapt-command");
    // One argument per line, so the stamp comparison is made argument by argument.
    String cmdLine = String.join("\n", cmd);
    List<Path> inputs = new ArrayList<>();
    inputs.add(Paths.get(a.get("manifest")));
    // Every -S and -A value becomes an input; the bound stops one short of the end so the
    // look-ahead stays in the list. The framework APK is not among the inputs.
    for (int i = 0; i + 1 < cmd.size(); i++) {
      if (cmd.get(i).equals("-S") || cmd.get(i).equals("-A")) inputs.add(Paths.get(cmd.get(i + 1)));
    }
    // All must hold: APK and stamp exist, the stamp equals this command, and the newest input is
    // strictly older than the APK, so equal times mean rerun.
    if (Files.exists(apk) && Files.exists(stamp)
        && new String(Files.readAllBytes(stamp), "UTF-8").equals(cmdLine)
        && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
      System.out.printf("[AarPrep] aapt: up to date (%s)%n", apk);
      return;
    }
    System.out.printf("[AarPrep] aapt: app res + %d library res dirs, R.java for %d extra packages -> %s%n",
        libRes, packages.size(), apk);
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      // fail exits the JVM; this return only lets the compiler treat p as assigned below.
      return;
    }
    int rc = p.waitFor();
    if (rc != 0) {
      // Removing the stamp first means an APK left by the failed run is never taken as up to date
      // next time.
      Files.deleteIfExists(stamp);
      fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }
    // Written only after aapt exits with 0, as the last step of a good run.
    Files.write(stamp, cmdLine.getBytes("UTF-8"));
  }

  /**
   * Exits the whole JVM with status 1, so callers do not continue after it.
   */
  private static void fail(String message) {
    System.err.println("[AarPrep] ERROR: " + message);
    System.exit(1);
  }

  /** Newest modification time of any file under the given files/directories. */
  private static long newest(List<Path> roots) throws IOException {
    // Starts at 0, so with no existing inputs any existing APK counts as newer. Directories' own
    // times are included, so adding or removing a file in a folder counts as a change.
    long max = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : (Iterable<Path>) s::iterator) {
          max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
        }
      }
    }
    return max;
  }

  private static Path path(Map<String, String> a, String key) {
    String v = a.get(key);
    if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
    return Paths.get(v);
  }

  /** Unzips each *.aar in {@code from} (sorted) into {@code to/NAME/}; returns those dirs. */
  private static List<Path> unpack(Path from, Path to) throws IOException {
    List<Path> out = new ArrayList<>();
    // A missing source folder yields no AARs rather than an error, e.g. a project with no
    // test-only AARs.
    if (!Files.isDirectory(from)) return out;
    List<Path> aars;
    try (Stream<Path> s = Files.list(from)) {
      aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(java.util.stream.Collectors.toList());
    }
    for (Path aar : aars) {
      // Only a trailing .aar is cut: "lib.aar" unpacks to to/lib.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = to.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // Redone when the stamp is missing or older than the AAR; the old folder is deleted first so
      // files dropped from a newer AAR do not linger, and the stamp is created last, so an
      // interrupted unzip leaves no stamp and runs again.
      if (!Files.exists(stamp)
          || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir, null);
        Files.createFile(stamp);
      }
      out.add(dir);
    }
    return out;
  }

  private static int extractClasses(List<Path> aarDirs, Path classesDir) throws IOException {
    int n = 0;
    for (Path dir : aarDirs) {
      // one stamp per AAR inside the class output dir: survives as long as the extracted classes do
      Path stamp = classesDir.resolve("META-INF/aarprep/" + dir.getFileName() + ".extracted");
      // Skipped while this stamp is at least as new as the AAR's .unpacked stamp, so a re-unpack
      // forces re-extraction; files from an earlier extraction are overwritten, never removed.
      if (Files.exists(stamp)
          && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(dir.resolve(".unpacked"))) >= 0) {
        continue;
      }
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        // Each jar's manifest is left out, so none of them lands in the shared class folder.
        unzip(jar, classesDir, "META-INF/MANIFEST.MF");
        n++;
      }
      Files.createDirectories(stamp.getParent());
      Files.write(stamp, new byte[0]);
    }
    return n;
  }

  /**
   * skip names one entry path to leave out; with null, equals is false for every entry and all are
   * kept.
   */
  private static void unzip(Path zip, Path dest, String skip) throws IOException {
    Files.createDirectories(dest);
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.getName().equals(skip)) continue;
        // Entries resolve against the normalized absolute root, and one that leaves it, e.g.
        // "../x", raises an IOException before anything is written for it.
        Path target = root.resolve(e.getName()).normalize();
        if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) {
          Files.createDirectories(target);
        } else {
          Files.createDirectories(target.getParent());
          // ZipInputStream ends the read at the current entry's end, so only this entry's bytes
          // are copied.
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  private static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      // A folder holding only empty subfolders counts as having no files, so it adds no -S or -A.
      return s.anyMatch(Files::isRegularFile);
    }
  }

  private static String manifestPackage(Path manifest) throws Exception {
    if (!Files.isRegularFile(manifest)) return null;
    String pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    // getAttribute gives an empty string when the root element has no package attribute, which
    // becomes null here as for a missing file.
    return pkg.isEmpty() ? null : pkg;
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse path order visits children before their parent, so each directory is already empty
      // when it is deleted.
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
  }
}
