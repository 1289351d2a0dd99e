package com.lt.example;

/** The example host app's own calls of the ad SDK ("sdk.*" steps). */
final class AdSteps {
    private AdSteps() {
    }

    static void run(ExampleHost host, String step, String arg) throws Exception {
        System.out.println("[host] unknown step " + step);
    }
}
