package com.lt.example;

/** The example host app's own calls of the game centre ("game.*" steps). */
final class GameSteps {
    private GameSteps() {
    }

    static void run(ExampleHost host, String step, String arg) throws Exception {
        System.out.println("[host] unknown step " + step);
    }
}
