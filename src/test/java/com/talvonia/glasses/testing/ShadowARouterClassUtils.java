/*
 * Stands in for ARouter's ClassUtils.getFileNameByPackageName under Robolectric. It lists the
 * .class files lying directly in a package on this class's class loader, in class directories and
 * in jars alike, and returns their fully qualified names.
 */
package com.talvonia.glasses.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of route discovery: ARouter scans the APK's dex files for its generated route
 * classes; a JVM has none, so this shadow answers the same question from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        // Every class path entry holding the package is returned, so a package split over a
        // directory and a jar is read from both; the HashSet drops names found twice.
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles gives null when the path is not a readable directory, and that entry
                // is skipped.
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) {
                        // Strips the six characters of ".class": Foo.class in package a.b becomes
                        // a.b.Foo. Subdirectories lack the suffix and are not entered; inner
                        // classes such as Foo$Bar.class are listed too.
                        classNames.add(packageName + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                // A jar's entries are not grouped by directory, so the whole jar is scanned.
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    // No slash after the package path keeps only direct members: under path a/b,
                    // a/b/X.class counts but a/b/c/X.class does not.
                    if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        // The set is empty when no class path entry holds the package.
        return classNames;
    }
}
