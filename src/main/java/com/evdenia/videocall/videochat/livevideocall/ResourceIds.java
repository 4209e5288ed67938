/*
 * Holds fixed integer identifiers for the program's resources, one public static final int per
 * name, sorted into nested final classes by kind: animations, arrays, attributes, colours,
 * dimensions, drawables, fonts, view ids, layouts, menus, mipmaps, raw files, strings, styles,
 * styleables and xml files. A caller reads a value through its kind, as in
 * ResourceIds.layout.activity_splash, so the kind is part of every lookup and equal names in two
 * kinds stay apart. The only state is these constants and the six int arrays in styleable, which
 * are set when that nested class is initialised. Nothing here changes them, and no call order
 * applies. The styleable arrays repeat numbers declared in attr, so the two classes have to change
 * together.
 */
package com.evdenia.videocall.videochat.livevideocall;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It works only as a namespace for the nested groups below, and every
 * member reached through it is static.
 */
public final class ResourceIds {
    /**
     * The constructor is empty and private, so the ids are reached only through the static nested
     * classes, and no instance is needed to read any of them. The same empty private constructor
     * closes each nested group below.
     */
    private ResourceIds() {
    }

    /**
     * Animation ids. Each field is static, final, of type int and set from a literal, which makes
     * it a compile-time constant in Java: the compiler copies the number into each class that
     * reads it instead of reading it from here at run time. A changed value therefore reaches a
     * caller only once that caller is recompiled as well.
     */
    public static final class anim {
        /**
         * Values in this group rise with the alphabetical order of the names, from bounce at
         * 2130771982 to up at 2130772034. There are uneven gaps between neighbours, such as
         * bounce_interpolator at 2130771983 followed by down at 2130772000, so the count of fields
         * says nothing about the spread of the numbers.
         */
        public static final int bounce = 2130771982;
        public static final int bounce_interpolator = 2130771983;
        public static final int down = 2130772000;
        /**
         * The four slide ids run one after another, 2130772019 to 2130772022, but only because
         * their names sort next to each other. A loop that starts at slide_in_left and adds one
         * per step would reach the wrong id as soon as a name sorting between them is added. Each
         * id should be named directly.
         */
        public static final int slide_in_left = 2130772019;
        public static final int slide_in_right = 2130772020;
        public static final int slide_out_left = 2130772021;
        public static final int slide_out_right = 2130772022;
        public static final int up = 2130772034;

        private anim() {
        }
    }

    /**
     * Ids of array resources. The int names the resource, not its contents, so the items behind
     * girlname, times and videos have to be loaded through the id. Nothing in this class fixes
     * their length or element type, and the empty slot between times at 2130903046 and girlname at
     * 2130903044 belongs to no field here.
     */
    public static final class array {
        public static final int girlname = 2130903044;
        public static final int times = 2130903046;
        public static final int videos = 2130903047;

        private array() {
        }
    }

    /**
     * Attribute ids that the styleable arrays repeat by value. civ_border_color,
     * civ_border_overlay, civ_border_width and civ_fill_color reappear inside
     * styleable.CircleImageView, view_type inside styleable.NativeAdView, and each customFontNext
     * id inside the one-element array named after its suffix. Changing a number here without
     * changing its copy there leaves the two groups disagreeing.
     */
    public static final class attr {
        /**
         * 2130968829 is element 0 of styleable.CircleImageView, reached there through
         * CircleImageView_civ_border_color, which is 0. civ_border_overlay at 2130968833 and
         * civ_border_width at 2130968834 follow as elements 1 and 2.
         */
        public static final int civ_border_color = 2130968829;
        public static final int civ_border_overlay = 2130968833;
        public static final int civ_border_width = 2130968834;
        /**
         * civ_fill_color, 2130968840, sits at index 4 of styleable.CircleImageView, not at index
         * 3. That array places 2130968835 between civ_border_width and this id, and no field in
         * this group holds 2130968835, so that entry is reachable only through the array and
         * CircleImageView_civ_circle_background_color.
         */
        public static final int civ_fill_color = 2130968840;
        /**
         * The four customFontNext ids take the consecutive values 2130969004 to 2130969007. Each
         * one is the only element of its matching styleable array, so NextBold holds just
         * 2130969004, NextDemiBold just 2130969005, and so on.
         */
        public static final int customFontNextBold = 2130969004;
        public static final int customFontNextDemiBold = 2130969005;
        public static final int customFontNextMedium = 2130969006;
        public static final int customFontNextRegular = 2130969007;
        /**
         * 2130970013 is the only element of styleable.NativeAdView and is read there at index
         * NativeAdView_view_type, which is 0.
         */
        public static final int view_type = 2130970013;

        private attr() {
        }
    }

    /**
     * Colour ids. Several names here also appear in other groups with different numbers: black is
     * 2131099710 here but 2131296260 in font. If both groups are imported statically, the compiler
     * rejects the bare name black as ambiguous, so the group has to be written out, as in
     * ResourceIds.color.black.
     */
    public static final class color {
        /**
         * accent at 2131099673 is the lowest colour id and white_60 at 2131100652 the highest.
         * Every colour field falls in that span, which lies wholly below the first dimension id,
         * _3sdp at 2131165516, so a colour id and a dimension id can never hold the same number.
         */
        public static final int accent = 2131099673;
        public static final int ad_bg = 2131099676;
        public static final int ad_bg_color = 2131099677;
        public static final int black = 2131099710;
        public static final int centerColor = 2131099729;
        public static final int colorNativeContent = 2131099730;
        public static final int colorNativeTitle = 2131099731;
        public static final int colorRating = 2131099732;
        public static final int frame = 2131099821;
        public static final int gray_25 = 2131099822;
        public static final int gray_e2dedd = 2131099823;
        public static final int grey = 2131099824;
        public static final int grey_light = 2131099825;
        /**
         * The values jump from grey_light at 2131099825 to opicty_gray at 2131100570, a gap of 745
         * with no field inside it. A group's numbers are not dense, so no id should be computed
         * from another by adding or subtracting.
         */
        public static final int opicty_gray = 2131100570;
        public static final int primary = 2131100572;
        public static final int primary_dark = 2131100573;
        public static final int primary_light = 2131100576;
        public static final int primary_text = 2131100579;
        public static final int red = 2131100584;
        public static final int secondary_text = 2131100587;
        public static final int shimmerColor = 2131100592;
        public static final int teal_200 = 2131100599;
        public static final int teal_700 = 2131100600;
        public static final int white = 2131100651;
        public static final int white_60 = 2131100652;

        private color() {
        }
    }

