/*
 * Stand-in for com.hzy:libp7zip (p7zip through JNI; its native library can't be loaded here): only
 * the call the app makes. executeCommand runs "x ARCHIVE -oFOLDER [-aoa]" on ZIP archives with
 * java.util.zip, overwriting files already there, and answers with 7-Zip's exit codes (0 done,
 * 2 fatal error, 7 bad command line).
 */
package com.hzy.libp7zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class P7ZipApi {

    private static final Pattern ARGUMENT = Pattern.compile("'([^']*)'|(\\S+)");

    public static int executeCommand(String command) {
        List<String> args = new ArrayList<>();
        Matcher matcher = ARGUMENT.matcher(command);
        while (matcher.find()) {
            args.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        String archive = null;
        String output = null;
        // Every switch other than -o is ignored here, including a password or exclusions, and a
        // later plain argument replaces the archive. 7-Zip honours those switches and reads extra
        // plain arguments as names of the files to extract.
        for (int i = 2; i < args.size(); i++) {
            if (args.get(i).startsWith("-o")) {
                output = args.get(i).substring(2);
            } else if (!args.get(i).startsWith("-")) {
                archive = args.get(i);
            }
        }
        if (args.size() < 2 || !"x".equals(args.get(1)) || archive == null || output == null) {
            return 7;
        }
        File folder = new File(output);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            String root = folder.getCanonicalPath() + File.separator;
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    return 2;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            return 2;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
