// Stand-in for the Stripe Android SDK: the 3-D Secure 2 screen settings, kept for the process; no 3-D Secure screen is shown here.
package com.stripe.android;

import java.util.EnumMap;
import java.util.Map;

/**
 * Only stores what the builders are given; the static instance set by init is never read, so none
 * of these settings reaches a 3-D Secure 2 screen.
 */
public final class PaymentAuthConfig {
    private static volatile PaymentAuthConfig instance;

    private final Stripe3ds2Config stripe3ds2Config;

    private PaymentAuthConfig(Stripe3ds2Config stripe3ds2Config) {
        this.stripe3ds2Config = stripe3ds2Config;
    }

    public static void init(PaymentAuthConfig config) {
        instance = config;
    }

    public static final class Builder {
        private Stripe3ds2Config stripe3ds2Config;

        public Builder set3ds2Config(Stripe3ds2Config config) {
            stripe3ds2Config = config;
            return this;
        }

        public PaymentAuthConfig build() {
            return new PaymentAuthConfig(stripe3ds2Config);
        }
    }

    public static final class Stripe3ds2Config {
        private final int timeout;
        private final Stripe3ds2UiCustomization uiCustomization;

        private Stripe3ds2Config(int timeout, Stripe3ds2UiCustomization uiCustomization) {
            this.timeout = timeout;
            this.uiCustomization = uiCustomization;
        }

        public static final class Builder {
            private int timeout = 5;
            private Stripe3ds2UiCustomization uiCustomization;

            /** In minutes. */
            public Builder setTimeout(int timeout) {
                // Any value is kept here, unlike the Stripe SDK, which rejects a timeout outside 5
                // to 99 minutes with an IllegalArgumentException.
                this.timeout = timeout;
                return this;
            }

            public Builder setUiCustomization(Stripe3ds2UiCustomization uiCustomization) {
                this.uiCustomization = uiCustomization;
                return this;
            }

            public Stripe3ds2Config build() {
                return new Stripe3ds2Config(timeout, uiCustomization);
            }
        }
    }

    public static final class Stripe3ds2UiCustomization {
        public enum ButtonType {
            SUBMIT,
            CONTINUE,
            NEXT,
            SELECT,
            RESEND
        }

        private final Stripe3ds2ToolbarCustomization toolbarCustomization;
        private final Map<ButtonType, Stripe3ds2ButtonCustomization> buttonCustomizations;

        private Stripe3ds2UiCustomization(Stripe3ds2ToolbarCustomization toolbarCustomization, Map<ButtonType, Stripe3ds2ButtonCustomization> buttonCustomizations) {
            this.toolbarCustomization = toolbarCustomization;
            this.buttonCustomizations = buttonCustomizations;
        }

        public static final class Builder {
            private Stripe3ds2ToolbarCustomization toolbarCustomization;
            private final Map<ButtonType, Stripe3ds2ButtonCustomization> buttonCustomizations = new EnumMap<>(ButtonType.class);

            public Builder setToolbarCustomization(Stripe3ds2ToolbarCustomization toolbarCustomization) {
                this.toolbarCustomization = toolbarCustomization;
                return this;
            }

            public Builder setButtonCustomization(Stripe3ds2ButtonCustomization buttonCustomization, ButtonType buttonType) {
                buttonCustomizations.put(buttonType, buttonCustomization);
                return this;
            }

            public Stripe3ds2UiCustomization build() {
                return new Stripe3ds2UiCustomization(toolbarCustomization, new EnumMap<>(buttonCustomizations));
            }
        }
    }

    /** Colours as "#RRGGBB". */
    public static final class Stripe3ds2ToolbarCustomization {
        private final String backgroundColor;
        private final String textColor;

        private Stripe3ds2ToolbarCustomization(String backgroundColor, String textColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        public static final class Builder {
            private String backgroundColor;
            private String textColor;

            public Builder setBackgroundColor(String hexColor) {
                // Any string is kept, unlike the Stripe SDK, which rejects a colour it cannot
                // parse.
                backgroundColor = hexColor;
                return this;
            }

            public Builder setTextColor(String hexColor) {
                textColor = hexColor;
                return this;
            }

            public Stripe3ds2ToolbarCustomization build() {
                return new Stripe3ds2ToolbarCustomization(backgroundColor, textColor);
            }
        }
    }

    /** Colours as "#RRGGBB". */
    public static final class Stripe3ds2ButtonCustomization {
        private final String backgroundColor;
        private final String textColor;

        private Stripe3ds2ButtonCustomization(String backgroundColor, String textColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        public static final class Builder {
            private String backgroundColor;
            private String textColor;

            public Builder setBackgroundColor(String hexColor) {
                backgroundColor = hexColor;
                return this;
            }

            public Builder setTextColor(String hexColor) {
                textColor = hexColor;
                return this;
            }

            public Stripe3ds2ButtonCustomization build() {
                return new Stripe3ds2ButtonCustomization(backgroundColor, textColor);
            }
        }
    }
}
