/*
 * Stand-in (stubs/) for the camera library's executors.
 */
package unnamed;

public final class nr0 {
    private static final ik DIRECT = new ik();

    private nr0() {
    }

    // The direct executor.
    public static ik f() {
        return DIRECT;
    }
}
