/*
 * Groups the integer resource IDs that the widget code refers to, with one nested holder class per
 * resource kind: attributes, colors, drawables, view IDs, the layout, a string, a styleable and
 * the widget info XML. NewAppWidgetBinding uses the layout and id values to inflate the widget and
 * look up its views. Each holder has only static fields and a private constructor, so none of
 * these classes is instantiated.
 */
package com.taltedex.ui.widget;

public final class WidgetResources {
  private WidgetResources() {
  }

  public static final class attr {
    public static int appWidgetInnerRadius = 2130772039;

    public static int appWidgetPadding = 2130772040;

    public static int appWidgetRadius = 2130772041;

    private attr() {
    }
  }

  public static final class color {
    public static int text_primary = 2131101452;

    public static int text_tertiary = 2131101454;

    public static int util_dot_8eaeff = 2131101493;

    public static int util_dot_b1a0ff = 2131101494;

    public static int util_dot_c58afb = 2131101495;

    public static int util_dot_fd90a4 = 2131101496;

    public static int util_dot_ff9bff = 2131101497;

    public static int util_surface_primary = 2131101513;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_frame = 2131230890;

    public static int ic_frame = 2131231865;

    public static int icon_blog = 2131232450;

    public static int icon_dailylog = 2131232451;

    public static int icon_log_period = 2131232452;

    public static int icon_opk = 2131232453;

    public static int icon_weight = 2131232456;

    public static int util_shape_bg_white_15_fillet = 2131233297;

    public static int util_shape_circle_white_bg = 2131233300;

    public static int util_shape_circle_white_bg2 = 2131233301;

    public static int util_shape_circle_white_bg3 = 2131233302;

    public static int util_shape_circle_white_bg4 = 2131233303;

    public static int util_shape_circle_white_bg5 = 2131233304;

    private drawable() {
    }
  }

  /**
   * Each ID here must exist in the new_app_widget layout, because NewAppWidgetBinding.bind throws
   * when any of them is missing.
   */
  public static final class id {
    public static int fl_blog = 2131362542;

    public static int fl_daily_log = 2131362564;

    public static int fl_period = 2131362609;

    public static int fl_tests = 2131362632;

    public static int fl_weight = 2131362660;

    public static int ll_bg = 2131363530;

    public static int ll_pregnancy = 2131363725;

    public static int ll_ttc = 2131363822;

    public static int tv_date = 2131364852;

    public static int tv_title = 2131365383;

    private id() {
    }
  }

  public static final class layout {
    public static int new_app_widget = 2131559121;

    private layout() {
    }
  }

  public static final class string {
    public static int app_widget_description = 2131951871;

    private string() {
    }
  }

  /**
   * AppWidgetAttrs lists the three attribute IDs in the same order as the index constants below,
   * so AppWidgetAttrs_appWidgetPadding = 1 selects 2130772040, the value of attr.appWidgetPadding;
   * the array order and these indices must change together.
   */
  public static final class styleable {
    public static int[] AppWidgetAttrs = new int[]{
          2130772039,
          2130772040,
          2130772041
    };

    public static int AppWidgetAttrs_appWidgetInnerRadius = 0;

    public static int AppWidgetAttrs_appWidgetPadding = 1;

    public static int AppWidgetAttrs_appWidgetRadius = 2;

    private styleable() {
    }
  }

  public static final class xml {
    public static int new_app_widget_info = 2132148232;

    private xml() {
    }
  }
}
