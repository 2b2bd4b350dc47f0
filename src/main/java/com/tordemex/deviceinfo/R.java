package com.tordemex.deviceinfo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int bgColor              = 0x7f030073;
        public static int maxProgress          = 0x7f030309;
        public static int progress             = 0x7f030387;
        public static int progressColor        = 0x7f03038a;
        public static int strokeWidth          = 0x7f0303f9;
        public static int textColor            = 0x7f03045a;
        public static int textSize             = 0x7f03046c;

        private attr() {
        }
    }

    public static final class color {
        public static int accent           = 0x7f050019;
        public static int battery_high     = 0x7f050022;
        public static int battery_low      = 0x7f050023;
        public static int battery_medium   = 0x7f050024;
        public static int click_pressed    = 0x7f050031;
        public static int page_bg          = 0x7f0502ef;
        public static int primary          = 0x7f0502f0;
        public static int primary_dark     = 0x7f0502f1;
        public static int text_primary     = 0x7f050306;
        public static int text_secondary   = 0x7f050307;

        private color() {
        }
    }

    public static final class drawable {
        public static int battery_progress_style = 0x7f070079;
        public static int brand_bg_android       = 0x7f07007a;
        public static int brand_bg_battery       = 0x7f07007b;
        public static int brand_bg_mediatek      = 0x7f07007c;
        public static int brand_bg_ram           = 0x7f07007d;
        public static int brand_bg_redmi         = 0x7f07007e;
        public static int brand_bg_screen        = 0x7f07007f;
        public static int brand_bg_storage       = 0x7f070080;
        public static int clickable_background   = 0x7f070089;
        public static int ic_copy                = 0x7f070092;
        public static int ic_launcher_bg         = 0x7f070094;
        public static int ic_launcher_foreground = 0x7f070095;
        public static int progress_bar_style     = 0x7f0700e5;
        public static int progress_thin_style    = 0x7f0700e6;
        public static int ram_progress_style     = 0x7f0700e7;
        public static int splash_bg              = 0x7f0700e8;
        public static int storage_progress_style = 0x7f0700e9;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_auto_refresh           = 0x7f080033;
        public static int action_export                 = 0x7f08003e;
        public static int action_refresh                = 0x7f080045;
        public static int action_share                  = 0x7f080046;
        public static int btn_copy                      = 0x7f080066;
        public static int btn_pause                     = 0x7f080067;
        public static int chart_view                    = 0x7f080075;
        public static int iv_logo                       = 0x7f0800ea;
        public static int ll_temperature                = 0x7f0800f7;
        public static int ll_temperature_list           = 0x7f0800f8;
        public static int progress_storage              = 0x7f08016d;
        public static int recycler_view                 = 0x7f080171;
        public static int swipe_refresh                 = 0x7f0801b7;
        public static int tab_layout                    = 0x7f0801b9;
        public static int tv_battery_level              = 0x7f0801e7;
        public static int tv_battery_status             = 0x7f0801e8;
        public static int tv_clock                      = 0x7f0801e9;
        public static int tv_cpu_info                   = 0x7f0801ea;
        public static int tv_cpu_status                 = 0x7f0801eb;
        public static int tv_cpu_temp                   = 0x7f0801ec;
        public static int tv_current_value              = 0x7f0801ed;
        public static int tv_device_name                = 0x7f0801ee;
        public static int tv_device_spec                = 0x7f0801ef;
        public static int tv_model_info                 = 0x7f0801f0;
        public static int tv_ram_percent                = 0x7f0801f1;
        public static int tv_ram_total                  = 0x7f0801f2;
        public static int tv_ram_used                   = 0x7f0801f3;
        public static int tv_screen_info                = 0x7f0801f4;
        public static int tv_sensor_name                = 0x7f0801f5;
        public static int tv_sensor_vendor              = 0x7f0801f6;
        public static int tv_storage_percent            = 0x7f0801f7;
        public static int tv_storage_total              = 0x7f0801f8;
        public static int tv_storage_used               = 0x7f0801f9;
        public static int tv_subtitle                   = 0x7f0801fa;
        public static int tv_system_info                = 0x7f0801fb;
        public static int tv_title                      = 0x7f0801fc;
        public static int tv_unit                       = 0x7f0801fd;
        public static int tv_value                      = 0x7f0801fe;
        public static int tv_value_range                = 0x7f0801ff;
        public static int view_pager                    = 0x7f080207;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main            = 0x7f0b001c;
        public static int activity_sensor_detail   = 0x7f0b001d;
        public static int activity_splash          = 0x7f0b001e;
        public static int activity_temperature_detail = 0x7f0b001f;
        public static int fragment_info            = 0x7f0b0030;
        public static int fragment_overview        = 0x7f0b0031;
        public static int item_info                = 0x7f0b0032;

        private layout() {
        }
    }

    public static final class menu {
        public static int main_menu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher       = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_auto_refresh    = 0x7f10001b;
        public static int action_export          = 0x7f10001c;
        public static int action_refresh         = 0x7f10001d;
        public static int action_share           = 0x7f10001e;
        public static int app_name               = 0x7f100020;
        public static int copy_to_clipboard      = 0x7f10002c;
        public static int splash_author          = 0x7f1000a4;
        public static int splash_loading         = 0x7f1000a5;
        public static int tab_device             = 0x7f1000a7;
        public static int tab_network            = 0x7f1000a8;
        public static int tab_sensor             = 0x7f1000a9;
        public static int tab_system             = 0x7f1000aa;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_DeviceInfo        = 0x7f110227;
        public static int Theme_DeviceInfo_Splash = 0x7f110228;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircleProgressView_bgColor       = 0;
        public static int CircleProgressView_maxProgress   = 1;
        public static int CircleProgressView_progress      = 2;
        public static int CircleProgressView_progressColor = 3;
        public static int CircleProgressView_strokeWidth   = 4;
        public static int CircleProgressView_textColor     = 5;
        public static int CircleProgressView_textSize      = 6;

        public static int[] CircleProgressView = {
            0x7f030073, 0x7f030309, 0x7f030387, 0x7f03038a, 0x7f0303f9,
            0x7f03045a, 0x7f03046c
        };

        private styleable() {
        }
    }
}
