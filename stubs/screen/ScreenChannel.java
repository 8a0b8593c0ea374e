/*
 * Stand-in (stubs/) for the UI framework's channel between the activity and the main screen's code:
 * messages reach the screen (ScreenActivity), and the screen's requests reach the handler that the
 * app registers, each with its own reply (ScreenReply).
 */
package screen;

import java.util.function.BiConsumer;

public final class ScreenChannel {
    private final ScreenActivity screen;
    private BiConsumer<String, ScreenReply> handler;

    public ScreenChannel(ScreenActivity screen) {
        this.screen = screen;
        screen.bridge = this;
    }

    // Delivers a message to the screen's code; the plain screen shows it and gives no reply.
    public final void send(String method, Object value, ScreenReply reply) {
        screen.show(method + " : " + value);
    }

    // Registers the app's handler of the screen's requests.
    public final void setRequestHandler(BiConsumer<String, ScreenReply> handler) {
        this.handler = handler;
    }

    // A request from the screen's code, such as "photo", handed to the app's handler.
    public final void request(String method) {
        screen.show("? " + method);
        handler.accept(method, new ScreenReply(screen, method));
    }
}
