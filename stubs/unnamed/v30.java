/*
 * Stand-in (stubs/) for the UI framework's reply to one request of the main screen's code.
 */
package unnamed;

public final class v30 {
    private final vo screen;
    private final String method;

    v30(vo screen, String method) {
        this.screen = screen;
        this.method = method;
    }

    // Hands the value back to the screen's code, which shows it.
    public final void c(Object value) {
        screen.show(method + " -> " + value);
    }
}
