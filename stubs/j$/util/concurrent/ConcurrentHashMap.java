/*
 * Stand-in for the desugared library's ConcurrentHashMap: the JDK's own.
 */
package j$.util.concurrent;

public class ConcurrentHashMap extends java.util.concurrent.ConcurrentHashMap {
}