    /**
     * Dimension ids. Names such as _3sdp are legal Java identifiers only because they begin with
     * an underscore. A name that starts with the digit would not compile, so any renaming has to
     * keep a letter or underscore in first place.
     */
    public static final class dimen {
        /**
         * These three sort by their characters, not by their numeric part: _3sdp is 2131165516,
         * then _48sdp is 2131165615, then _5sdp is 2131165738, because the character 4 comes
         * before 5 when the names are compared one character at a time. The ids do not follow the
         * size of the number in the name.
         */
        public static final int _3sdp = 2131165516;
        public static final int _48sdp = 2131165615;
        public static final int _5sdp = 2131165738;
        public static final int headerTextSize = 2131166072;
        public static final int newsMoreTextSize = 2131166758;

        private dimen() {
        }
    }

    /**
     * Drawable ids, the largest group here. Many names recur in other groups with unrelated
     * numbers. advice is 2131230920 here but 2131361908 in id, and like, logo, menu, stranger and
     * vip also exist in id, while profile also exists in raw. Only the group prefix tells the
     * compiler which number is meant.
     */
    public static final class drawable {
        public static final int a = 2131230830;
        public static final int aa = 2131230831;
        public static final int aaa = 2131230832;
        public static final int ad_ = 2131230912;
        public static final int ad_label_background = 2131230913;
        public static final int advice = 2131230920;
        /**
         * Listing order follows the text of the names, not the order the words count: age_four_ is
         * 2131230921, age_one 2131230922, age_three_ 2131230923 and age_two_ 2131230924. Code that
         * needs them in sequence has to list them itself, as {age_one, age_two_, age_three_,
         * age_four_}. The pic_age_ fields further down sort the same way.
         */
        public static final int age_four_ = 2131230921;
        public static final int age_one = 2131230922;
        public static final int age_three_ = 2131230923;
        public static final int age_two_ = 2131230924;
        public static final int arabic_ = 2131230975;
        public static final int b = 2131230978;
        public static final int bb = 2131230979;
        public static final int bbb = 2131230980;
        public static final int bg_ad_text = 2131230981;
        public static final int bg_ad_text_small = 2131230982;
        public static final int bg_black_emojisheet = 2131230983;
        public static final int bg_giftsheet_category = 2131230984;
        public static final int bg_native_ad_gray = 2131230985;
        public static final int bg_white_profile = 2131230986;
        public static final int bg_white_round = 2131230987;
        public static final int block = 2131231131;
        public static final int blocklist = 2131231132;
        public static final int body_language = 2131231133;
        public static final int border = 2131231134;
        public static final int border_black = 2131231135;
        public static final int border_dailog = 2131231136;
        public static final int border_inapp = 2131231137;
        public static final int border_linearlayout = 2131231138;
        public static final int border_permi = 2131231139;
        public static final int boths = 2131231140;
        public static final int btn_bg_round_light = 2131231141;
        public static final int btn_blue = 2131231142;
        public static final int btn_open = 2131231147;
        public static final int btn_orange = 2131231148;
        public static final int btn_pink = 2131231149;
        public static final int btn_purple = 2131231150;
        public static final int btn_removeblur = 2131231155;
        public static final int btn_transparent = 2131231156;
        public static final int btn_video_call = 2131231157;
        public static final int button_background = 2131231158;
        public static final int button_disable = 2131231159;
        public static final int button_green = 2131231160;
        public static final int button_oange = 2131231161;
        public static final int c = 2131231162;
        public static final int call_btn = 2131231163;
        public static final int call_live = 2131231164;
        public static final int canada_ = 2131231165;
        public static final int cards = 2131231166;
        public static final int cc = 2131231202;
        public static final int ccc = 2131231203;
        public static final int check_tech = 2131231204;
        public static final int chick = 2131231205;
        public static final int child_policy = 2131231206;
        public static final int china_ = 2131231207;
        public static final int choose_bg = 2131231208;
        public static final int circle = 2131231209;
        public static final int circle_border = 2131231210;
        public static final int circle_white = 2131231211;
        public static final int clear = 2131231212;
        public static final int corner_rounded = 2131231255;
        public static final int crown_line = 2131231256;
        public static final int d = 2131231257;
        public static final int dd = 2131231258;
        public static final int ddd = 2131231259;
        public static final int dim_bg = 2131231265;
        public static final int dress = 2131231266;
        public static final int e = 2131231267;
        public static final int edit_profile = 2131231268;
        public static final int ee = 2131231269;
        public static final int eee = 2131231270;
        public static final int emoji = 2131231271;
        public static final int f = 2131231367;
        public static final int face = 2131231368;
        /**
         * female_ at 2131231369 and females at 2131231370 are separate drawables. id.female at
         * 2131362331 and string.female at 2131951929 share the stem but hold two more unrelated
         * numbers, so swapping one for another still compiles.
         */
        public static final int female_ = 2131231369;
        public static final int females = 2131231370;
        public static final int ff = 2131231371;
        public static final int fff = 2131231372;
        public static final int fire = 2131231373;
        public static final int fram_advice = 2131231374;
        public static final int frame_0 = 2131231375;
        public static final int frame_1 = 2131231376;
        public static final int g = 2131231377;
        public static final int gg = 2131231378;
        public static final int ggg = 2131231379;
        public static final int h = 2131231382;
        public static final int hh = 2131231383;
        public static final int hhh = 2131231384;
        public static final int home = 2131231385;
        public static final int i = 2131231386;
        public static final int i_look_for = 2131231387;
        public static final int ic_arrow_back = 2131231414;
        public static final int ic_arrow_next = 2131231416;
        /**
         * The mic pair is adjacent, 2131231417 for ic_baseline_mic and 2131231418 for
         * ic_baseline_mic_off, with the plain name first because it is shorter.
         */
        public static final int ic_baseline_mic = 2131231417;
        public static final int ic_baseline_mic_off = 2131231418;
        /**
         * In the blur pair, off comes before on, 2131231419 against 2131231420, because off sorts
         * ahead of on. That is the reverse of the mic pair above, where the plain name comes
         * first. A toggle written as plus or minus one would point the wrong way for one of the
         * two pairs, so each state should name its field.
         */
        public static final int ic_blur_off = 2131231419;
        public static final int ic_blur_on = 2131231420;
        public static final int ic_call_end_24 = 2131231427;
        public static final int ic_camera_front_24 = 2131231428;
        public static final int ic_camera_rear = 2131231429;
        public static final int ic_close = 2131231432;
        public static final int ic_delete = 2131231433;
        public static final int ic_feedback = 2131231434;
        public static final int ic_gift_card = 2131231435;
        public static final int ic_heart = 2131231436;
        public static final int ic_internet = 2131231437;
        public static final int ic_money = 2131231443;
        public static final int ic_photo_camera = 2131231452;
        public static final int ic_plus = 2131231454;
        public static final int ic_policy_24 = 2131231455;
        public static final int ic_profile = 2131231456;
        public static final int ic_share_24 = 2131231458;
        public static final int ic_succes = 2131231459;
        public static final int ic_term = 2131231460;
        public static final int ic_vid = 2131231461;
        public static final int ic_vidd = 2131231462;
        public static final int icon = 2131231463;
        public static final int icon_female = 2131231464;
        public static final int icon_male = 2131231465;
        public static final int icon_other = 2131231466;
        public static final int ii = 2131231467;
        public static final int iii = 2131231468;
        public static final int image_load = 2131231480;
        public static final int in_gender = 2131231481;
        public static final int india_ = 2131231483;
        public static final int j = 2131231484;
        public static final int jj = 2131231485;
        public static final int jjj = 2131231486;
        public static final int k = 2131231487;
        public static final int kk = 2131231488;
        public static final int kkk = 2131231489;
        public static final int l = 2131231490;
        /**
         * The fourteen l_ language drawables form an unbroken run from l_arabic at 2131231491 to
         * l_urdu at 2131231504. That holds only while no other name sorts between l_ and language,
         * so an index into the run is not a lasting way to pick one of them.
         */
        public static final int l_arabic = 2131231491;
        public static final int l_bengali = 2131231492;
        public static final int l_english = 2131231493;
        public static final int l_filipino = 2131231494;
        public static final int l_french = 2131231495;
        public static final int l_german = 2131231496;
        public static final int l_hindi = 2131231497;
        public static final int l_indonesian = 2131231498;
        public static final int l_japanese = 2131231499;
        public static final int l_portuguese = 2131231500;
        public static final int l_russian = 2131231501;
        public static final int l_spenish = 2131231502;
        public static final int l_turkish = 2131231503;
        public static final int l_urdu = 2131231504;
        public static final int language = 2131231505;
        public static final int like = 2131231506;
        public static final int like_thumb = 2131231507;
        public static final int liked = 2131231508;
        public static final int live = 2131231509;
        public static final int ll = 2131231510;
        public static final int lll = 2131231511;
        public static final int logo = 2131231512;
        public static final int m = 2131231513;
        public static final int males = 2131231525;
        public static final int material_symbols_lock = 2131231536;
        public static final int menu = 2131231691;
        public static final int message_bar = 2131231692;
        public static final int mm = 2131231702;
        public static final int mmm = 2131231703;
        public static final int n = 2131231741;
        public static final int nn = 2131231743;
        public static final int nnn = 2131231744;
        public static final int online = 2131231760;
        public static final int online_icon = 2131231761;
        public static final int oo = 2131231762;
        public static final int ooo = 2131231763;
        public static final int or = 2131231764;
        public static final int pa = 2131231765;
        public static final int paa = 2131231766;
        public static final int pb = 2131231767;
        public static final int pbb = 2131231768;
        public static final int pc = 2131231769;
        public static final int pcc = 2131231770;
        public static final int pd = 2131231771;
        public static final int pdd = 2131231772;
        public static final int pe = 2131231773;
        public static final int pee = 2131231774;
        public static final int pf = 2131231775;
        public static final int pff = 2131231776;
        public static final int pg = 2131231777;
        public static final int pgg = 2131231778;
        public static final int ph = 2131231779;
        public static final int phh = 2131231780;
        public static final int pi = 2131231781;
        public static final int pic_age_four = 2131231782;
        public static final int pic_age_one = 2131231783;
        public static final int pic_age_three = 2131231784;
        public static final int pic_age_two = 2131231785;
        public static final int pii = 2131231786;
        public static final int pj = 2131231787;
        public static final int pjj = 2131231788;
        public static final int pk = 2131231789;
        public static final int pkk = 2131231790;
        public static final int pl = 2131231791;
        public static final int pll = 2131231792;
        public static final int pm = 2131231793;
        public static final int pmm = 2131231794;
        public static final int pn = 2131231795;
        public static final int pnn = 2131231796;
        public static final int po = 2131231797;
        public static final int poo = 2131231798;
        public static final int pp = 2131231799;
        public static final int ppp = 2131231800;
        public static final int pq = 2131231801;
        public static final int pr = 2131231802;
        public static final int profile = 2131231803;
        public static final int ps = 2131231804;
        public static final int pt = 2131231805;
        public static final int pu = 2131231806;
        public static final int pv = 2131231807;
        public static final int pw = 2131231808;
        public static final int px = 2131231809;
        public static final int py = 2131231810;
        public static final int pz = 2131231811;
        public static final int quit_place = 2131231812;
        public static final int raise_camera = 2131231813;
        public static final int random_call = 2131231814;
        public static final int reciver_msg_layout = 2131231815;
        public static final int report_warning = 2131231816;
        public static final int riple_effect = 2131231817;
        public static final int room_arabic = 2131231818;
        public static final int room_canada = 2131231819;
        public static final int room_chines = 2131231820;
        public static final int room_indian = 2131231821;
        public static final int room_uk = 2131231822;
        public static final int room_us = 2131231823;
        public static final int rud = 2131231824;
        public static final int send_24 = 2131231825;
        public static final int sender_msg_layout = 2131231826;
        public static final int setting = 2131231827;
        public static final int shimmer_bg_rounded = 2131231828;
        public static final int sixual = 2131231829;
        public static final int smile_emoji = 2131231830;
        public static final int star_on = 2131231831;
        public static final int stranger = 2131231832;
        public static final int stream = 2131231833;
        public static final int streaming = 2131231834;
        /**
         * sub_1, sub_3 and sub_4 are distinct from sub_one, sub_three and sub_four and carry
         * different ids: sub_1 is 2131231835 while sub_one is 2131231839. Choosing one spelling at
         * a call site selects a different drawable from the other, and the compiler accepts both.
         */
        public static final int sub_1 = 2131231835;
        public static final int sub_3 = 2131231836;
        public static final int sub_4 = 2131231837;
        public static final int sub_four = 2131231838;
        public static final int sub_one = 2131231839;
        public static final int sub_three = 2131231840;
        public static final int tab_layout_bg = 2131231841;
        public static final int tab_selector = 2131231842;
        public static final int terms = 2131231843;
        public static final int uk_ = 2131231954;
        public static final int unchick = 2131231955;
        public static final int under_age = 2131231956;
        public static final int us_ = 2131231957;
        public static final int user_bg = 2131231958;
        public static final int vid = 2131231959;
        public static final int video_btn = 2131231960;
        public static final int vip = 2131231961;
        public static final int vip_users = 2131231962;
        public static final int warning = 2131231963;
        public static final int watchvideo_btn = 2131231964;
        public static final int white_bgg = 2131231965;

