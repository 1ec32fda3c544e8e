/*
 * Looks up beans by name or type in the web application context that ContextLoader holds for the
 * current web application, and can refresh it.
 */
package com.common.utils;

import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.web.context.ContextLoader;

public class SpringUtils {
    public static Object getBean(String name) {
        return ContextLoader.getCurrentWebApplicationContext().getBean(name);
    }

    public static <T> T getBean(Class<T> clazz) {
        return ContextLoader.getCurrentWebApplicationContext().getBean(clazz);
    }

    /**
     * The cast exposes refresh(), which reloads the context's bean definitions.
     */
    public static void refresh() {
        ((AbstractApplicationContext) ContextLoader.getCurrentWebApplicationContext()).refresh();
    }
}
