// Part of the stand-in for the app's backend: starts it by hand (run from the project root, as root) until killed.
package backend;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        final Backend b = Backend.start();
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("Backend stand-in listening on 127.0.0.1:80 (http) and :443 (https)");
        Thread.currentThread().join();
    }
}