        private drawable() {
        }
    }

    /**
     * Font ids. black here, 2131296260, has nothing to do with color.black. Every id in this class
     * is a plain int, so passing a font id where a colour id is expected compiles without
     * complaint. The group name written at the call site is the only thing that keeps them apart.
     */
    public static final class font {
        /**
         * The four avenir_next fonts take 2131296256 to 2131296259, the lowest numbers in this
         * group, ahead of black at 2131296260, because avenir sorts before black.
         */
        public static final int avenir_next_bold = 2131296256;
        public static final int avenir_next_demibold = 2131296257;
        public static final int avenir_next_medium = 2131296258;
        public static final int avenir_next_regular = 2131296259;
        public static final int black = 2131296260;
        public static final int bold = 2131296261;
        public static final int heavy = 2131296262;
        public static final int light = 2131296264;
        public static final int midum = 2131296265;
        public static final int regular = 2131296266;
        public static final int semibold = 2131296268;
        public static final int thin = 2131296269;
        public static final int ultralight = 2131296270;

        private font() {
        }
    }

    /**
     * View ids. Because every id is an int, the compiler accepts a number from another group
     * wherever one of these is expected, so it cannot catch a wrong group at a call site. The
     * class is named id and holds the largest share of fields after drawable.
     */
    public static final class id {
        /**
         * Names starting with a capital, Ugender, Uimage and Uname, open the group at 2131361815
         * to 2131361817 because upper-case letters come before lower-case ones in character order.
         */
        public static final int Ugender = 2131361815;
        public static final int Uimage = 2131361816;
        public static final int Uname = 2131361817;
        public static final int a = 2131361818;
        public static final int ab = 2131361819;
        public static final int abc = 2131361820;
        public static final int abcd = 2131361821;
        public static final int accept = 2131361824;
        public static final int activate = 2131361881;
        public static final int activity = 2131361882;
        public static final int ad = 2131361884;
        public static final int ad_advertiser = 2131361885;
        public static final int ad_app_icon = 2131361886;
        public static final int ad_body = 2131361887;
        public static final int ad_call_to_action = 2131361888;
        public static final int ad_choices_view = 2131361889;
        /**
         * ad_dialog here is 2131361892, while layout.ad_dialog is 2131558455. The same name in two
         * groups gives two unrelated numbers, and mixing them up compiles, since both are int.
         */
        public static final int ad_dialog = 2131361892;
        public static final int ad_headline = 2131361893;
        public static final int ad_icon = 2131361894;
        public static final int ad_label = 2131361895;
        public static final int ad_media = 2131361896;
        public static final int ad_media_view = 2131361897;
        public static final int ad_price = 2131361900;
        public static final int ad_stars = 2131361901;
        public static final int ad_store = 2131361902;
        public static final int ad_view_container = 2131361903;
        public static final int ads = 2131361907;
        public static final int advice = 2131361908;
        public static final int age = 2131361909;
        public static final int age1 = 2131361910;
        public static final int age2 = 2131361911;
        public static final int age3 = 2131361912;
        public static final int age4 = 2131361913;
        public static final int ageC = 2131361914;
        public static final int agge = 2131361915;
        public static final int appBarLayout = 2131361925;
        public static final int arabic = 2131361945;
        public static final int asd = 2131361948;
        public static final int b = 2131361956;
        public static final int back = 2131361957;
        /**
         * backImage, backImg and backimg are three separate fields with ids 2131361958, 2131361959
         * and 2131361960. Java names are case-sensitive, so backImg and backimg are not
         * interchangeable, and a slip in letter case silently selects another view id.
         */
        public static final int backImage = 2131361958;
        public static final int backImg = 2131361959;
        public static final int backimg = 2131361960;
        public static final int bannerView = 2131361961;
        public static final int bengali = 2131361971;
        public static final int birthday_text_view = 2131362027;
        public static final int bl = 2131362028;
        public static final int blck = 2131362029;
        public static final int blk = 2131362030;
        public static final int blockUser = 2131362031;
        public static final int blocklist = 2131362033;
        public static final int both = 2131362034;
        public static final int bt_close = 2131362047;
        public static final int btnCameraChanged = 2131362048;
        public static final int btnClose = 2131362049;
        /**
         * The btn names sort by their words, Eight, Five, Four, One, Seven, Six, Sound, Two, then
         * Unblock, Upload and WatchVideo. So btnEight at 2131362050 is the lowest of them, and
         * btnOne at 2131362053 is not. btnok at 2131362065 and btnthree at 2131362066 sit apart
         * because a lower-case letter sorts after every capital.
         */
        public static final int btnEight = 2131362050;
        public static final int btnFive = 2131362051;
        public static final int btnFour = 2131362052;
        public static final int btnOne = 2131362053;
        public static final int btnSeven = 2131362054;
        public static final int btnSix = 2131362055;
        public static final int btnSound = 2131362056;
        public static final int btnTwo = 2131362057;
        public static final int btnUnblock = 2131362058;
        public static final int btnUpload = 2131362059;
        public static final int btnWatchVideo = 2131362060;
        public static final int btnok = 2131362065;
        public static final int btnthree = 2131362066;
        public static final int buttons_call_container = 2131362073;
        public static final int c = 2131362074;
        public static final int call = 2131362076;
        public static final int camera = 2131362078;
        public static final int cancel = 2131362079;
        public static final int cancelUser = 2131362080;
        public static final int cardCall = 2131362083;
        public static final int card_image = 2131362084;
        public static final int card_submit_button = 2131362085;
        public static final int cards = 2131362086;
        public static final int chat_linear_layout = 2131362130;
        public static final int chat_request_recyclerview = 2131362131;
        public static final int chat_toolbar = 2131362132;
        public static final int chats_list = 2131362133;
        public static final int checkbox1 = 2131362135;
        public static final int checkbox2 = 2131362136;
        public static final int child = 2131362138;
        public static final int childPolicy = 2131362139;
        public static final int clearImage = 2131362142;
        public static final int close = 2131362151;
        public static final int confirm = 2131362167;
        public static final int connectMore = 2131362170;
        public static final int connecting = 2131362171;
        public static final int constraintLayout = 2131362173;
        public static final int contacts_recyclerview_list = 2131362174;
        public static final int contaner = 2131362178;
        public static final int controls = 2131362184;
        public static final int copycat = 2131362188;
        public static final int country = 2131362191;
        public static final int crad_gender_radio_group = 2131362192;
        public static final int credintial = 2131362194;
        public static final int criminal = 2131362195;
        public static final int crown = 2131362196;
        public static final int custom_profile_image = 2131362200;
        public static final int custom_profile_name = 2131362201;
        public static final int custom_user_last_seen = 2131362202;
        public static final int cvIconApp = 2131362204;
        public static final int decline = 2131362210;
        public static final int decline_message_request_button = 2131362211;
        public static final int delete = 2131362214;
        public static final int desText = 2131362218;
        public static final int desc = 2131362219;
        public static final int description = 2131362220;
        public static final int dismis = 2131362235;
        public static final int dp = 2131362238;
        public static final int dres = 2131362247;
        public static final int dressImage = 2131362248;
        public static final int edit = 2131362255;
        public static final int editProfile = 2131362256;
        public static final int emptyView = 2131362262;
        public static final int end = 2131362263;
        public static final int endCall = 2131362264;
        public static final int endcall = 2131362267;
        public static final int english = 2131362268;
        public static final int etComment = 2131362272;
        public static final int exit_dialog_exit = 2131362274;
        public static final int feed = 2131362329;
        public static final int feedback = 2131362330;
        public static final int female = 2131362331;
        public static final int female_image = 2131362332;
        public static final int fg = 2131362333;
        public static final int filipino = 2131362334;
        public static final int fill = 2131362335;
        public static final int fillImage = 2131362336;
        public static final int fill_des = 2131362337;
        public static final int find_friends_recyclerlist = 2131362341;
        public static final int find_friends_toolbar = 2131362342;
        public static final int first = 2131362343;
        public static final int five = 2131362350;
        public static final int fivee = 2131362351;
        public static final int fiveee = 2131362352;
        public static final int four = 2131362361;
        public static final int fourr = 2131362362;
        public static final int fourrr = 2131362363;
        public static final int fragmentContainer = 2131362364;
        public static final int french = 2131362366;
        public static final int fullItem = 2131362368;
        public static final int fullScreenImageView = 2131362369;
        public static final int gender = 2131362371;
        public static final int german = 2131362372;
        public static final int goBlock = 2131362381;
        public static final int goCancel = 2131362382;
        public static final int goNext = 2131362383;
        public static final int goReport = 2131362384;
        public static final int harass = 2131362391;
        public static final int heading_label = 2131362394;
        public static final int helloText = 2131362396;
        public static final int hindi = 2131362399;
        public static final int image = 2131362454;
        public static final int img = 2131362462;
        public static final int imgCamera = 2131362463;
        public static final int imgEmoji = 2131362464;
        public static final int imgMicro = 2131362465;
        public static final int imgProfile = 2131362466;
        public static final int imgcountry = 2131362467;
        public static final int imgprofile = 2131362468;
        public static final int indonesian = 2131362473;
        public static final int input_messages = 2131362476;
        public static final int itememoji = 2131362691;
        public static final int japanese = 2131362697;
        public static final int khan = 2131362700;
        public static final int languageImage = 2131362702;
        public static final int large = 2131362703;
        public static final int layout = 2131362704;
        public static final int layout_terms = 2131362712;
        public static final int lblAge = 2131362713;
        public static final int lblDetail = 2131362715;
        public static final int lblInterestedIn = 2131362716;
        public static final int lblTitle = 2131362717;
        public static final int like = 2131362723;
        public static final int likeButton = 2131362724;
        public static final int likes = 2131362725;
        public static final int load = 2131362734;
        public static final int loadingAnimation = 2131362735;
        public static final int loadingGroup = 2131362736;
        public static final int logo = 2131362737;
        public static final int lolTerms = 2131362738;
        public static final int lolUserInfo = 2131362739;
        public static final int lytSheet = 2131362743;
        public static final int lytbottom = 2131362744;
        public static final int lytcommetnt = 2131362745;
        public static final int lytdetails = 2131362746;
        public static final int lytname = 2131362747;
        public static final int main = 2131362749;
        public static final int main_page_toolbar = 2131362750;
        public static final int main_root_layout = 2131362751;
        public static final int main_tabs = 2131362752;
        public static final int main_tabs_pager = 2131362753;
        public static final int male = 2131362754;
        public static final int male_image = 2131362755;
        public static final int man = 2131362756;
        public static final int media_view = 2131362972;
        public static final int medium = 2131362973;
        public static final int menu = 2131362974;
        public static final int message_profile_image = 2131362978;
        public static final int message_receiver_image_view = 2131362979;
        public static final int message_sender_image_view = 2131362980;
        public static final int micBtton = 2131362982;
        public static final int middle = 2131362983;
        public static final int mo = 2131362985;
        public static final int monthly = 2131362992;
        public static final int name = 2131363022;
        public static final int nameEditText = 2131363023;
        public static final int nativeAd = 2131363024;
        public static final int nativeAdView = 2131363025;
        public static final int native_ad_view = 2131363026;
        public static final int native_parent = 2131363032;
        public static final int noo = 2131363048;
        public static final int one = 2131363062;
        /**
         * online1 to online6 hold 2131363063 to 2131363068, one apart, and room1 to room6 further
         * down hold 2131363160 to 2131363165. That spacing comes only from sorting, so each
         * numbered id should be named directly or placed in an array by hand, not reached by
         * arithmetic.
         */
        public static final int online1 = 2131363063;
        public static final int online2 = 2131363064;
        public static final int online3 = 2131363065;
        public static final int online4 = 2131363066;
        public static final int online5 = 2131363067;
        public static final int online6 = 2131363068;
        public static final int or = 2131363084;
        public static final int other = 2131363085;
        public static final int other_image = 2131363086;
        public static final int overlayImageView = 2131363089;
        public static final int parent = 2131363094;
        public static final int pasa = 2131363098;
        public static final int pasawa = 2131363099;
        public static final int picker = 2131363105;
        public static final int pictureImageView = 2131363106;
        public static final int policy = 2131363108;
        public static final int policyUse = 2131363109;
        public static final int portugues = 2131363112;
        public static final int priv = 2131363116;
        public static final int privacy = 2131363117;
        public static final int private_message_list_of_users = 2131363119;
        public static final int proImage = 2131363120;
        public static final int quitImage = 2131363124;
        public static final int raiseImage = 2131363127;
        public static final int rate_icon = 2131363128;
        public static final int rbFeedback = 2131363130;
        public static final int rbIssue = 2131363131;
        public static final int receiver_message_text = 2131363132;
        public static final int recycler = 2131363134;
        public static final int recyclerBlockedUsers = 2131363135;
        public static final int recyclerview = 2131363136;
        public static final int registerNow = 2131363137;
        public static final int relativeLayout = 2131363138;
        public static final int remoteVideo = 2131363139;
        public static final int report = 2131363140;
        public static final int request_accept_button = 2131363143;
        public static final int request_cancel_button = 2131363144;
        public static final int rolEditProfile = 2131363156;
        public static final int rolTa = 2131363157;
        public static final int rolTab = 2131363158;
        public static final int room = 2131363159;
        public static final int room1 = 2131363160;
        public static final int room2 = 2131363161;
        public static final int room3 = 2131363162;
        public static final int room4 = 2131363163;
        public static final int room5 = 2131363164;
        public static final int room6 = 2131363165;
        public static final int rude = 2131363169;
        public static final int russian = 2131363170;
        public static final int rvEmojiSheet = 2131363171;
        public static final int sav = 2131363172;
        public static final int save = 2131363173;
        public static final int scPrivacyPolicy = 2131363177;
        public static final int scrollView = 2131363184;
        public static final int scrollview = 2131363186;
        public static final int sel = 2131363198;
        public static final int select = 2131363199;
        public static final int selectC = 2131363200;
        public static final int sell = 2131363204;
        public static final int send = 2131363205;
        public static final int send_message_btn = 2131363206;
        public static final int send_message_request_button = 2131363207;
        public static final int sender_message_text = 2131363208;
        public static final int settimg = 2131363209;
        public static final int sexual = 2131363210;
        public static final int share = 2131363211;
        public static final int share_icon = 2131363212;
        public static final int shimmer = 2131363215;
        public static final int shimmerViewContainer = 2131363216;
        public static final int shimmer_container = 2131363217;
        public static final int six = 2131363225;
        public static final int sixx = 2131363226;
        public static final int sixxx = 2131363227;
        public static final int small = 2131363232;
        public static final int spanish = 2131363240;
        public static final int startCall = 2131363258;
        public static final int startCll = 2131363259;
        /**
         * startLive at 2131363261 and startlive at 2131363266 differ only in case. The same holds
         * for endCall at 2131362264 and endcall at 2131362267. Each pair gives two distinct view
         * ids, and a call site picks one by its exact spelling.
         */
        public static final int startLive = 2131363261;
        public static final int startLiveStream = 2131363262;
        public static final int startVid = 2131363265;
        public static final int startlive = 2131363266;
        public static final int status = 2131363272;
        public static final int stranger = 2131363276;
        public static final int subView = 2131363278;
        public static final int sub_desc = 2131363279;
        public static final int sub_price = 2131363280;
        public static final int sub_price_monthly = 2131363281;
        public static final int sub_price_three = 2131363282;
        public static final int sub_type = 2131363283;
        public static final int t = 2131363288;
        public static final int tab = 2131363289;
        public static final int tablayout = 2131363291;
        public static final int techImage = 2131363305;
        public static final int ter = 2131363306;
        public static final int term = 2131363307;
        public static final int terms = 2131363308;
        public static final int termsUse = 2131363309;
        public static final int terms_text_view = 2131363310;
        public static final int textView = 2131363318;
        public static final int textView2 = 2131363319;
        public static final int textView6 = 2131363320;
        public static final int texts = 2131363334;
        public static final int thre = 2131363336;
        public static final int three = 2131363337;
        public static final int threeMonth = 2131363338;
        public static final int threee = 2131363339;
        public static final int thumbnail_card = 2131363340;
        public static final int tick1 = 2131363341;
        public static final int tick2 = 2131363342;
        public static final int tick3 = 2131363343;
        public static final int timer = 2131363345;
        public static final int title = 2131363346;
        public static final int titleTextView = 2131363348;
        public static final int titlee = 2131363350;
        public static final int tool = 2131363352;
        public static final int top = 2131363355;
        public static final int tou = 2131363358;
        public static final int tout = 2131363360;
        public static final int translator = 2131363371;
        public static final int turkish = 2131363373;
        public static final int tvCoin = 2131363374;
        public static final int tvGirlName = 2131363375;
        public static final int tvcountryName = 2131363379;
        public static final int two = 2131363380;
        public static final int txt = 2131363381;
        public static final int txtAd = 2131363382;
        public static final int txtFeedback = 2131363383;
        public static final int txtUserName = 2131363384;
        public static final int txtUsername = 2131363385;
        public static final int txte = 2131363386;
        public static final int underAge = 2131363391;
        public static final int unsub = 2131363395;
        public static final int urdu = 2131363397;
        public static final int userName = 2131363399;
        public static final int users_online_status = 2131363400;
        public static final int users_profile_image = 2131363401;
        public static final int users_profile_name = 2131363402;
        public static final int users_status = 2131363403;
        public static final int vidBtn = 2131363407;
        public static final int vidCall1 = 2131363408;
        public static final int vidCall2 = 2131363409;
        public static final int vidCall3 = 2131363410;
        public static final int vidCall4 = 2131363411;
        public static final int videCall = 2131363412;
        public static final int video = 2131363413;
        public static final int videoView = 2131363414;
        public static final int video_call = 2131363415;
        public static final int view = 2131363417;
        public static final int viewpager = 2131363425;
        public static final int vip = 2131363426;
        public static final int visit_profile_image = 2131363429;
        public static final int visit_user_name = 2131363430;
        public static final int webView = 2131363431;
        public static final int webViewCall = 2131363432;
        public static final int week = 2131363433;
        public static final int weekly = 2131363434;
        public static final int women = 2131363441;
        public static final int x = 2131363450;
        public static final int xy = 2131363453;
        public static final int xyz = 2131363454;
        public static final int xyzx = 2131363455;
        public static final int ye = 2131363456;
        public static final int yess = 2131363457;
        public static final int zahid = 2131363458;

