package app.socket;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    // Runs the blocking socket work off the main thread.
    public static Executor executor = Executors.newCachedThreadPool();

}
