/*
 * Finds classes by scanning directories on the context class loader's resource path, and collects
 * the declared methods and fields along a class's superclass chain. getClasses turns a package
 * name into a resource path and keeps only file: URLs. It hands each such directory to the
 * recursive file scan, which turns each .class file name back into a fully qualified name and
 * loads it. GetAllTypes runs that scan for every package already defined in the running JVM as
 * seen from this class's loader.
 */
package com.common.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ReflectionUtils {


    /**
     * 从包package中获取所有的Class（仅扫描文件形式的目录）
     *
     * @param packageName 包名称
     * @return
     */
    public static Set<Class<?>> getClasses(String packageName) {
        // 第一个class类的集合
        LinkedHashSet<Class<?>> classes = new LinkedHashSet<>();
        // 是否循环迭代
        boolean recursive = true;
        // 获取包的名字 并进行替换
        String packageDirName = packageName.replace('.', '/');
        // getResources returns one URL per classpath root holding the package folder, so a package
        // spread over several output folders is scanned in each of them.
        Enumeration<URL> dirs;
        // The file path is URL-decoded so that escapes such as %20 become the real characters File
        // expects.
        try {
            // 定义一个枚举的集合 并进行循环来处理这个目录下的things
            dirs = Thread.currentThread().getContextClassLoader().getResources(packageDirName);
            // 循环迭代下去
            while (dirs.hasMoreElements()) {
                // 获取下一个元素
                URL url = dirs.nextElement();
                // 得到协议的名称
                String protocol = url.getProtocol();
                // 如果是以文件的形式保存在服务器上
                if ("file".equals(protocol)) {
                    // 获取包的物理路径
                    String filePath = URLDecoder.decode(url.getFile(), "UTF-8");
                    // 以文件的方式扫描整个包下的文件 并添加到集合中
                    findAndAddClassesInPackageByFile(packageName, filePath, recursive, classes);
                }
            }
        } catch (IOException e) {
            // On an IOException, the classes gathered before the failure are still returned.
            e.printStackTrace();

        }

        return classes;
    }

    /**
     * 以文件的形式来获取包下的所有Class
     *
     * @param packageName
     * @param packagePath
     * @param recursive
     * @param classes
     */
    public static void findAndAddClassesInPackageByFile(String packageName, String packagePath, final boolean recursive, Set<Class<?>> classes) {
        // 获取此包的目录 建立一个File
        File dir = new File(packagePath);
        // 如果不存在或者 也不是目录就直接返回
        if (!dir.exists() || !dir.isDirectory()) {
            // A missing path or a plain file leaves the set unchanged.
            return;
        }
        // 如果存在 就获取包下的所有文件 包括目录
        File[] dirfiles = dir.listFiles(new FileFilter() {
            // 自定义过滤规则 如果可以循环(包含子目录) 或则是以.class结尾的文件(编译好的java类文件)
            @Override
            public boolean accept(File file) {
                // With recursive false, subdirectories are filtered out here, so only the top
                // package's .class files are loaded.
                return (recursive && file.isDirectory()) || file.getName().endsWith(".class");
            }
        });

        // 循环所有文件
        for (File file : dirfiles) {
            // 如果是目录 则继续扫描
            if (file.isDirectory()) {
                // The subpackage name is the parent name plus the folder name, and the absolute
                // path keeps the recursion independent of the working directory.
                findAndAddClassesInPackageByFile(packageName + "." + file.getName(), file.getAbsolutePath(), recursive, classes);
            } else {
                // 如果是java类文件 去掉后面的.class 只留下类名
                String className = file.getName().substring(0, file.getName().length() - 6);
                // The name drops the six characters of ".class", so nested classes such as
                // Outer$Inner.class load under their binary names.
                try {
                    // 用类加载器加载并添加到集合中去
                    classes.add(Thread.currentThread().getContextClassLoader().loadClass(packageName + '.' + className));
                } catch (ClassNotFoundException e) {
                    // A class that fails to load is skipped after its stack trace is printed, and
                    // scanning continues.
                    e.printStackTrace();
                }
            }
        }
    }


    public static Set<Class<?>> GetAllTypes() {

        // getPackages lists only packages that this class's loader and its parents have already
        // defined, so packages with no loaded class yet are not scanned.
        Package[] pas = Package.getPackages();

        Set<Class<?>> set = new HashSet<>();

        for (Package pk : pas) {
            String pkgName = pk.getName();

            // A failure in one package is swallowed so that the remaining packages are still
            // scanned.
            try {
                Set<Class<?>> classes = getClasses(pkgName);

                for (Class<?> cls : classes) {
                    set.add(cls);
                }
            } catch (Exception e) {
            }
        }

        return set;
    }


    /**
     * 递归获取类与父类所有方法
     *
     * @param cls
     * @return
     */
    public static Set<Method> GetClassMethods(Class<?> cls) {
        Set<Method> set = new HashSet<>();
        if (cls != null) {
            // getDeclaredMethods includes private members but not inherited ones; the recursion
            // climbs superclasses until getSuperclass returns null after Object. An override and
            // the method it overrides are both kept, since each Method belongs to its own
            // declaring class.
            Collections.addAll(set, cls.getDeclaredMethods());
            set.addAll(GetClassMethods(cls.getSuperclass()));
        }

        return set;
    }


    /**
     * 递归获取类与父类所有字段
     *
     * @param cls
     * @return
     */
    public static Set<Field> GetClassProperteis(Class<?> cls) {
        Set<Field> set = new HashSet<>();

        if (cls != null) {
            // Fields follow the same climb, and a subclass field that hides a superclass field of
            // the same name appears alongside it.
            Collections.addAll(set, cls.getDeclaredFields());
            set.addAll(GetClassProperteis(cls.getSuperclass()));
        }

        return set;
    }
}
