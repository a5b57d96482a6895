// Stand-in for FlutterBoost: start-up settings for the shared engine (kept; no Dart is run).
package com.idlefish.flutterboost;

/**
 * The stored values have no getters, so nothing reads them, whereas FlutterBoost reads its setup
 * options to start the engine.
 */
public class FlutterBoostSetupOptions {
    private final String initialRoute;
    private final String dartEntrypoint;
    private final String[] shellArgs;

    private FlutterBoostSetupOptions(Builder builder) {
        initialRoute = builder.initialRoute;
        dartEntrypoint = builder.dartEntrypoint;
        shellArgs = builder.shellArgs;
    }

    public static FlutterBoostSetupOptions createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private String initialRoute = "/";
        private String dartEntrypoint = "main";
        private String[] shellArgs;

        public Builder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Builder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Builder shellArgs(String[] shellArgs) {
            this.shellArgs = shellArgs;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
