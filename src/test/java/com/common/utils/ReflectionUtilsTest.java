/*
 * Checks how ReflectionUtils scans packages and lists members. getClasses on com.common must find
 * both a main class and this test class, so the scan covers each classpath location that holds the
 * package. GetAllTypes must include SpelUtils.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ReflectionUtilsTest {

    @Test
    public void scansPackagesFromClassFolders() {
        Set<Class<?>> classes = ReflectionUtils.getClasses("com.common");
        assertTrue(classes.contains(StarMatchUtils.class));
        assertTrue(classes.contains(ReflectionUtilsTest.class));
        assertTrue(ReflectionUtils.GetAllTypes().contains(SpelUtils.class));
    }

    @Test
    public void methodsAndFieldsIncludeSuperclasses() {
        Set<String> methods = new HashSet<>();
        // ArrayList declares trimToSize and inherits notify from Object, so the method list must
        // include superclass members. Likewise, size is ArrayList's own field while modCount comes
        // from AbstractList.
        for (Method method : ReflectionUtils.GetClassMethods(ArrayList.class)) {
            methods.add(method.getName());
        }
        assertTrue(methods.contains("trimToSize"));
        assertTrue(methods.contains("notify"));

        Set<String> fields = new HashSet<>();
        for (Field field : ReflectionUtils.GetClassProperteis(ArrayList.class)) {
            fields.add(field.getName());
        }
        assertTrue(fields.contains("size"));
        assertTrue(fields.contains("modCount"));
    }
}
