/*
 * Integer ids for notification background and icon drawables. Each is a compile-time constant, so
 * its value is copied into every class that reads it, and a changed id reaches those classes only
 * when they are recompiled.
 */
package unnamed;

public final class NotificationDrawableIds {
    public static final int abc_vector_test = 2131230811;
    public static final int notification_action_background = 2131230913;
    public static final int notification_bg = 2131230914;
    public static final int notification_bg_low = 2131230915;
    public static final int notification_bg_low_normal = 2131230916;
    public static final int notification_bg_low_pressed = 2131230917;
    public static final int notification_bg_normal = 2131230918;
    public static final int notification_bg_normal_pressed = 2131230919;
    public static final int notification_icon_background = 2131230920;
    public static final int notification_template_icon_bg = 2131230921;
    public static final int notification_template_icon_low_bg = 2131230922;
    public static final int notification_tile_bg = 2131230923;
    public static final int notify_panel_notification_icon_bg = 2131230924;
}
