/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.valtenex.rmd;

public final class EmptyConstants {
}
