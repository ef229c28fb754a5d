/*
 * Bounds of the simple gem type codes: 0 and 5.
 */
package com.dalrorix.match3puzzle.objects.grid;

    public class GemType {

        public static final int FIRST_SIMPLE_GEM_TYPE = 0;
        public static final int LAST_SIMPLE_GEM_TYPE = 5;

    }
