/*
 * Checks SpelUtils.evaluateSpel with a map and with a bean as the root object. Map keys act as
 * properties, and assignments write back into the map or the bean. An unknown name or bad syntax
 * gives null.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SpelUtilsTest {

    public static class Person {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    public void evaluatesAgainstMapAndBean() {
        Map<String, Object> map = new HashMap<>();
        map.put("price", 4);
        assertEquals(12, SpelUtils.evaluateSpel("price * 3", map));
        assertNull(SpelUtils.evaluateSpel("missing", map));
        // An assignment returns the assigned value and also stores it under the new map key total.
        assertEquals(5, SpelUtils.evaluateSpel("total = price + 1", map));
        assertEquals(5, map.get("total"));

        Person person = new Person();
        person.setName("ann");
        assertEquals("ANN", SpelUtils.evaluateSpel("name.toUpperCase()", person));
        SpelUtils.evaluateSpel("name = 'bob'", person);
        assertEquals("bob", person.getName());

        // The expression is incomplete, so evaluateSpel returns null rather than throwing.
        assertNull(SpelUtils.evaluateSpel("price +", map));
    }
}
