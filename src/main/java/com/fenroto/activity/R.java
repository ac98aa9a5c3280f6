package com.fenroto.activity;

public final class R {
    public static final class attr {
        public static final int background_color = 0x7f010001;
        public static final int content_color = 0x7f010003;
        public static final int name_color = 0x7f010002;
        public static final int overlay_color = 0x7f010005;
        public static final int refresh_interval = 0x7f010000;
        public static final int tips_color = 0x7f010004;
        public static final int transition = 0x7f010006;
    }
    public static final class color {
        public static final int of_transparent=0x7f050000;
        public static final int transparent=0x7f050001;
    }
    public static final class drawable {
        public static final int about_background=0x7f020000;
        public static final int back=0x7f020001;
        public static final int back_bg=0x7f020002;
        public static final int back_game=0x7f020003;
        public static final int back_game_bg=0x7f020004;
        public static final int back_game_n=0x7f020005;
        public static final int back_menu=0x7f020006;
        public static final int back_menu_bg=0x7f020007;
        public static final int back_menu_n=0x7f020008;
        public static final int back_n=0x7f020009;
        public static final int cancel=0x7f02000a;
        public static final int cancel_bg=0x7f02000b;
        public static final int cancel_n=0x7f02000c;
        public static final int cat5=0x7f02000d;
        public static final int cat6=0x7f02000e;
        public static final int cat7=0x7f02000f;
        public static final int d1=0x7f020010;
        public static final int defen_bg=0x7f020011;
        public static final int fenshunb=0x7f020012;
        public static final int game_all_cat1=0x7f020013;
        public static final int game_all_cat1_sleep=0x7f020014;
        public static final int game_all_cat2=0x7f020015;
        public static final int game_all_cat2_sleep=0x7f020016;
        public static final int game_all_cat3=0x7f020017;
        public static final int game_all_cat3_sleep=0x7f020018;
        public static final int game_all_cat4=0x7f020019;
        public static final int game_all_cat4_sleep=0x7f02001a;
        public static final int game_all_center_stone=0x7f02001b;
        public static final int game_all_help=0x7f02001c;
        public static final int game_all_house=0x7f02001d;
        public static final int game_all_map=0x7f02001e;
        public static final int game_all_menu1=0x7f02001f;
        public static final int game_all_menu2=0x7f020020;
        public static final int game_all_music=0x7f020021;
        public static final int game_all_music_n=0x7f020022;
        public static final int game_all_select=0x7f020023;
        public static final int game_all_stop=0x7f020024;
        public static final int game_all_stop_bg=0x7f020025;
        public static final int game_all_stop_music2=0x7f020026;
        public static final int game_all_stop_n=0x7f020027;
        public static final int game_infinite_stopbg=0x7f020028;
        public static final int game_infinitebg=0x7f020029;
        public static final int gengduo=0x7f02002a;
        public static final int help_background=0x7f02002b;
        public static final int help_bg=0x7f02002c;
        public static final int help_n=0x7f02002d;
        public static final int hp_bg=0x7f02002e;
        public static final int huiqi=0x7f02002f;
        public static final int huiqi_num=0x7f020030;
        public static final int ic_launcher=0x7f020031;
        public static final int icon_114x114=0x7f020032;
        public static final int input_bg=0x7f020033;
        public static final int logo1=0x7f020034;
        public static final int menu_about=0x7f020035;
        public static final int menu_about2=0x7f020036;
        public static final int menu_background=0x7f020037;
        public static final int menu_background2=0x7f020038;
        public static final int menu_cat_grassland1=0x7f020039;
        public static final int menu_cat_grassland2=0x7f02003a;
        public static final int menu_cat_house=0x7f02003b;
        public static final int menu_cat_select=0x7f02003c;
        public static final int menu_cat_title=0x7f02003d;
        public static final int menu_close=0x7f02003e;
        public static final int menu_five_minute=0x7f02003f;
        public static final int menu_five_minute2=0x7f020040;
        public static final int menu_house32=0x7f020041;
        public static final int menu_infinite=0x7f020042;
        public static final int menu_infinite2=0x7f020043;
        public static final int menu_light=0x7f020044;
        public static final int menu_one_minute=0x7f020045;
        public static final int menu_one_minute2=0x7f020046;
        public static final int menu_option=0x7f020047;
        public static final int menu_pk=0x7f020048;
        public static final int menu_pk2=0x7f020049;
        public static final int menu_rank=0x7f02004a;
        public static final int menu_rank2=0x7f02004b;
        public static final int menu_select_bg=0x7f02004c;
        public static final int menu_start=0x7f02004d;
        public static final int menu_start2=0x7f02004e;
        public static final int menu_teach=0x7f02004f;
        public static final int menu_teach2=0x7f020050;
        public static final int menu_ten_minute=0x7f020051;
        public static final int menu_ten_minute2=0x7f020052;
        public static final int menu_title=0x7f020053;
        public static final int menu_titlebg=0x7f020054;
        public static final int menu_yun=0x7f020055;
        public static final int music_bg=0x7f020056;
        public static final int num=0x7f020057;
        public static final int of_achievement_icon_frame=0x7f020058;
        public static final int of_achievement_icon_locked=0x7f020059;
        public static final int of_achievement_icon_unlocked=0x7f02005a;
        public static final int of_achievement_notification_bkg=0x7f02005b;
        public static final int of_achievement_notification_locked=0x7f02005c;
        public static final int of_feint_points_white=0x7f02005d;
        public static final int of_icon_challenge_notification=0x7f02005e;
        public static final int of_icon_dashboard_exit=0x7f02005f;
        public static final int of_icon_dashboard_home=0x7f020060;
        public static final int of_icon_dashboard_settings=0x7f020061;
        public static final int of_icon_highscore_notification=0x7f020062;
        public static final int of_native_loader=0x7f020063;
        public static final int of_native_loader_leaf=0x7f020064;
        public static final int of_native_loader_progress=0x7f020065;
        public static final int of_native_loader_progress_01=0x7f020066;
        public static final int of_native_loader_progress_02=0x7f020067;
        public static final int of_native_loader_progress_03=0x7f020068;
        public static final int of_native_loader_progress_04=0x7f020069;
        public static final int of_native_loader_progress_05=0x7f02006a;
        public static final int of_native_loader_progress_06=0x7f02006b;
        public static final int of_native_loader_progress_07=0x7f02006c;
        public static final int of_native_loader_progress_08=0x7f02006d;
        public static final int of_native_loader_progress_09=0x7f02006e;
        public static final int of_native_loader_progress_10=0x7f02006f;
        public static final int of_native_loader_progress_11=0x7f020070;
        public static final int of_native_loader_progress_12=0x7f020071;
        public static final int of_notification_bkg=0x7f020072;
        public static final int ok=0x7f020073;
        public static final int ok_bg=0x7f020074;
        public static final int ok_n=0x7f020075;
        public static final int option_background=0x7f020076;
        public static final int option_list=0x7f020077;
        public static final int option_off1=0x7f020078;
        public static final int option_on1=0x7f020079;
        public static final int option_title1=0x7f02007a;
        public static final int option_title2=0x7f02007b;
        public static final int option_titlebg=0x7f02007c;
        public static final int pause=0x7f02007d;
        public static final int rank_background=0x7f02007e;
        public static final int rank_five_minute=0x7f02007f;
        public static final int rank_infinite_minute=0x7f020080;
        public static final int rank_number=0x7f020081;
        public static final int rank_one_minute=0x7f020082;
        public static final int rank_return=0x7f020083;
        public static final int rank_table=0x7f020084;
        public static final int rank_ten_minute=0x7f020085;
        public static final int rank_title=0x7f020086;
        public static final int ready=0x7f020087;
        public static final int replay=0x7f020088;
        public static final int replay_bg=0x7f020089;
        public static final int replay_n=0x7f02008a;
        public static final int restart=0x7f02008b;
        public static final int restart_bg=0x7f02008c;
        public static final int restart_n=0x7f02008d;
        public static final int result_bg=0x7f02008e;
        public static final int shangchuan=0x7f02008f;
        public static final int shijianjieshu=0x7f020090;
        public static final int start=0x7f020091;
        public static final int time=0x7f020092;
        public static final int time_bg=0x7f020093;
        public static final int tip=0x7f020094;
        public static final int tuichu=0x7f020095;
        public static final int tupiao=0x7f020096;
        public static final int youxijieshu=0x7f020097;
        public static final int zhuai=0x7f020098;
        public static final int zhuazi=0x7f020099;
    }
    public static final class id {
        public static final int aboutView=0x7f080004;
        public static final int ad_container=0x7f080007;
        public static final int back_bt=0x7f080023;
        public static final int back_game_bt=0x7f08001a;
        public static final int back_menu_bt=0x7f08001c;
        public static final int bottom=0x7f08001f;
        public static final int conn=0x7f08001d;
        public static final int exit_feint=0x7f080027;
        public static final int fade=0x7f080002;
        public static final int gameView=0x7f080005;
        public static final int gamestage=0x7f080024;
        public static final int helpView=0x7f080006;
        public static final int help_bt=0x7f080019;
        public static final int home=0x7f080025;
        public static final int hyperspace=0x7f080003;
        public static final int menuView=0x7f080008;
        public static final int music_bt=0x7f080018;
        public static final int nativebrowser=0x7f080011;
        public static final int of_achievement_icon=0x7f08000a;
        public static final int of_achievement_icon_frame=0x7f08000b;
        public static final int of_achievement_notification=0x7f080009;
        public static final int of_achievement_progress_icon=0x7f08000f;
        public static final int of_achievement_score=0x7f08000d;
        public static final int of_achievement_score_icon=0x7f08000e;
        public static final int of_achievement_text=0x7f08000c;
        public static final int of_icon=0x7f080012;
        public static final int of_text=0x7f080013;
        public static final int of_text1=0x7f080014;
        public static final int of_text2=0x7f080015;
        public static final int optionView=0x7f080017;
        public static final int progress=0x7f080010;
        public static final int pushleft=0x7f080001;
        public static final int pushup=0x7f080000;
        public static final int rankView=0x7f08001e;
        public static final int restart_bt=0x7f08001b;
        public static final int score=0x7f080020;
        public static final int settings=0x7f080026;
        public static final int shangchuan=0x7f080022;
        public static final int textView1=0x7f080021;
        public static final int webview=0x7f080016;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bootom=0x7f030010;
        public static final int bottom=0x7f030011;
        public static final int game=0x7f030001;
        public static final int help=0x7f030002;
        public static final int menu=0x7f030003;
        public static final int of_achievement_notification=0x7f030004;
        public static final int of_native_loader=0x7f030005;
        public static final int of_nativebrowser=0x7f030006;
        public static final int of_simple_notification=0x7f030007;
        public static final int of_two_line_notification=0x7f030008;
        public static final int of_webnav=0x7f030009;
        public static final int option=0x7f03000a;
        public static final int pause=0x7f03000b;
        public static final int rank=0x7f03000c;
        public static final int result=0x7f03000d;
        public static final int wait=0x7f03000e;
        public static final int wuxian=0x7f03000f;
    }
    public static final class menu {
        public static final int of_dashboard=0x7f090000;
    }
    public static final class raw {
        public static final int entertimer=0x7f040000;
        public static final int gameresult=0x7f040001;
        public static final int sound_menu=0x7f040002;
        public static final int sound_press=0x7f040003;
        public static final int timemode=0x7f040004;
        public static final int unlimit=0x7f040005;
        public static final int xiaochu=0x7f040006;
        public static final int xuanzhuan=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f060048;
        public static final int back_game_store=0x7f060031;
        public static final int begin_check=0x7f06000f;
        public static final int can_not_download_prefix=0x7f06003d;
        public static final int can_not_download_suffix=0x7f06003e;
        public static final int china_mobile=0x7f06003f;
        public static final int china_telecom=0x7f060040;
        public static final int china_unicom=0x7f060041;
        public static final int cp_store_non_game_tip=0x7f060039;
        public static final int default_store=0x7f060038;
        public static final int download_game_store=0x7f060030;
        public static final int download_game_tip=0x7f060032;
        public static final int emarket_store=0x7f060036;
        public static final int end_check=0x7f06002a;
        public static final int fail_load_assets_file=0x7f060044;
        public static final int fail_open_game_store=0x7f060034;
        public static final int hello=0x7f060047;
        public static final int load_assets_file_tip=0x7f060043;
        public static final int mm_store=0x7f060035;
        public static final int name=0x7f060049;
        public static final int no_game_in_cp_store=0x7f06002f;
        public static final int of_achievement_load_null=0x7f060008;
        public static final int of_achievement_unlock_null=0x7f060007;
        public static final int of_achievement_unlocked=0x7f060013;
        public static final int of_banned_dialog=0x7f060020;
        public static final int of_bitmap_decode_error=0x7f060015;
        public static final int of_cancel=0x7f06000e;
        public static final int of_cant_compress_blob=0x7f060011;
        public static final int of_crash_report_query=0x7f06001d;
        public static final int of_device=0x7f06002e;
        public static final int of_error=0x7f060028;
        public static final int of_error_parsing_error_message=0x7f060017;
        public static final int of_exit_feint=0x7f060022;
        public static final int of_file_not_found=0x7f060016;
        public static final int of_home=0x7f06001f;
        public static final int of_id_cannot_be_null=0x7f060002;
        public static final int of_io_exception_on_download=0x7f060010;
        public static final int of_ioexception_reading_body=0x7f060019;
        public static final int of_key_cannot_be_null=0x7f060000;
        public static final int of_lack_permission=0x7f060029;
        public static final int of_loading_feint=0x7f060026;
        public static final int of_low_memory_profile_pic=0x7f06000a;
        public static final int of_malformed_request_error=0x7f060046;
        public static final int of_name_cannot_be_null=0x7f060003;
        public static final int of_no=0x7f06000b;
        public static final int of_no_blob=0x7f060012;
        public static final int of_no_video=0x7f06001e;
        public static final int of_nodisk=0x7f06002c;
        public static final int of_now_logged_in_as_format=0x7f06001b;
        public static final int of_null_icon_url=0x7f060006;
        public static final int of_offline_notification=0x7f060023;
        public static final int of_offline_notification_line2=0x7f060024;
        public static final int of_ok=0x7f06000d;
        public static final int of_profile_pic_changed=0x7f06001c;
        public static final int of_profile_picture_download_failed=0x7f06002b;
        public static final int of_profile_url_null=0x7f060009;
        public static final int of_score_submitted_notification=0x7f060025;
        public static final int of_sdcard=0x7f06002d;
        public static final int of_secret_cannot_be_null=0x7f060001;
        public static final int of_server_error_code_format=0x7f060018;
        public static final int of_settings=0x7f060021;
        public static final int of_switched_accounts=0x7f06001a;
        public static final int of_timeout=0x7f060014;
        public static final int of_unexpected_response_format=0x7f060004;
        public static final int of_unknown_server_error=0x7f060005;
        public static final int of_welcome_back_format=0x7f060027;
        public static final int of_yes=0x7f06000c;
        public static final int old_version_game_store=0x7f060033;
        public static final int only_for_cp_store_prefix=0x7f06003b;
        public static final int only_for_cp_store_suffix=0x7f06003c;
        public static final int uninstall_game_store=0x7f06003a;
        public static final int upgrade_version_tip=0x7f060045;
        public static final int upgrade_version_title=0x7f060042;
        public static final int wo_store=0x7f060037;
    }
    public static final class style {
        public static final int OFLoading=0x7f070000;
        public static final int dialog=0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with an OfferBanner.
           @see #offerBanner_background_color
           @see #offerBanner_content_color
           @see #offerBanner_name_color
           @see #offerBanner_overlay_color
           @see #offerBanner_refresh_interval
           @see #offerBanner_tips_color
           @see #offerBanner_transition
         */
        public static final int[] offerBanner = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int offerBanner_background_color = 1;
        public static final int offerBanner_content_color = 3;
        public static final int offerBanner_name_color = 2;
        public static final int offerBanner_overlay_color = 5;
        public static final int offerBanner_refresh_interval = 0;
        public static final int offerBanner_tips_color = 4;
        public static final int offerBanner_transition = 6;
    }
}