        private id() {
        }
    }

    /**
     * Layout ids. The activity_ names take the unbroken run 2131558428 to 2131558454, 27 fields
     * from activity_advice to activity_vip. The next layout, ad_dialog at 2131558455, follows
     * straight on. Nothing in this class ties a layout id to the view ids declared in the id
     * group.
     */
    public static final class layout {
        public static final int activity_advice = 2131558428;
        public static final int activity_advice_details = 2131558429;
        public static final int activity_age_room = 2131558430;
        public static final int activity_block = 2131558431;
        public static final int activity_call_load = 2131558432;
        public static final int activity_chat_activty = 2131558433;
        public static final int activity_dashboard_call = 2131558434;
        public static final int activity_edit_profile = 2131558435;
        public static final int activity_feedback = 2131558436;
        public static final int activity_find_friends = 2131558437;
        public static final int activity_full_screen_image = 2131558438;
        public static final int activity_girls_video_call = 2131558439;
        public static final int activity_image_view = 2131558440;
        public static final int activity_language = 2131558441;
        public static final int activity_main_message = 2131558442;
        public static final int activity_message_profile = 2131558443;
        public static final int activity_privacy = 2131558444;
        public static final int activity_reconnect = 2131558445;
        public static final int activity_room = 2131558446;
        public static final int activity_setting = 2131558447;
        public static final int activity_signup = 2131558448;
        public static final int activity_splash = 2131558449;
        public static final int activity_start_stream = 2131558450;
        public static final int activity_stream_main = 2131558451;
        public static final int activity_stream_profile = 2131558452;
        public static final int activity_video_call = 2131558453;
        public static final int activity_vip = 2131558454;
        public static final int ad_dialog = 2131558455;
        public static final int ad_medium = 2131558456;
        public static final int ad_small = 2131558461;
        public static final int admob_banner_layout = 2131558462;
        public static final int age_picker_dailog = 2131558464;
        public static final int app_bar_dashbord = 2131558465;
        public static final int blck_user = 2131558633;
        public static final int blur_notify = 2131558634;
        public static final int bottom_report_sheet = 2131558635;
        public static final int call_selection_two = 2131558638;
        public static final int cas_ad_dialog = 2131558639;
        public static final int custom_chat_bar = 2131558660;
        public static final int custom_size_native_admob_medium_shimmer = 2131558662;
        public static final int dialog_image_upload_warning = 2131558679;
        public static final int dialog_internet = 2131558680;
        public static final int dialog_reward_video = 2131558681;
        public static final int dialog_terms = 2131558682;
        public static final int dialog_vip = 2131558683;
        public static final int exitapp_dialog = 2131558686;
        public static final int fragment_a = 2131558701;
        public static final int fragment_b = 2131558702;
        public static final int fragment_birth = 2131558703;
        public static final int fragment_c = 2131558704;
        public static final int fragment_chats = 2131558705;
        public static final int fragment_contacts = 2131558706;
        public static final int fragment_find_friend = 2131558707;
        public static final int fragment_name = 2131558708;
        public static final int fragment_policy_accept = 2131558709;
        public static final int fragment_requests = 2131558710;
        public static final int item_blocked_user = 2131558725;
        public static final int item_comment = 2131558726;
        public static final int item_emoji = 2131558727;
        public static final int item_emoji_horizontol = 2131558728;
        public static final int language_two = 2131558729;
        public static final int larger_dialog_layout = 2131558730;
        public static final int layout_giftsheet = 2131558731;
        /**
         * loading_calls at 2131558733 is followed by message_bar_layout at 2131558819, a jump of
         * 86 with no field between. Layout numbers, like the others here, are not dense.
         */
        public static final int loading_calls = 2131558733;
        public static final int message_bar_layout = 2131558819;
        public static final int message_row = 2131558820;
        public static final int native_ad_layout_large = 2131558859;
        public static final int native_ad_medium = 2131558860;
        public static final int native_ad_small = 2131558861;
        public static final int picture_item = 2131558878;
        public static final int popup_permission = 2131558879;
        public static final int repor_or_block = 2131558880;
        public static final int report_dailog = 2131558881;
        public static final int shimmer_native_ad = 2131558886;
        public static final int shimmer_native_ad_medium = 2131558887;
        public static final int shimmer_native_ad_small = 2131558888;
        public static final int slide_item = 2131558889;
        public static final int sub_dialog = 2131558890;
        public static final int user_row = 2131558900;

