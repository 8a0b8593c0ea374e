package unnamed;

/**
 * One action of the capture screen's buttons, run by an x70 listener.
 */
public interface bs {
    void a();
}
