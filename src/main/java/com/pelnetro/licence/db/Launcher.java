/*
 * Declares a static main entry point that takes command-line string arguments.
 */
package com.pelnetro.licence.db;

public class Launcher {
    public static void main(String[] param) {
    }
}
