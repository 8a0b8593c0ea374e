/*
 * Stand-in (stubs/) for the UI framework's channel between the activity and the main screen's code:
 * messages reach the screen (vo), and the screen's requests reach the handler that the app registers,
 * each with its own reply (v30).
 */
package unnamed;

import java.util.function.BiConsumer;

public final class y30 {
    private final vo screen;
    private BiConsumer<String, v30> handler;

    public y30(vo screen) {
        this.screen = screen;
        screen.bridge = this;
    }

    // Delivers a message to the screen's code; the plain screen shows it and gives no reply.
    public final void a(String method, Object value, v30 reply) {
        screen.show(method + " : " + value);
    }

    // Registers the app's handler of the screen's requests.
    public final void b(BiConsumer<String, v30> handler) {
        this.handler = handler;
    }

    // A request from the screen's code, such as "photo", handed to the app's handler.
    public final void c(String method) {
        screen.show("? " + method);
        handler.accept(method, new v30(screen, method));
    }
}
