/*
 * Evaluates a SpEL expression against a root object, sending every property read and write through
 * one custom accessor: Map targets by key, other objects by reflective getter or setter lookup.
 * evaluateSpel builds that accessor and a SimpleEvaluationContext that also allows instance method
 * calls, then parses and evaluates the string. Parse or evaluation failures print a stack trace
 * and return null. readProperty and writeProperty look only at public methods, never fields.
 */
package com.common.utils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import org.springframework.expression.AccessException;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.PropertyAccessor;
import org.springframework.expression.TypedValue;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;

public class SpelUtils {
    public static Object evaluateSpel(String expressionString, Object obj) {
        // Claims every target class and every name, so each property reference reaches read or
        // write instead of failing as unknown.
        PropertyAccessor accessor = new PropertyAccessor() {
            @Override
            public Class<?>[] getSpecificTargetClasses() {
                return new Class[]{Object.class};
            }

            @Override
            public boolean canRead(EvaluationContext context, Object target, String name) throws AccessException {
                return true;
            }

            @Override
            public TypedValue read(EvaluationContext context, Object target, String name) throws AccessException {
                // Map targets are read by key, so an absent key yields null rather than an error.
                if (target instanceof Map) {
                    Object value = ((Map) target).get(name);
                    return new TypedValue(value);
                }
                Object value = readProperty(target, name);
                return new TypedValue(value);
            }

            @Override
            public boolean canWrite(EvaluationContext context, Object target, String name) throws AccessException {
                return true;
            }

            @Override
            public void write(EvaluationContext context, Object target, String name,
                              Object newValue) throws AccessException {
                if (target instanceof Map) {
                    ((Map) target).put(name, newValue);
                } else
                    writeProperty(target, name, newValue);
            }
        };
        // This accessor is the only one registered, so it alone resolves property access.
        EvaluationContext context = SimpleEvaluationContext.forPropertyAccessors(accessor)
                .withInstanceMethods()
                .withRootObject(obj)
                .build();
        ExpressionParser parser = new SpelExpressionParser();
        // Stays null when an exception is caught, so a failure looks the same as an expression
        // that evaluated to null.
        Object value = null;
        try {
            Expression expression = parser.parseExpression(expressionString);
            value = expression.getValue(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static Object readProperty(Object object, String name) {
        if (object == null)
            return null;
        try {
            Method[] methods = object.getClass().getMethods();
            for (Method method : methods) {
                String mname = method.getName();
                // Compares the text after "get" case-insensitively, so "username" and "userName"
                // both call getUserName; getClass is excluded, so "class" never resolves.
                if (mname.startsWith("get")
                        && !"getClass".equals(mname)
                        && Objects.equals(mname.substring(3).toLowerCase(), name.toLowerCase())
                        && method.getParameterCount() == 0)//getXXX,注意大小写
                    return method.invoke(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void writeProperty(Object object, String name, Object value) {
        if (object == null)
            return;
        try {
            Method[] methods = object.getClass().getMethods();
            for (Method method : methods) {
                String mname = method.getName();
                // The first public one-argument setter whose suffix matches ignoring case is
                // invoked; an argument of the wrong type makes invoke throw, which is caught and
                // printed.
                if (mname.startsWith("set")
                        && Objects.equals(mname.substring(3).toLowerCase(), name.toLowerCase())
                        && method.getParameterCount() == 1) {//setXXX,注意大小写
                    method.invoke(object, value);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
