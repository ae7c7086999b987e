package com.velsania.yuwan;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The app's start here: runs it under Robolectric, its host, outside surefire. mvn -q test-compile exec:java@app */
public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppSession.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
