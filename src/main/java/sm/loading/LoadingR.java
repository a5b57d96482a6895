/*
 * Holds integer resource identifiers that the loading views look up: theme attributes for the
 * error layout, two view ids, a dialog style and a styleable set.
 */
package sm.loading;

public final class LoadingR {
    private LoadingR() {}

    public static final class attr {
        private attr() {}

        public static int click_retry_scope = 2130772355;
        public static int error_drawable_network = 2130772651;
        public static int error_drawable_normal = 2130772652;
        public static int error_text = 2130772653;
        public static int retry_text = 2130773444;
    }

    public static final class id {
        private id() {}

        public static int button = 2131362083;
        public static int global = 2131362746;
    }

    public static final class style {
        private style() {}

        /**
         * Fallback style that createDialogLoadingV stores when no dialog style has been
         * configured.
         */
        public static int LoadingDialog = 2132017524;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Each index is a position in the DefaultErrorLinearLayout array below, whose entries
         * equal the attr constants in the same order, so index 3 pairs with error_text.
         */
        public static int DefaultErrorLinearLayout_click_retry_scope = 0;
        public static int DefaultErrorLinearLayout_error_drawable_network = 1;
        public static int DefaultErrorLinearLayout_error_drawable_normal = 2;
        public static int DefaultErrorLinearLayout_error_text = 3;
        public static int DefaultErrorLinearLayout_retry_text = 4;
        public static int[] DefaultErrorLinearLayout = {
            2130772355,
            2130772651,
            2130772652,
            2130772653,
            2130773444
        };
    }
}
