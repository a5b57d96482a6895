package com.quickblox.conference;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int mainCoords = 0x7f010469;
        public static int mainMirror = 0x7f01046a;
        public static int secondCoords = 0x7f0105e9;
        public static int secondMirror = 0x7f0105ea;

        private attr() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f1300fe;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] RTCGlView = {0x7f010469, 0x7f01046a, 0x7f0105e9, 0x7f0105ea};
        public static int RTCGlView_mainCoords = 0;
        public static int RTCGlView_mainMirror = 1;
        public static int RTCGlView_secondCoords = 2;
        public static int RTCGlView_secondMirror = 3;

        private styleable() {
        }
    }
}
