/*
 * Holds one process-wide mutable flag, false until some code assigns it.
 */
package com;

public class Contant {
    public static boolean ISHOTCHANGE = false;
}
