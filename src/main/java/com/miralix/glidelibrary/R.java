package com.miralix.glidelibrary;

/**
 * aar开发的时候通过这个类引用你的资源内容
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {

        }

        public static final int font = 0x7f040093;
        public static final int fontProviderAuthority = 0x7f040095;
        public static final int fontProviderCerts = 0x7f040096;
        public static final int fontProviderFetchStrategy = 0x7f040097;
        public static final int fontProviderFetchTimeout = 0x7f040098;
        public static final int fontProviderPackage = 0x7f040099;
        public static final int fontProviderQuery = 0x7f04009a;
        public static final int fontStyle = 0x7f04009b;
        public static final int fontWeight = 0x7f04009d;
    }

    public static final class bool {
        private bool() {

        }

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {

        }

        public static final int notification_action_color_filter = 0x7f060087;
        public static final int notification_icon_bg_color = 0x7f060088;
        public static final int ripple_material_light = 0x7f0600ce;
        public static final int secondary_text_default_material_light = 0x7f0600d0;
    }

    public static final class dimen {
        private dimen() {

        }


        public static final int compat_button_inset_horizontal_material = 0x7f070056;
        public static final int compat_button_inset_vertical_material = 0x7f070057;
        public static final int compat_button_padding_horizontal_material = 0x7f070058;
        public static final int compat_button_padding_vertical_material = 0x7f070059;
        public static final int compat_control_corner_material = 0x7f07005a;
        public static final int notification_action_icon_size = 0x7f0700f9;
        public static final int notification_action_text_size = 0x7f0700fa;
        public static final int notification_big_circle_margin = 0x7f0700fb;
        public static final int notification_content_margin_start = 0x7f0700fc;
        public static final int notification_large_icon_height = 0x7f0700fd;
        public static final int notification_large_icon_width = 0x7f0700fe;
        public static final int notification_main_column_padding_top = 0x7f0700ff;
        public static final int notification_media_narrow_margin = 0x7f070100;
        public static final int notification_right_icon_size = 0x7f070101;
        public static final int notification_right_side_padding_top = 0x7f070102;
        public static final int notification_small_icon_background_padding = 0x7f070103;
        public static final int notification_small_icon_size_as_large = 0x7f070104;
        public static final int notification_subtext_size = 0x7f070105;
        public static final int notification_top_pad = 0x7f070106;
        public static final int notification_top_pad_large_text = 0x7f070107;
    }

    public static final class drawable {
        private drawable() {

        }

        public static final int notification_action_background = 0x7f080091;
        public static final int notification_bg = 0x7f080092;
        public static final int notification_bg_low = 0x7f080093;
        public static final int notification_bg_low_normal = 0x7f080094;
        public static final int notification_bg_low_pressed = 0x7f080095;
        public static final int notification_bg_normal = 0x7f080096;
        public static final int notification_bg_normal_pressed = 0x7f080097;
        public static final int notification_icon_background = 0x7f080098;
        public static final int notification_template_icon_bg = 0x7f080099;
        public static final int notification_template_icon_low_bg = 0x7f08009a;
        public static final int notification_tile_bg = 0x7f08009b;
        public static final int notify_panel_notification_icon_bg = 0x7f08009c;

    }

    public static final class id {
        private id() {

        }

        public static final int action_container = 0x7f090014;
        public static final int action_divider = 0x7f090016;
        public static final int action_image = 0x7f090017;
        public static final int action_text = 0x7f09001d;
        public static final int actions = 0x7f09001e;
        public static final int async = 0x7f090028;
        public static final int blocking = 0x7f090030;
        public static final int chronometer = 0x7f090049;
        public static final int forever = 0x7f09006e;
        public static final int icon = 0x7f0900f0;
        public static final int icon_group = 0x7f0900f1;
        public static final int info = 0x7f0900f9;
        public static final int italic = 0x7f0900fc;
        public static final int line1 = 0x7f090104;
        public static final int line3 = 0x7f090105;
        public static final int normal = 0x7f09018a;
        public static final int notification_background = 0x7f09018b;
        public static final int notification_main_column = 0x7f09018c;
        public static final int notification_main_column_container = 0x7f09018d;
        public static final int right_icon = 0x7f0901a6;
        public static final int right_side = 0x7f0901a7;
        public static final int tag_transition_group = 0x7f0901d0;
        public static final int text = 0x7f0901d3;
        public static final int text2 = 0x7f0901d4;
        public static final int time = 0x7f0901d7;
        public static final int title = 0x7f0901d9;
    }

    public static final class integer {
        private integer() {

        }

        public static final int status_bar_notification_info_maxnum = 0x7f0a0005;
    }

    public static final class layout {
        private layout() {

        }

        public static final int notification_action = 0x7f0b0051;
        public static final int notification_action_tombstone = 0x7f0b0052;
        public static final int notification_template_custom_big = 0x7f0b0059;
        public static final int notification_template_icon_group = 0x7f0b005a;
        public static final int notification_template_part_chronometer = 0x7f0b005e;
        public static final int notification_template_part_time = 0x7f0b005f;

    }

    public static final class string {
        private string() {

        }

        public static final int app_name = 0x7f0e0027;
        public static final int status_bar_notification_info_overflow = 0x7f0e013b;
    }

    public static final class style {
        private style() {

        }

        public static final int TextAppearance_Compat_Notification = 0x7f0f0147;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0148;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f014a;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f014d;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f014f;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01bc;
        public static final int Widget_Compat_NotificationActionText = 0x7f0f01bd;

    }

    public static final class styleable {
        private styleable() {

        }

        public static final int[] FontFamily = {0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a};

        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight,
                android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                R.attr.font, R.attr.fontStyle, 0x7f04009c, R.attr.fontWeight, 0x7f04028f};

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }

}
