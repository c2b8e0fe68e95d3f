/*
 * Abstract class with no members, so it offers nothing to call or extend.
 */
package app.scan;

public abstract class ScanSupport {
}