        private layout() {
        }
    }

    /**
     * Menu ids, one entry. The nested class is named menu while drawable and id each hold a field
     * named menu. This compiles because Java keeps class names and field names in separate
     * namespaces, so ResourceIds.menu.menu_main and ResourceIds.drawable.menu are both valid.
     */
    public static final class menu {
        public static final int menu_main = 2131689474;

        private menu() {
        }
    }

    /**
     * Launcher icon ids. ic_launcher and ic_launcher_round are consecutive, 2131755008 and
     * 2131755009, and they are the only two fields in this group.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    /**
     * Raw resource ids. profile here, 2131886093, shares its name with drawable.profile at
     * 2131231803 but not its number, so the group picks which resource is meant.
     */
    public static final class raw {
        public static final int cas_settings45l = 2131886083;
        public static final int load_circle = 2131886089;
        public static final int profile = 2131886093;
        public static final int radar = 2131886094;
        public static final int swipe_left = 2131886095;

        private raw() {
        }
    }

    /**
     * String ids. The fields hold identifiers only, never the text. Entries such as app_name,
     * google_api_key or facebook_client_token are numbers that have to be resolved to obtain their
     * content, and this class carries none of that content.
     */
    public static final class string {
        public static final int accept = 2131951644;
        public static final int action_settings = 2131951646;
        public static final int admob_native = 2131951648;
        public static final int after_reporting = 2131951649;
        public static final int age = 2131951650;
        public static final int age_based_chat_rooms = 2131951651;
        public static final int age_room = 2131951652;
        public static final int agree = 2131951653;
        public static final int allow_acces = 2131951654;
        public static final int allow_all = 2131951655;
        public static final int app_id = 2131951659;
        public static final int app_name = 2131951660;
        public static final int are_you = 2131951673;
        public static final int birthday_choose = 2131951725;
        public static final int block = 2131951726;
        public static final int blocklist = 2131951727;
        public static final int both = 2131951728;
        public static final int by_continuing_you_agree_to_the = 2131951735;
        public static final int by_moving = 2131951736;
        public static final int call_ended = 2131951737;
        public static final int call_gender = 2131951738;
        public static final int call_room = 2131951746;
        public static final int camera = 2131951747;
        public static final int cancel = 2131951751;
        public static final int child_safety_policy = 2131951763;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951766;
        public static final int community_guidelines = 2131951808;
        public static final int connect_now = 2131951809;
        public static final int connect_some_one = 2131951810;
        public static final int connecting = 2131951811;
        public static final int cool_friend = 2131951812;
        public static final int d1 = 2131951814;
        public static final int d2 = 2131951815;
        public static final int d3 = 2131951816;
        public static final int d4 = 2131951817;
        public static final int d5 = 2131951818;
        public static final int d6 = 2131951819;
        public static final int d7 = 2131951820;
        public static final int d8 = 2131951821;
        public static final int dd1 = 2131951822;
        public static final int dd2 = 2131951823;
        public static final int dd3 = 2131951824;
        public static final int dd4 = 2131951825;
        public static final int dd5 = 2131951826;
        public static final int dd6 = 2131951827;
        public static final int dd7 = 2131951828;
        public static final int dd8 = 2131951829;
        public static final int default_web_client_id = 2131951830;
        public static final int delete = 2131951832;
        public static final int describe = 2131951833;
        public static final int disclaimer = 2131951834;
        public static final int edit_name = 2131951852;
        public static final int edit_profile = 2131951853;
        public static final int enter_name = 2131951854;
        public static final int exit = 2131951863;
        public static final int explore_profiles = 2131951918;
        public static final int facebook_app_id = 2131951922;
        public static final int facebook_client_token = 2131951923;
        public static final int feed = 2131951928;
        public static final int female = 2131951929;
        public static final int firebase_database_url = 2131951930;
        public static final int gcm_defaultSenderId = 2131951931;
        public static final int gender = 2131951932;
        public static final int girl_live_streaming = 2131951933;
        public static final int global_chat_rooms = 2131951934;
        public static final int google_api_key = 2131951935;
        public static final int google_app_id = 2131951936;
        public static final int google_crash_reporting_api_key = 2131951937;
        public static final int google_storage_bucket = 2131951938;
        public static final int hd = 2131951939;
        public static final int hello_blank_fragment = 2131951940;
        public static final int i_confirm = 2131951942;
        public static final int i_understand = 2131951943;
        public static final int incorrect = 2131951957;
        public static final int issu = 2131951959;
        public static final int issue = 2131951960;
        public static final int live = 2131951962;
        public static final int live_girls = 2131951963;
        public static final int live_video_ = 2131951964;
        public static final int love = 2131951965;
        public static final int male = 2131951988;
        public static final int match = 2131951989;
        public static final int micro = 2131952056;
        public static final int mixcalling = 2131952057;
        public static final int name = 2131952120;
        public static final int name_gender = 2131952121;
        public static final int need_acces = 2131952125;
        public static final int next = 2131952126;
        public static final int no = 2131952127;
        public static final int no_internet_connection_txt = 2131952128;
        public static final int no_net = 2131952129;
        public static final int not_intersted = 2131952130;
        public static final int one_way_streaming = 2131952142;
        public static final int other = 2131952145;
        public static final int please_wait_pairing_in_progress = 2131952153;
        public static final int privacy_policy = 2131952154;
        public static final int project_id = 2131952155;
        public static final int rate = 2131952156;
        public static final int reconnec = 2131952157;
        public static final int reconnect = 2131952158;
        public static final int register = 2131952159;
        public static final int reminder = 2131952160;
        public static final int reminderDes = 2131952161;
        public static final int remove_block = 2131952162;
        public static final int report = 2131952163;
        public static final int room = 2131952166;
        public static final int rude = 2131952167;
        public static final int save = 2131952175;
        public static final int select = 2131952180;
        public static final int select_age_room = 2131952181;
        public static final int select_country_room = 2131952182;
        public static final int select_gender = 2131952183;
        public static final int select_your = 2131952184;
        public static final int sexual = 2131952185;
        public static final int share = 2131952186;
        public static final int stranger_call = 2131952192;
        public static final int submit = 2131952193;
        public static final int subscribe_a_membership = 2131952194;
        public static final int subscription_terms = 2131952195;
        public static final int sure_block = 2131952196;
        public static final int t1 = 2131952197;
        public static final int t2 = 2131952198;
        public static final int t3 = 2131952199;
        public static final int t4 = 2131952200;
        public static final int t5 = 2131952201;
        public static final int t6 = 2131952202;
        public static final int t7 = 2131952203;
        public static final int t8 = 2131952204;
        /**
         * terms_and_condition, terms_and_conditions and terms_and_conditionss differ only by
         * trailing letters and take 2131952205, 2131952206 and 2131952207, with terms_of_use right
         * after at 2131952208. A one-letter slip at a call site still compiles but selects a
         * neighbouring string.
         */
        public static final int terms_and_condition = 2131952205;
        public static final int terms_and_conditions = 2131952206;
        public static final int terms_and_conditionss = 2131952207;
        public static final int terms_of_use = 2131952208;
        /**
         * under_age jumps to 2131952347, 139 past terms_of_use at 2131952208, with no field
         * between.
         */
        public static final int under_age = 2131952347;
        public static final int upload_image_warning_txt = 2131952348;
        public static final int user_agreement = 2131952349;
        public static final int vid_chat = 2131952350;
        public static final int video_call_advice = 2131952351;
        public static final int watch_ad = 2131952354;
        public static final int watch_video_ad = 2131952355;
        public static final int yes = 2131952357;
        public static final int your_language = 2131952358;

