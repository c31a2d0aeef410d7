package br.com.obsanor.infraero.aeroperto;

public final class R {
    public static final class attr {
        public static final int backgroundMask=0x7f010025;
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int customFont=0x7f010012;
        public static final int drawableOff=0x7f010018;
        public static final int drawableOn=0x7f010017;
        public static final int horizontalSpacing=0x7f01000e;
        public static final int layout_breakLine=0x7f010010;
        public static final int layout_horizontalSpacing=0x7f010011;
        public static final int leftBackground=0x7f010023;
        public static final int mapType=0x7f010000;
        public static final int mySwitchStyleAttr=0x7f01002e;
        public static final int orientation=0x7f010022;
        public static final int pushStyle=0x7f010019;
        public static final int rightBackground=0x7f010024;
        public static final int switchMinHeight=0x7f010020;
        public static final int switchMinWidth=0x7f01001f;
        public static final int switchPadding=0x7f010021;
        public static final int switchTextAppearanceAttrib=0x7f01001e;
        public static final int textAllCaps=0x7f01002d;
        public static final int textColor=0x7f010026;
        public static final int textColorHighlight=0x7f01002a;
        public static final int textColorHint=0x7f01002b;
        public static final int textColorLink=0x7f01002c;
        public static final int textOff=0x7f010016;
        public static final int textOn=0x7f010015;
        public static final int textOnThumb=0x7f01001a;
        public static final int textSize=0x7f010027;
        public static final int textStyle=0x7f010028;
        public static final int thumb=0x7f010013;
        public static final int thumbExtraMovement=0x7f01001b;
        public static final int thumbTextPadding=0x7f01001c;
        public static final int track=0x7f010014;
        public static final int trackTextPadding=0x7f01001d;
        public static final int typeface=0x7f010029;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int verticalSpacing=0x7f01000f;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int amarelo=0x7f060000;
        public static final int amarelo_claro=0x7f060001;
        public static final int amarelo_switch=0x7f060003;
        public static final int verde_switch=0x7f060002;
    }
    public static final class drawable {
        public static final int anonimo=0x7f020000;
        public static final int background_fenced=0x7f020001;
        public static final int bg_dot=0x7f020002;
        public static final int bg_notification_count=0x7f020003;
        public static final int bg_result_first_row=0x7f020004;
        public static final int bg_result_time_text_new=0x7f020005;
        public static final int bg_search_edittext=0x7f020006;
        public static final int bg_tour_np=0x7f020007;
        public static final int bitmap_dots_bg=0x7f020008;
        public static final int bitmap_edittext_bg=0x7f020009;
        public static final int bitmap_textview_dots_bg=0x7f02000a;
        public static final int botao_ok_animation=0x7f02000b;
        public static final int btn_iniciar=0x7f02000c;
        public static final int buscando_imagem=0x7f02000d;
        public static final int buscando_imagem_np=0x7f02000e;
        public static final int dots=0x7f02000f;
        public static final int green_drawable=0x7f02005c;
        public static final int header=0x7f020010;
        public static final int ic_btn_config=0x7f020011;
        public static final int ic_btn_voltar=0x7f020012;
        public static final int ic_edit_filter=0x7f020013;
        public static final int ic_exclamacao=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int ic_local=0x7f020016;
        public static final int ic_location=0x7f020017;
        public static final int ic_option_comer=0x7f020018;
        public static final int ic_option_comprar=0x7f020019;
        public static final int ic_option_descansar=0x7f02001a;
        public static final int ic_option_internacional=0x7f02001b;
        public static final int ic_option_lazer=0x7f02001c;
        public static final int ic_option_nacional=0x7f02001d;
        public static final int ic_option_servicos=0x7f02001e;
        public static final int ic_option_todos=0x7f02001f;
        public static final int ic_pin_comer=0x7f020020;
        public static final int ic_pin_comer_limpo=0x7f020021;
        public static final int ic_pin_comer_map=0x7f020022;
        public static final int ic_pin_comer_semlinha=0x7f020023;
        public static final int ic_pin_comprar=0x7f020024;
        public static final int ic_pin_comprar_limpo=0x7f020025;
        public static final int ic_pin_comprar_map=0x7f020026;
        public static final int ic_pin_comprar_semlinha=0x7f020027;
        public static final int ic_pin_descansar=0x7f020028;
        public static final int ic_pin_descansar_limpo=0x7f020029;
        public static final int ic_pin_descansar_map=0x7f02002a;
        public static final int ic_pin_descansar_semlinha=0x7f02002b;
        public static final int ic_pin_lazer=0x7f02002c;
        public static final int ic_pin_lazer_limpo=0x7f02002d;
        public static final int ic_pin_lazer_map=0x7f02002e;
        public static final int ic_pin_lazer_semlinha=0x7f02002f;
        public static final int ic_pin_mapa=0x7f020030;
        public static final int ic_pin_relogio=0x7f020031;
        public static final int ic_pin_relogio_np=0x7f020032;
        public static final int ic_pin_servicos=0x7f020033;
        public static final int ic_pin_servicos_limpo=0x7f020034;
        public static final int ic_pin_servicos_map=0x7f020035;
        public static final int ic_pin_servicos_semlinha=0x7f020036;
        public static final int ic_result_search=0x7f020037;
        public static final int ic_stat_launcher=0x7f020038;
        public static final int ic_telefone=0x7f020039;
        public static final int layerlist_tab_notselected=0x7f02003a;
        public static final int layerlist_tab_selected=0x7f02003b;
        public static final int mais=0x7f02003c;
        public static final int nophoto=0x7f02003d;
        public static final int nophoto_np=0x7f02003e;
        public static final int ok=0x7f02003f;
        public static final int pontilhado=0x7f020040;
        public static final int pontilhado_background=0x7f020041;
        public static final int poweredbytripadvisor=0x7f020042;
        public static final int rating_bar=0x7f020043;
        public static final int rating_empty=0x7f020044;
        public static final int rating_full=0x7f020045;
        public static final int rating_half=0x7f020046;
        public static final int red_drawable=0x7f02005b;
        public static final int relogio01=0x7f020047;
        public static final int relogio02=0x7f020048;
        public static final int relogio03=0x7f020049;
        public static final int relogio_bg=0x7f02004a;
        public static final int rioscenarium=0x7f02004b;
        public static final int selector_aeroporto=0x7f02004c;
        public static final int selector_option_bg=0x7f02004d;
        public static final int selector_result_row_bg=0x7f02004e;
        public static final int selector_tabresult=0x7f02004f;
        public static final int sem_internet=0x7f020050;
        public static final int separator_option_vertical=0x7f020051;
        public static final int shape_result_listview_row_bg=0x7f020052;
        public static final int shape_result_listview_row_bg_pressed=0x7f020053;
        public static final int shape_result_option_bg_notselected=0x7f020054;
        public static final int shape_result_option_bg_selected=0x7f020055;
        public static final int shape_tab_body_notselected=0x7f020056;
        public static final int shape_tab_body_selected=0x7f020057;
        public static final int shape_tab_footer_notselected=0x7f020058;
        public static final int shape_tab_footer_selected=0x7f020059;
        public static final int switch_track_green=0x7f02005a;
    }
    public static final class id {
        public static final int address=0x7f040032;
        public static final int aeroperto_header=0x7f040012;
        public static final int aeroportoCountTextView=0x7f040049;
        public static final int aeroportoTextView=0x7f040048;
        public static final int allReviews=0x7f040037;
        public static final int arredoresCountTextView=0x7f04004c;
        public static final int arredoresTextView=0x7f04004b;
        public static final int avaliacaoLabel=0x7f040036;
        public static final int bold=0x7f040007;
        public static final int botao_iniciar=0x7f040051;
        public static final int botao_ok=0x7f04001a;
        public static final int btn_config=0x7f04000c;
        public static final int content=0x7f040014;
        public static final int contentScroll=0x7f040030;
        public static final int content_listview=0x7f040010;
        public static final int descricao=0x7f040029;
        public static final int embarqueCountTextView=0x7f040046;
        public static final int embarqueTextView=0x7f040045;
        public static final int escolher_aeroporto=0x7f040015;
        public static final int escolher_tempo_livre=0x7f040019;
        public static final int escolher_tipo_voo=0x7f040017;
        public static final int flightType=0x7f04001e;
        public static final int footer_search=0x7f04001f;
        public static final int footer_standard=0x7f040020;
        public static final int horaParaEmbarqueTV=0x7f04003f;
        public static final int horizontal=0x7f040005;
        public static final int hybrid=0x7f040004;
        public static final int info=0x7f040026;
        public static final int inputOptions=0x7f04001c;
        public static final int italic=0x7f040008;
        public static final int local=0x7f04002c;
        public static final int localName=0x7f040023;
        public static final int localTelDivider=0x7f04002d;
        public static final int localidadesList=0x7f04002a;
        public static final int localpin=0x7f040022;
        public static final int location=0x7f040025;
        public static final int map=0x7f04002f;
        public static final int mapa=0x7f040033;
        public static final int menu_forgot_password=0x7f040052;
        public static final int monospace=0x7f04000b;
        public static final int moredata=0x7f040031;
        public static final int nome_aeroporto=0x7f040011;
        public static final int none=0x7f040000;
        public static final int normal=0x7f040001;
        public static final int optionTextFlow=0x7f04003e;
        public static final int photo=0x7f040034;
        public static final int progressBar=0x7f040021;
        public static final int progressBar1=0x7f04003d;
        public static final int ratingStars=0x7f040024;
        public static final int readMore=0x7f04003b;
        public static final int resultAeroportoLV=0x7f04004f;
        public static final int resultArredoresLV=0x7f04004e;
        public static final int resultEmbarqueLV=0x7f040050;
        public static final int reviewRating=0x7f040039;
        public static final int reviewText=0x7f04003a;
        public static final int reviews=0x7f040035;
        public static final int sans=0x7f040009;
        public static final int satellite=0x7f040002;
        public static final int scroll_content=0x7f040013;
        public static final int searchBT=0x7f04000f;
        public static final int searchEditText=0x7f04000e;
        public static final int sem_internet=0x7f04001b;
        public static final int serif=0x7f04000a;
        public static final int serviceType=0x7f04001d;
        public static final int servicepin=0x7f040027;
        public static final int site=0x7f040028;
        public static final int switch1=0x7f04000d;
        public static final int tabAeroporto=0x7f040047;
        public static final int tabArredores=0x7f04004a;
        public static final int tabEmbarque=0x7f040044;
        public static final int tabs=0x7f040042;
        public static final int tabsContent=0x7f04004d;
        public static final int tabsHeader=0x7f040043;
        public static final int telefone=0x7f04002e;
        public static final int tempo_livre=0x7f040018;
        public static final int terrain=0x7f040003;
        public static final int tipoDeEmbarqueTV=0x7f040040;
        public static final int tipoDeServicoTV=0x7f040041;
        public static final int tipo_voo=0x7f040016;
        public static final int titulo=0x7f040038;
        public static final int topDots=0x7f04002b;
        public static final int userInfo=0x7f04003c;
        public static final int vertical=0x7f040006;
    }
    public static final class layout {
        public static final int aeroperto_footer=0x7f030000;
        public static final int aeroperto_header=0x7f030001;
        public static final int config_activity=0x7f030002;
        public static final int escolher_aeroporto_activity=0x7f030003;
        public static final int escolher_aeroporto_activity_row=0x7f030004;
        public static final int initial_activity=0x7f030005;
        public static final int pesquisa_activity=0x7f030006;
        public static final int result_activity=0x7f030007;
        public static final int result_activity_arredores_listview_row_searching=0x7f030008;
        public static final int result_activity_listview_row=0x7f030009;
        public static final int result_activity_listview_row_empty=0x7f03000a;
        public static final int result_activity_listview_row_first=0x7f03000b;
        public static final int result_activity_listview_row_no_time=0x7f03000c;
        public static final int result_details_activity_aeroporto=0x7f03000d;
        public static final int result_details_activity_aeroporto_info=0x7f03000e;
        public static final int result_details_activity_aeroporto_info_local=0x7f03000f;
        public static final int result_details_activity_map_v1=0x7f030010;
        public static final int result_details_activity_map_v2=0x7f030011;
        public static final int result_details_activity_tripadvisor=0x7f030012;
        public static final int result_details_activity_tripadvisor_info=0x7f030013;
        public static final int result_details_activity_tripadvisor_listview_row=0x7f030014;
        public static final int result_details_activity_tripadvisor_listview_row_more=0x7f030015;
        public static final int result_details_activity_tripadvisor_listview_row_searching=0x7f030016;
        public static final int result_option_menu=0x7f030017;
        public static final int result_option_submenu_flight=0x7f030018;
        public static final int result_option_submenu_service=0x7f030019;
        public static final int result_search_footer=0x7f03001a;
        public static final int result_tabs=0x7f03001b;
        public static final int sem_internet=0x7f03001c;
        public static final int tour_activity=0x7f03001d;
    }
    public static final class menu {
        public static final int initial_activity=0x7f080000;
    }
    public static final class string {
        public static final int action_sign_in_register=0x7f050015;
        public static final int action_sign_in_short=0x7f050016;
        public static final int app_name=0x7f050011;
        public static final int auth_client_availability_notification_title=0x7f05000e;
        public static final int auth_client_play_services_err_notification_msg=0x7f05000f;
        public static final int auth_client_requested_by_msg=0x7f050010;
        public static final int common_google_play_services_enable_button=0x7f050006;
        public static final int common_google_play_services_enable_text=0x7f050005;
        public static final int common_google_play_services_enable_title=0x7f050004;
        public static final int common_google_play_services_install_button=0x7f050003;
        public static final int common_google_play_services_install_text_phone=0x7f050001;
        public static final int common_google_play_services_install_text_tablet=0x7f050002;
        public static final int common_google_play_services_install_title=0x7f050000;
        public static final int common_google_play_services_unknown_issue=0x7f050009;
        public static final int common_google_play_services_unsupported_text=0x7f05000b;
        public static final int common_google_play_services_unsupported_title=0x7f05000a;
        public static final int common_google_play_services_update_button=0x7f05000c;
        public static final int common_google_play_services_update_text=0x7f050008;
        public static final int common_google_play_services_update_title=0x7f050007;
        public static final int common_signin_button_text_long=0x7f05000d;
        public static final int error_field_required=0x7f05001c;
        public static final int error_incorrect_password=0x7f05001b;
        public static final int error_invalid_email=0x7f050019;
        public static final int error_invalid_password=0x7f05001a;
        public static final int hint_result_search=0x7f050012;
        public static final int login_progress_signing_in=0x7f050018;
        public static final int menu_forgot_password=0x7f050017;
        public static final int prompt_email=0x7f050013;
        public static final int prompt_password=0x7f050014;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int TransparentExpandableListView=0x7f070002;
        public static final int TransparentListView=0x7f070001;
        public static final int aeropertoRatingBar=0x7f070003;
        public static final int boldText=0x7f070004;
        public static final int mySwitchStyle=0x7f070006;
        public static final int mySwitchTextAppearance=0x7f070007;
        public static final int normalText=0x7f070005;
    }
    public static final class styleable {
        public static final int[] CustomTextView={
                0x7f010012
        };
        public static final int CustomTextView_customFont=0;
        public static final int[] FlowLayout={
                0x7f01000e,	0x7f01000f
        };
        public static final int[] FlowLayout_LayoutParams={
                0x7f010010,	0x7f010011
        };
        public static final int FlowLayout_LayoutParams_layout_breakLine=0;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing=1;
        public static final int FlowLayout_horizontalSpacing=0;
        public static final int FlowLayout_verticalSpacing=1;
        public static final int[] MapAttrs={
                0x7f010000,	0x7f010001,	0x7f010002,	0x7f010003,
                0x7f010004,	0x7f010005,	0x7f010006,	0x7f010007,
                0x7f010008,	0x7f010009,	0x7f01000a,	0x7f01000b,
                0x7f01000c,	0x7f01000d
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        public static final int[] MySwitch={
                0x7f010013,	0x7f010014,	0x7f010015,	0x7f010016,
                0x7f010017,	0x7f010018,	0x7f010019,	0x7f01001a,
                0x7f01001b,	0x7f01001c,	0x7f01001d,	0x7f01001e,
                0x7f01001f,	0x7f010020,	0x7f010021,	0x7f010022,
                0x7f010023,	0x7f010024,	0x7f010025
        };
        public static final int MySwitch_backgroundMask=18;
        public static final int MySwitch_drawableOff=5;
        public static final int MySwitch_drawableOn=4;
        public static final int MySwitch_leftBackground=16;
        public static final int MySwitch_orientation=15;
        public static final int MySwitch_pushStyle=6;
        public static final int MySwitch_rightBackground=17;
        public static final int MySwitch_switchMinHeight=13;
        public static final int MySwitch_switchMinWidth=12;
        public static final int MySwitch_switchPadding=14;
        public static final int MySwitch_switchTextAppearanceAttrib=11;
        public static final int MySwitch_textOff=3;
        public static final int MySwitch_textOn=2;
        public static final int MySwitch_textOnThumb=7;
        public static final int MySwitch_thumb=0;
        public static final int MySwitch_thumbExtraMovement=8;
        public static final int MySwitch_thumbTextPadding=9;
        public static final int MySwitch_track=1;
        public static final int MySwitch_trackTextPadding=10;


        public static final int[] mySwitchTextAppearanceAttrib={
                0x7f010026,	0x7f010027,	0x7f010028,	0x7f010029,
                0x7f01002a,	0x7f01002b,	0x7f01002c,	0x7f01002d
        };
        public static final int mySwitchTextAppearanceAttrib_textAllCaps=7;
        public static final int mySwitchTextAppearanceAttrib_textColor=0;
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight=4;
        public static final int mySwitchTextAppearanceAttrib_textColorHint=5;
        public static final int mySwitchTextAppearanceAttrib_textColorLink=6;
        public static final int mySwitchTextAppearanceAttrib_textSize=1;
        public static final int mySwitchTextAppearanceAttrib_textStyle=2;
        public static final int mySwitchTextAppearanceAttrib_typeface=3;
    }
}
