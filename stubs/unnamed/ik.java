/*
 * Stand-in (stubs/) for the camera library's direct executor: it runs each task at once on the
 * calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ik implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
