/*
 * Stand-in (stubs/) for the camera library's preview scale types; the app uses FIT_CENTER.
 */
package camera;

public enum PreviewScaleType {
    FIT_CENTER
}