        private string() {
        }
    }

    /**
     * Style ids. AppTheme, AppTheme1 and AppThemeSplash are consecutive, 2132017165 to 2132017167.
     * parent here, 2132018422, is unrelated to id.parent at 2131363094, although the two share a
     * name.
     */
    public static final class style {
        public static final int AlertDialog = 2132017152;
        public static final int AppTheme = 2132017165;
        public static final int AppTheme1 = 2132017166;
        public static final int AppThemeSplash = 2132017167;
        public static final int MyTheme = 2132017522;
        public static final int NewDialog = 2132017523;
        public static final int Theme_FirstActivity = 2132017772;
        public static final int Theme_Rating = 2132017853;
        public static final int headerText = 2132018396;
        public static final int headerTextPrimary = 2132018397;
        public static final int linearParent = 2132018413;
        public static final int loginCard = 2132018414;
        public static final int modifiedEditText = 2132018419;
        public static final int parent = 2132018422;
        public static final int viewParent = 2132018442;

        private style() {
        }
    }

    /**
     * Attribute groups paired with index constants. Each int[] lists attr values, and each
     * constant named Group_attr gives the position of that attr inside the array named Group. So
     * CircleImageView[CircleImageView_civ_border_width] is element 2, 2130968834, equal to
     * attr.civ_border_width. Inserting an element shifts every later index, so the array and its
     * constants have to change together.
     */
    public static final class styleable {
        /**
         * The five CircleImageView indices run 0 to 4 in the same order as the values in the
         * CircleImageView array.
         */
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        /**
         * Index 3 selects 2130968835, the only value in CircleImageView that has no field of its
         * own in attr.
         */
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int CircleImageView_civ_fill_color = 4;
        public static final int NativeAdView_view_type = 0;
        /**
         * The four Next groups each hold one attr, so every index constant among them is 0. For
         * example, NextBold[NextBold_customFontNextBold] yields 2130969004, equal to
         * attr.customFontNextBold.
         */
        public static final int NextBold_customFontNextBold = 0;
        public static final int NextDemiBold_customFontNextDemiBold = 0;
        public static final int NextMedium_customFontNextMedium = 0;
        public static final int NextRegular_customFontNextRegular = 0;
        /**
         * Only the array reference is final. The five elements are ordinary array slots shared by
         * every reader, so a write through any one reference is seen by all the others. The values
         * rise from 2130968829 to 2130968840, in the same order as the index constants above.
         */
        public static final int[] CircleImageView = {2130968829, 2130968833, 2130968834, 2130968835, 2130968840};
        /**
         * A one-element array whose index 0 holds attr.view_type, 2130970013. Any index other than
         * 0 throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] NativeAdView = {2130970013};
        public static final int[] NextBold = {2130969004};
        public static final int[] NextDemiBold = {2130969005};
        public static final int[] NextMedium = {2130969006};
        public static final int[] NextRegular = {2130969007};

        private styleable() {
        }
    }

    /**
     * Ids of xml resources. backup_rules is 2132148225, data_extraction_rules 2132148227 and
     * network_security_config 2132148230. They are not consecutive, so each is named directly.
     */
    public static final class xml {
        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148227;
        /**
         * 2132148230 is the largest id in the whole class and still lies below Integer.MAX_VALUE,
         * 2147483647. Every value here is a positive int, and the smallest, anim.bounce at
         * 2130771982, is positive too. The styleable index constants, which run only from 0 to 4,
         * are the only fields outside that range.
         */
        public static final int network_security_config = 2132148230;

        private xml() {
        }
    }
}
