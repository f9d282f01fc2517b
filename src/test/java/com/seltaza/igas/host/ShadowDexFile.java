/*
 * A Robolectric shadow for DexFile. loadDex returns an instance whose constructor does nothing.
 * entries lists the class names under the routes package on the class path, from jars and
 * directories, sorted and without duplicates, and close does nothing.
 */
package com.seltaza.igas.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * The host's part for ARouter: Robolectric has no APK dex file, so ARouter's listing of the
 * route tables (by package name) reads the classes that the class path holds under that package.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * Robolectric runs this in place of the real constructor, so no file is opened for the path.
     */
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        // Returns every class path root holding the routes folder, such as a build output
        // directory and a library jar.
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (JarEntry entry : Collections.list(jar.entries())) {
                    add(names, entry.getName());
                }
            } else {
                // Directory files get the routes prefix so add treats them like jar entries; a
                // null listing counts as empty.
                File[] files = new File(url.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    add(names, ROUTES + "/" + file.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(TreeSet<String> names, String path) {
        // Keeps only .class files directly in the routes folder:
        // "com/alibaba/android/arouter/routes/A.class" becomes
        // "com.alibaba.android.arouter.routes.A", while a subfolder path has another slash after
        // the prefix and is skipped.
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && path.indexOf('/', ROUTES.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
