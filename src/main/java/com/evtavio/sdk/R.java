package com.evtavio.sdk;

public final class R {
  private R() {}

  public static final class bool {
    public static final int is_tablet = 0x7f050007;

    private bool() {}
  }

  public static final class color {
    public static final int evtavio_banner_border_color = 0x7f060046;

    public static final int evtavio_banner_color = 0x7f060047;

    public static final int evtavio_black = 0x7f060048;

    public static final int evtavio_orange_color = 0x7f060049;

    public static final int evtavio_white = 0x7f06004a;

    public static final int banner_background_color = 0x7f06004f;

    public static final int colorAccent = 0x7f060077;

    public static final int colorPrimary = 0x7f060078;

    public static final int colorPrimaryDark = 0x7f060079;

    private color() {}
  }

  public static final class drawable {
    public static final int evtavio_circular_progress_bar = 0x7f0800ff;

    public static final int evtavio_circular_shape = 0x7f080101;

    public static final int evtavio_ic_skip = 0x7f080103;

    public static final int google_logo = 0x7f08024a;

    public static final int ic_placeholer = 0x7f08028d;

    public static final int progress_counter_background = 0x7f080317;

    public static final int rounded_background = 0x7f080339;

    private drawable() {}
  }

  public static final class id {
    public static final int video_view = 0x7f0a05bd;

    private id() {}
  }

  public static final class layout {
    public static final int activity_player = 0x7f0d0025;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    private mipmap() {}
  }

  public static final class string {
    public static final int ad_rewarded = 0x7f130020;

    public static final int ad_skippable = 0x7f130021;

    public static final int android = 0x7f130064;

    public static final int app_name = 0x7f130069;

    public static final int default_session = 0x7f130104;

    public static final int logo = 0x7f130211;

    public static final int media_url_mp3 = 0x7f13022c;

    public static final int media_url_mp4 = 0x7f13022d;

    public static final int mobile = 0x7f13022f;

    public static final int player_activity_name = 0x7f13028e;

    public static final int prompt_volume_dialogue_message = 0x7f1302a7;

    public static final int sdk_version = 0x7f1302c4;

    public static final int tablet = 0x7f1302e1;

    private string() {}
  }

  public static final class style {
    public static final int EvtavioCircular = 0x7f14002f;

    public static final int PlayerTheme = 0x7f14016c;

    private style() {}
  }
}
