/*
 * Stand-in (stubs/) for the camera library's preview scale types; the app uses FIT_CENTER.
 */
package unnamed;

public enum qb0 {
    FIT_CENTER
}
