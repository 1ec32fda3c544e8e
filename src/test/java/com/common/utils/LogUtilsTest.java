/*
 * Checks LogUtils by attaching one capturing handler to the java.util.logging loggers named
 * pagexml and all. The test then logs through LogUtils and compares each record's logger name,
 * message and exception in order. Both loggers are global, so the handlers are removed in finally
 * to keep later tests unaffected.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class LogUtilsTest {

    @Test
    public void logsToNamedCategoryAndAll() {
        final List<String> seen = new ArrayList<>();
        // Records each event as logger:message:thrown, so an event without an exception ends in
        // null.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                seen.add(record.getLoggerName() + ":" + record.getMessage() + ":" + record.getThrown());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger pagexml = Logger.getLogger("pagexml");
        Logger all = Logger.getLogger("all");
        pagexml.addHandler(handler);
        all.addHandler(handler);
        try {
            IllegalStateException e = new IllegalStateException("boom");
            LogUtils.logPageXml("rendered", e);
            LogUtils.log("pagexml", "plain");
            // Each message must reach pagexml first and then all. logPageXml passes its exception
            // along, while the two-argument log attaches none.
            assertEquals("[pagexml:rendered:" + e + ", all:rendered:" + e
                    + ", pagexml:plain:null, all:plain:null]", seen.toString());
        } finally {
            pagexml.removeHandler(handler);
            all.removeHandler(handler);
        }
    }
}
