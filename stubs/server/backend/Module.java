// Part of the stand-in for the app's backend: a group of endpoints, listed in Backend.modules().
package backend;

public interface Module {
    /** Adds this module's routes with b.on(...) / b.onUser(...). */
    void register(Backend b);
}
