/*
 * Stand-in (stubs/) for the UI framework's reply to one request of the main screen's code.
 */
package screen;

public final class ScreenReply {
    private final ScreenActivity screen;
    private final String method;

    ScreenReply(ScreenActivity screen, String method) {
        this.screen = screen;
        this.method = method;
    }

    // Hands the value back to the screen's code, which shows it.
    public final void reply(Object value) {
        screen.show(method + " -> " + value);
    }
}
