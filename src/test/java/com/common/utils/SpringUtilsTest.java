/*
 * Checks SpringUtils against a web application context that ContextLoader starts on a mock servlet
 * context. SpringUtils is handed no reference, so its lookups must reach the context that the
 * loader started. The Config class registers a single StringBuilder bean named greeting.
 */
package com.common.utils;

import static org.junit.Assert.*;

import javax.servlet.ServletContext;

import org.junit.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

public class SpringUtilsTest {

    @Configuration
    public static class Config {
        @Bean
        public StringBuilder greeting() {
            // A mutable StringBuilder makes instance identity testable: the same singleton must
            // come back by name and by type.
            return new StringBuilder("hello");
        }
    }

    @Test
    public void beansComeFromTheWebApplicationContext() {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(Config.class);
        ServletContext servletContext = new MockServletContext();
        ContextLoader loader = new ContextLoader(context);
        loader.initWebApplicationContext(servletContext);
        try {
            Object byName = SpringUtils.getBean("greeting");
            assertEquals("hello", byName.toString());
            assertSame(byName, SpringUtils.getBean(StringBuilder.class));

            // After refresh the context rebuilds its singletons, so a lookup by type returns a new
            // instance.
            SpringUtils.refresh();
            assertNotSame(byName, SpringUtils.getBean(StringBuilder.class));
        } finally {
            // Closing in finally shuts the context and detaches it from the servlet context even
            // when an assertion fails.
            loader.closeWebApplicationContext(servletContext);
        }
    }
}
