/*
 * Gives the app's resources fixed int identifiers, sorted into one nested holder class per kind of
 * resource: animations, attributes, colors, dimensions, drawables, view ids, layouts, menus, raw
 * files, strings, styles and styleable attribute sets. Each prefixed value packs a 16-bit group
 * prefix above a 16-bit entry number. Every holder has its own prefix, from 0x7f01 for Attr up to
 * 0x7f0b for Menu, so no two prefixed values from different holders are ever equal. Styleable
 * alone adds int arrays of Attr values, with index constants naming each slot. Nothing here runs
 * or changes; other code only reads these values.
 */
package com.calmedor.zhipai;

/**
 * Acts purely as a namespace: it declares no fields or methods of its own, and each nested holder
 * is static, so a value is reached as ResourceIds.Id.tv_title without creating any object. Every
 * int field is a constant variable in Java's sense, so its value is copied into each class that
 * reads it when that class is compiled. Renumbering an entry here therefore leaves readers already
 * built with the old number until they too are compiled again. The int[] fields in Styleable are
 * not constants and are read at run time instead.
 */
public final class ResourceIds {
    /**
     * Holds 38 animation ids under the prefix 0x7f04. Here list order and value order agree: each
     * constant's entry number equals its position in the list counting from zero, from bottom_in
     * at 0x0000 to up_move_head at 0x0025, with no number skipped. Name order is plain character
     * order, which is why the numbered translate entries and the in/out pairs below land next to
     * each other.
     */
    public static final class Anim {
        /**
         * Entry 0x0000 is the smallest Anim value, so the whole Anim range runs from 0x7f040000 to
         * 0x7f040025. Any int in that span belongs to exactly one of the 38 constants below,
         * because each position is taken once.
         */
        public static final int bottom_in = 0x7f040000;
        /**
         * close_enter 0x0001 and close_exit 0x0002 sit one apart, as do open_enter 0x0008 and
         * open_exit 0x0009. In the close pair the enter entry is odd and in the open pair it is
         * even, so parity does not tell enter from exit. The partner must be named explicitly
         * rather than computed by flipping a bit.
         */
        public static final int close_enter = 0x7f040001;
        public static final int close_exit = 0x7f040002;
        public static final int cycle_7 = 0x7f040003;
        /**
         * down_move 0x0004 and down_move_head 0x0005 are adjacent because one name extends the
         * other. The matching up_move pair sits at the far end of the list, 0x0024 and 0x0025,
         * since placement follows the first letter, not any link between the animations.
         */
        public static final int down_move = 0x7f040004;
        public static final int down_move_head = 0x7f040005;
        public static final int left_in = 0x7f040006;
        public static final int left_out = 0x7f040007;
        public static final int open_enter = 0x7f040008;
        public static final int open_exit = 0x7f040009;
        public static final int push_bottom_in = 0x7f04000a;
        public static final int push_bottom_out = 0x7f04000b;
        public static final int push_center_in = 0x7f04000c;
        public static final int push_center_out = 0x7f04000d;
        public static final int record_focus = 0x7f04000e;
        public static final int right_in = 0x7f04000f;
        public static final int right_out = 0x7f040010;
        public static final int rotate = 0x7f040011;
        public static final int shake = 0x7f040012;
        /**
         * The six shake_umeng_socialize_ animations form one unbroken run from 0x0013 to 0x0018,
         * kept together by their shared name prefix. They differ only in the final part of the
         * name, which also fixes their order inside the run.
         */
        public static final int shake_umeng_socialize_cycle_5 = 0x7f040013;
        public static final int shake_umeng_socialize_dlg_alpha = 0x7f040014;
        public static final int shake_umeng_socialize_dlg_scale = 0x7f040015;
        public static final int shake_umeng_socialize_edit_anim = 0x7f040016;
        public static final int shake_umeng_socialize_imageview_rotate = 0x7f040017;
        public static final int shake_umeng_socialize_scrshot_dlg = 0x7f040018;
        /**
         * translate1_x to translate5_x take 0x0019 through 0x001d in step with their digits, so
         * translate1_x + (n - 1) yields translateN_x for n from 1 to 5. For n = 4 that is
         * 0x7f040019 + 3 = 0x7f04001c, which is translate4_x. The shortcut holds only because no
         * name with a two-digit suffix falls between them.
         */
        public static final int translate1_x = 0x7f040019;
        public static final int translate2_x = 0x7f04001a;
        public static final int translate3_x = 0x7f04001b;
        public static final int translate4_x = 0x7f04001c;
        public static final int translate5_x = 0x7f04001d;
        /**
         * The remaining umeng_socialize_ animations come in pairs at adjacent numbers: fade_in
         * 0x001e and fade_out 0x001f, shareboard_animation_in 0x0020 and _out 0x0021, then
         * slide_in_from_bottom 0x0022 and slide_out_from_bottom 0x0023. In each of these pairs the
         * in entry is listed first and numbered lower.
         */
        public static final int umeng_socialize_fade_in = 0x7f04001e;
        public static final int umeng_socialize_fade_out = 0x7f04001f;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040020;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040021;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040022;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040023;
        /**
         * up_move 0x0024 and up_move_head 0x0025 close the list and mirror down_move and
         * down_move_head near its start. The highest Anim value is therefore up_move_head.
         */
        public static final int up_move = 0x7f040024;
        public static final int up_move_head = 0x7f040025;
    }
    /**
     * Holds 14 attribute ids under 0x7f01, using every entry number from 0x0000 to 0x000d exactly
     * once. They are listed by name, so the values jump around; border_color 0x000d, for example,
     * comes before border_width 0x000c. Styleable refers to these attributes by value, not by
     * name, and each one belongs to exactly one of its four arrays.
     */
    public static final class Attr {
        /**
         * border_color is element 1 of Styleable.CircularImage, which is why
         * Styleable.CircularImage_border_color is 1. That array lists 0x7f01000c before
         * 0x7f01000d, so border_width comes first because its number is lower.
         */
        public static final int border_color = 0x7f01000d;
        /**
         * border_width is element 0 of Styleable.CircularImage. The array and both CircularImage_
         * index constants must stay in agreement with these two numbers: index 0 has to keep
         * pointing at this value and index 1 at border_color, or a read by index returns the other
         * attribute.
         */
        public static final int border_width = 0x7f01000c;
        /**
         * Entry 0x000a is element 4 of Styleable.com_facebook_like_view, matching
         * com_facebook_like_view_com_facebook_auxiliary_view_position = 4. That array holds 0x0006
         * to 0x000b in ascending order, so each like_view attribute's index is its entry number
         * minus 6: 0x000a - 6 = 4.
         */
        public static final int com_facebook_auxiliary_view_position = 0x7f01000a;
        /**
         * Entry 0x0000 is the lowest Attr value and element 0 of
         * Styleable.com_facebook_login_view. For the four login_view attributes, 0x0000 to 0x0003,
         * the array index equals the entry number. So confirm_logout, login_text, logout_text and
         * tooltip_mode map to indices 0, 1, 2 and 3.
         */
        public static final int com_facebook_confirm_logout = 0x7f010000;
        /**
         * Entry 0x0006 is the first element, index 0, of the like_view array, although it is
         * listed between confirm_logout and horizontal_alignment here. The list order of Attr says
         * nothing about array positions, which follow the numbers.
         */
        public static final int com_facebook_foreground_color = 0x7f010006;
        public static final int com_facebook_horizontal_alignment = 0x7f01000b;
        /**
         * Entry 0x0005 follows preset_size 0x0004 in Styleable.com_facebook_profile_picture_view.
         * That gives is_cropped index 1 and preset_size index 0; for this array the index is the
         * entry number minus 4.
         */
        public static final int com_facebook_is_cropped = 0x7f010005;
        public static final int com_facebook_login_text = 0x7f010001;
        public static final int com_facebook_logout_text = 0x7f010002;
        /**
         * object_id 0x0007 and object_type 0x0008 sit at like_view indices 1 and 2 (7 - 6 and 8 -
         * 6). com_facebook_style 0x0009 follows them at index 3.
         */
        public static final int com_facebook_object_id = 0x7f010007;
        public static final int com_facebook_object_type = 0x7f010008;
        public static final int com_facebook_preset_size = 0x7f010004;
        public static final int com_facebook_style = 0x7f010009;
        /**
         * Entry 0x0003 is the last of the four login_view attributes and takes index 3. The very
         * next number, 0x0004 (preset_size), starts the profile_picture_view array, so the two
         * arrays meet with no number shared or left between them.
         */
        public static final int com_facebook_tooltip_mode = 0x7f010003;
    }
    /**
     * Holds 199 color ids under 0x7f08. They are listed by name, while their entry numbers range
     * from 0x0000 (com_facebook_blue) to 0x00c6 (black). Because names and numbers are ordered
     * independently, neighbours in the list rarely hold neighbouring numbers: aliceblue is 0x0062
     * and antiquewhite, next in the list, is 0x0058. A color id must be taken from its own
     * constant, not reached by stepping from another entry.
     */
    public static final class Color2 {
        public static final int aliceblue = 0x7f080062;
        public static final int antiquewhite = 0x7f080058;
        public static final int aqua = 0x7f0800b7;
        public static final int aquamarine = 0x7f080098;
        public static final int azure = 0x7f080060;
        public static final int background = 0x7f080025;
        public static final int beige = 0x7f08005d;
        public static final int bisque = 0x7f080043;
        /**
         * Entry 0x00c6 is the highest Color2 number, while black1 to black5 hold 0x002b to 0x002f,
         * far below. black is not the base of that numbered series, so black + n does not give
         * blackN; for n = 1, 0x7f0800c6 + 1 = 0x7f0800c7 lies past the end of the group.
         */
        public static final int black = 0x7f0800c6;
        /**
         * black1 through black5 are consecutive, 0x002b to 0x002f, so black1 + (n - 1) gives
         * blackN for n from 1 to 5. For n = 3 that is 0x002b + 2 = 0x002d, black3.
         */
        public static final int black1 = 0x7f08002b;
        public static final int black2 = 0x7f08002c;
        public static final int black3 = 0x7f08002d;
        public static final int black4 = 0x7f08002e;
        public static final int black5 = 0x7f08002f;
        public static final int blanchedalmond = 0x7f080041;
        public static final int blue = 0x7f0800c2;
        public static final int blueviolet = 0x7f080090;
        public static final int brown = 0x7f080085;
        public static final int burlywood = 0x7f08006a;
        public static final int cadetblue = 0x7f0800a6;
        public static final int chartreuse = 0x7f080099;
        public static final int chocolate = 0x7f080075;
        public static final int color_dialog_cancel = 0x7f080035;
        public static final int color_dialog_line = 0x7f080033;
        public static final int color_dialog_ok = 0x7f080034;
        public static final int color_dialog_prompt = 0x7f080032;
        public static final int color_dialog_title_select_way = 0x7f080030;
        public static final int color_dialog_title_select_way_title = 0x7f080031;
        /**
         * Entry 0x0000 is the lowest color number. The thirteen com_facebook_ colors cover 0x0000
         * to 0x000c as a block, although the list interleaves them by name; likeview_text_color
         * 0x0001, for example, is listed after likeboxcountview_text_color 0x0003.
         */
        public static final int com_facebook_blue = 0x7f080000;
        public static final int com_facebook_button_background_color = 0x7f080005;
        public static final int com_facebook_button_background_color_disabled = 0x7f080006;
        public static final int com_facebook_button_background_color_pressed = 0x7f080007;
        public static final int com_facebook_button_like_background_color_selected = 0x7f080008;
        public static final int com_facebook_button_login_silver_background_color = 0x7f080009;
        public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f08000a;
        public static final int com_facebook_button_send_background_color = 0x7f08000b;
        public static final int com_facebook_button_send_background_color_pressed = 0x7f08000c;
        public static final int com_facebook_likeboxcountview_border_color = 0x7f080002;
        public static final int com_facebook_likeboxcountview_text_color = 0x7f080003;
        public static final int com_facebook_likeview_text_color = 0x7f080001;
        public static final int com_facebook_share_button_text_color = 0x7f080004;
        public static final int content = 0x7f080024;
        public static final int coral = 0x7f08004d;
        public static final int cornflowerblue = 0x7f0800a5;
        public static final int cornsilk = 0x7f08003d;
        public static final int crimson = 0x7f08006d;
        public static final int cyan = 0x7f0800b8;
        public static final int darkblue = 0x7f0800c4;
        public static final int darkcyan = 0x7f0800be;
        public static final int darkgoldenrod = 0x7f08007d;
        public static final int darkgray = 0x7f080084;
        public static final int darkgreen = 0x7f0800c1;
        public static final int darkkhaki = 0x7f08007a;
        public static final int darkmagenta = 0x7f08008e;
        public static final int darkolivegreen = 0x7f0800a7;
        public static final int darkorange = 0x7f08004c;
        public static final int darkorchid = 0x7f080087;
        public static final int darkred = 0x7f08008f;
        public static final int darksalmon = 0x7f080067;
        public static final int darkseagreen = 0x7f08008c;
        public static final int darkslateblue = 0x7f0800aa;
        /**
         * darkslategray 0x00b0 and darkslategrey 0x00b1 are separate constants. So are dimgray and
         * dimgrey, lightgray and lightgrey, lightslategray and lightslategrey, slategray and
         * slategrey, and gray and grey. An id test written against one spelling never matches the
         * other, since in every one of these pairs the two ints differ.
         */
        public static final int darkslategray = 0x7f0800b0;
        public static final int darkslategrey = 0x7f0800b1;
        public static final int darkturquoise = 0x7f0800bc;
        public static final int darkviolet = 0x7f080089;
        public static final int deeppink = 0x7f080051;
        public static final int deepskyblue = 0x7f0800bd;
        public static final int dimgray = 0x7f0800a2;
        public static final int dimgrey = 0x7f0800a3;
        public static final int dodgerblue = 0x7f0800b5;
        public static final int firebrick = 0x7f08007e;
        public static final int floralwhite = 0x7f08003b;
        public static final int forestgreen = 0x7f0800b3;
        public static final int fuchsia = 0x7f080052;
        public static final int gainsboro = 0x7f08006c;
        public static final int ghostwhite = 0x7f08005a;
        public static final int gold = 0x7f080047;
        public static final int goldenrod = 0x7f08006f;
        public static final int gray = 0x7f080093;
        /**
         * gray6 to gray9 and graya run from 0x0026 to 0x002a, the last suffix being a letter.
         * Since gray9 + 1 = 0x002a is graya, this series continues past the digits. Plain gray, at
         * 0x0093, belongs to no numbered run.
         */
        public static final int gray6 = 0x7f080026;
        public static final int gray7 = 0x7f080027;
        public static final int gray8 = 0x7f080028;
        public static final int gray9 = 0x7f080029;
        public static final int graya = 0x7f08002a;
        public static final int green = 0x7f0800c0;
        public static final int greenyellow = 0x7f080082;
        public static final int grey = 0x7f080094;
        public static final int honeydew = 0x7f080061;
        public static final int hotpink = 0x7f08004e;
        public static final int indianred = 0x7f080077;
        public static final int indigo = 0x7f0800a8;
        public static final int ivory = 0x7f080037;
        public static final int khaki = 0x7f080063;
        public static final int lavender = 0x7f080068;
        public static final int lavenderblush = 0x7f08003f;
        public static final int lawngreen = 0x7f08009a;
        public static final int lemonchiffon = 0x7f08003c;
        public static final int lightblue = 0x7f080083;
        public static final int lightcoral = 0x7f080064;
        public static final int lightcyan = 0x7f080069;
        public static final int lightgoldenrodyellow = 0x7f080056;
        public static final int lightgray = 0x7f080072;
        public static final int lightgreen = 0x7f08008b;
        public static final int lightgrey = 0x7f080073;
        public static final int lightpink = 0x7f080049;
        public static final int lightsalmon = 0x7f08004b;
        public static final int lightseagreen = 0x7f0800b4;
        public static final int lightskyblue = 0x7f080091;
        public static final int lightslategray = 0x7f08009c;
        public static final int lightslategrey = 0x7f08009d;
        public static final int lightsteelblue = 0x7f080080;
        public static final int lightyellow = 0x7f080038;
        public static final int lime = 0x7f0800ba;
        public static final int limegreen = 0x7f0800af;
        public static final int line = 0x7f080022;
        public static final int linen = 0x7f080057;
        public static final int magenta = 0x7f080053;
        /**
         * maincolor1 through maincolor6 occupy 0x001a to 0x001f one after another, so maincolor1 +
         * (n - 1) yields maincolorN for n from 1 to 6. For n = 6 that gives 0x001a + 5 = 0x001f.
         */
        public static final int maincolor1 = 0x7f08001a;
        public static final int maincolor2 = 0x7f08001b;
        public static final int maincolor3 = 0x7f08001c;
        public static final int maincolor4 = 0x7f08001d;
        public static final int maincolor5 = 0x7f08001e;
        public static final int maincolor6 = 0x7f08001f;
        public static final int maroon = 0x7f080097;
        public static final int mediumaquamarine = 0x7f0800a4;
        public static final int mediumblue = 0x7f0800c3;
        public static final int mediumorchid = 0x7f08007c;
        public static final int mediumpurple = 0x7f08008a;
        public static final int mediumseagreen = 0x7f0800ae;
        public static final int mediumslateblue = 0x7f08009b;
        public static final int mediumspringgreen = 0x7f0800bb;
        public static final int mediumturquoise = 0x7f0800a9;
        public static final int mediumvioletred = 0x7f080078;
        public static final int midnightblue = 0x7f0800b6;
        public static final int mintcream = 0x7f08005b;
        public static final int mistyrose = 0x7f080042;
        public static final int moccasin = 0x7f080044;
        public static final int navajowhite = 0x7f080045;
        public static final int navy = 0x7f0800c5;
        public static final int oldlace = 0x7f080055;
        public static final int olive = 0x7f080095;
        public static final int olivedrab = 0x7f0800a0;
        public static final int orange = 0x7f08004a;
        public static final int orangered = 0x7f080050;
        public static final int orchid = 0x7f080070;
        public static final int palegoldenrod = 0x7f080065;
        public static final int palegreen = 0x7f080088;
        public static final int paleturquoise = 0x7f080081;
        public static final int palevioletred = 0x7f08006e;
        public static final int papayawhip = 0x7f080040;
        public static final int peachpuff = 0x7f080046;
        public static final int peru = 0x7f080076;
        public static final int pink = 0x7f080048;
        public static final int plum = 0x7f08006b;
        public static final int powderblue = 0x7f08007f;
        public static final int purple = 0x7f080096;
        public static final int red = 0x7f080054;
        public static final int rosybrown = 0x7f08007b;
        public static final int royalblue = 0x7f0800ac;
        public static final int saddlebrown = 0x7f08008d;
        public static final int salmon = 0x7f080059;
        public static final int sandybrown = 0x7f08005f;
        public static final int seagreen = 0x7f0800b2;
        public static final int seashell = 0x7f08003e;
        public static final int sienna = 0x7f080086;
        public static final int silver = 0x7f080079;
        public static final int skyblue = 0x7f080092;
        public static final int slateblue = 0x7f0800a1;
        public static final int slategray = 0x7f08009e;
        public static final int slategrey = 0x7f08009f;
        public static final int snow = 0x7f08003a;
        public static final int springgreen = 0x7f0800b9;
        public static final int steelblue = 0x7f0800ab;
        public static final int tan = 0x7f080074;
        public static final int teal = 0x7f0800bf;
        public static final int thistle = 0x7f080071;
        /**
         * Color2.title (0x7f080023) and Id.title (0x7f0602c0) share a simple name but not a value.
         * Code that uses both holders must qualify the name. The compiler cannot catch one being
         * passed where the other is expected, because both are plain int.
         */
        public static final int title = 0x7f080023;
        public static final int tomato = 0x7f08004f;
        /**
         * transparency 0x0021 is listed before transparency_half 0x0020 even though its number is
         * higher. List order within this holder tells nothing about numeric order.
         */
        public static final int transparency = 0x7f080021;
        public static final int transparency_half = 0x7f080020;
        public static final int turquoise = 0x7f0800ad;
        /**
         * The thirteen umeng_socialize_ colors fill 0x000d to 0x0019 as a block, directly after
         * the com_facebook_ block ends at 0x000c. Inside the block their numbers follow no visible
         * pattern relative to the listing.
         */
        public static final int umeng_socialize_color_group = 0x7f08000e;
        public static final int umeng_socialize_comments_bg = 0x7f08000d;
        /**
         * The same simple name, umeng_socialize_divider, appears in three holders: Color2
         * 0x7f080011, Id 0x7f060323 and Style 0x7f0a0025. The prefixes differ, so a value alone
         * shows which holder it came from.
         */
        public static final int umeng_socialize_divider = 0x7f080011;
        public static final int umeng_socialize_edit_bg = 0x7f080018;
        public static final int umeng_socialize_grid_divider_line = 0x7f080019;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f080010;
        public static final int umeng_socialize_list_item_textcolor = 0x7f08000f;
        public static final int umeng_socialize_text_friends_list = 0x7f080014;
        public static final int umeng_socialize_text_share_content = 0x7f080015;
        public static final int umeng_socialize_text_time = 0x7f080012;
        public static final int umeng_socialize_text_title = 0x7f080013;
        public static final int umeng_socialize_text_ucenter = 0x7f080017;
        public static final int umeng_socialize_ucenter_bg = 0x7f080016;
        public static final int violet = 0x7f080066;
        public static final int wheat = 0x7f08005e;
        public static final int white = 0x7f080036;
        public static final int whitesmoke = 0x7f08005c;
        /**
         * yellow is listed last, yet its number 0x0039 is among the lowest of the plain color
         * names. The final entry of a holder is not necessarily its highest value.
         */
        public static final int yellow = 0x7f080039;
    }
    /**
     * Holds 24 dimension ids under 0x7f09, using every number from 0x0000 to 0x0017 once. The list
     * is sorted by name, so activity_horizontal_margin, listed first, holds 0x0016. The nineteen
     * com_facebook_ dimensions that come next hold the low numbers 0x0000 to 0x0012.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 0x7f090016;
        public static final int activity_vertical_margin = 0x7f090017;
        /**
         * alphabet_size 0x0013 sits between the com_facebook_ block, which ends at 0x0012, and the
         * two umeng_socialize_pad_window_ entries at 0x0014 and 0x0015.
         */
        public static final int alphabet_size = 0x7f090013;
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f090005;
        public static final int com_facebook_likeboxcountview_border_width = 0x7f090006;
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f090004;
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f090003;
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f090008;
        public static final int com_facebook_likeboxcountview_text_size = 0x7f090007;
        public static final int com_facebook_likeview_edge_padding = 0x7f090001;
        public static final int com_facebook_likeview_internal_padding = 0x7f090002;
        public static final int com_facebook_likeview_text_size = 0x7f090000;
        /**
         * The three profilepictureview preset sizes run small 0x0009, normal 0x000a, large 0x000b.
         * That is the reverse of their listing order here, which sorts large before normal before
         * small.
         */
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090009;
        /**
         * The six share_button_ dimensions take 0x000c to 0x0011 in their listing order. This is
         * one of the few stretches in Dimen where name order and number order agree.
         */
        public static final int com_facebook_share_button_compound_drawable_padding = 0x7f09000c;
        public static final int com_facebook_share_button_padding_bottom = 0x7f09000d;
        public static final int com_facebook_share_button_padding_left = 0x7f09000e;
        public static final int com_facebook_share_button_padding_right = 0x7f09000f;
        public static final int com_facebook_share_button_padding_top = 0x7f090010;
        public static final int com_facebook_share_button_text_size = 0x7f090011;
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f090012;
        /**
         * pad_window_height 0x0014 precedes pad_window_width 0x0015 both by name and by number.
         * They are the only umeng_socialize_ dimensions.
         */
        public static final int umeng_socialize_pad_window_height = 0x7f090014;
        public static final int umeng_socialize_pad_window_width = 0x7f090015;
    }
    /**
     * Holds 546 drawable ids under 0x7f02. As in Anim and Layout, each constant's entry number
     * equals its position in this list counting from zero: add_label is 0x0000 and zhipai, the
     * 546th, is 0x0221. Names sort as plain text, digits included; the loading entries show where
     * that breaks numeric expectations.
     */
    public static final class Drawable2 {
        /**
         * add_label is at position 0 and entry 0x0000. From here on each following constant is
         * exactly one higher, so any drawable's value can be checked as 0x7f020000 plus its
         * position in the list.
         */
        public static final int add_label = 0x7f020000;
        public static final int arrow_down = 0x7f020001;
        public static final int arrow_down1 = 0x7f020002;
        public static final int arrow_left = 0x7f020003;
        public static final int arrow_right = 0x7f020004;
        public static final int arrow_right_gray = 0x7f020005;
        public static final int back = 0x7f020006;
        /**
         * The backgroud_for_ entries run from 0x0007 through 0x002d. Many plain/selected pairs sit
         * at adjacent numbers, with the selected variant one higher, such as
         * backgroud_for_black_button 0x000a and backgroud_for_black_button_selected 0x000b. That
         * is not universal: backgroud_for_corners_frame is 0x0017 but its _select partner is
         * 0x001a, with corners_frame2 and corners_frame_for_pictrue in between.
         */
        public static final int backgroud_for_black_area = 0x7f020007;
        public static final int backgroud_for_black_area_select = 0x7f020008;
        public static final int backgroud_for_black_border_corners_button = 0x7f020009;
        public static final int backgroud_for_black_button = 0x7f02000a;
        public static final int backgroud_for_black_button_selected = 0x7f02000b;
        public static final int backgroud_for_black_frame = 0x7f02000c;
        public static final int backgroud_for_black_frame_select = 0x7f02000d;
        public static final int backgroud_for_circle_black_edge = 0x7f02000e;
        public static final int backgroud_for_circle_black_frame = 0x7f02000f;
        public static final int backgroud_for_circle_frame = 0x7f020010;
        public static final int backgroud_for_circle_frame_ffffff = 0x7f020011;
        public static final int backgroud_for_circle_frame_gold = 0x7f020012;
        public static final int backgroud_for_circle_frame_gray = 0x7f020013;
        public static final int backgroud_for_circle_frame_white = 0x7f020014;
        public static final int backgroud_for_circle_gold_frame = 0x7f020015;
        public static final int backgroud_for_circle_white_edge = 0x7f020016;
        public static final int backgroud_for_corners_frame = 0x7f020017;
        public static final int backgroud_for_corners_frame2 = 0x7f020018;
        public static final int backgroud_for_corners_frame_for_pictrue = 0x7f020019;
        public static final int backgroud_for_corners_frame_select = 0x7f02001a;
        public static final int backgroud_for_corners_frame_select2 = 0x7f02001b;
        public static final int backgroud_for_corners_frame_white = 0x7f02001c;
        public static final int backgroud_for_deep_blue_button = 0x7f02001d;
        public static final int backgroud_for_deep_blue_button_selected = 0x7f02001e;
        public static final int backgroud_for_dialog = 0x7f02001f;
        public static final int backgroud_for_dialog_9000 = 0x7f020020;
        public static final int backgroud_for_edit_modify_pass = 0x7f020021;
        public static final int backgroud_for_gold_border = 0x7f020022;
        public static final int backgroud_for_gold_corners_button = 0x7f020023;
        public static final int backgroud_for_gold_corners_button_selected = 0x7f020024;
        public static final int backgroud_for_gold_right_corners_button = 0x7f020025;
        public static final int backgroud_for_gold_right_cornors_button_selected = 0x7f020026;
        public static final int backgroud_for_gray_border = 0x7f020027;
        public static final int backgroud_for_gray_button = 0x7f020028;
        public static final int backgroud_for_red_button = 0x7f020029;
        public static final int backgroud_for_red_button_selected = 0x7f02002a;
        public static final int backgroud_for_transparent = 0x7f02002b;
        public static final int backgroud_for_withe_button = 0x7f02002c;
        public static final int backgroud_for_withe_button_selected = 0x7f02002d;
        public static final int background_about_zhipai = 0x7f02002e;
        public static final int background_corners_white = 0x7f02002f;
        /**
         * banner1 0x0030 and banner2 0x0031 are consecutive, as are gbw1 0x0068 and gbw2 0x0069,
         * and navi1 to navi3 (0x0138 to 0x013a). These single-digit series keep their numeric
         * order because no two-digit sibling sorts in among them.
         */
        public static final int banner1 = 0x7f020030;
        public static final int banner2 = 0x7f020031;
        /**
         * Drawable2.btn_alipay (0x7f020032) and Id.btn_alipay (0x7f0601c2) share a simple name.
         * The same holds for btn_wxpay: 0x7f02003f here and 0x7f0601c3 in Id. They cannot be
         * swapped, because each value carries its own holder's prefix.
         */
        public static final int btn_alipay = 0x7f020032;
        public static final int btn_darkgrey_bg = 0x7f020033;
        public static final int btn_darkgrey_bg_pressed = 0x7f020034;
        public static final int btn_dialog_normal = 0x7f020035;
        public static final int btn_lightgreen_bg = 0x7f020036;
        public static final int btn_lightgreen_bg_pressed = 0x7f020037;
        /**
         * The seven btn_recorder_ entries hold 0x0038 to 0x003e in name order. btn_recorder_video
         * 0x003d and btn_recorder_video_text 0x003e are adjacent because one name extends the
         * other.
         */
        public static final int btn_recorder_cancel = 0x7f020038;
        public static final int btn_recorder_flashlight = 0x7f020039;
        public static final int btn_recorder_frontcamera = 0x7f02003a;
        public static final int btn_recorder_next = 0x7f02003b;
        public static final int btn_recorder_picture = 0x7f02003c;
        public static final int btn_recorder_video = 0x7f02003d;
        public static final int btn_recorder_video_text = 0x7f02003e;
        public static final int btn_wxpay = 0x7f02003f;
        /**
         * Drawable2.button is 0x7f020040, while Id.button is 0x7f06000a. If both holders' members
         * are brought in by static import, the simple name is ambiguous and will not compile
         * unqualified, so references need the holder name.
         */
        public static final int button = 0x7f020040;
        public static final int button_globaldialog = 0x7f020041;
        public static final int button_status_color = 0x7f020042;
        /**
         * cancel here (0x7f020043) differs from Id.cancel (0x7f06003a). icon_cancel at 0x00ba is a
         * third, separate drawable.
         */
        public static final int cancel = 0x7f020043;
        public static final int circle_background = 0x7f020044;
        public static final int circle_background_select = 0x7f020045;
        public static final int circle_corner_rect = 0x7f020046;
        public static final int circle_green_point = 0x7f020047;
        public static final int circle_red_point = 0x7f020048;
        public static final int circle_white_point = 0x7f020049;
        /**
         * The eighteen com_facebook_ drawables fill 0x004a to 0x005b. Within them, the
         * tooltip_black_ and tooltip_blue_ sets each take four consecutive numbers in the same
         * suffix order: background, bottomnub, topnub, xout. Black starts at 0x0054 and blue at
         * 0x0058, so each blue entry is its black counterpart plus 4.
         */
        public static final int com_facebook_button_background = 0x7f02004a;
        public static final int com_facebook_button_icon = 0x7f02004b;
        public static final int com_facebook_button_like_background = 0x7f02004c;
        public static final int com_facebook_button_like_icon_selected = 0x7f02004d;
        public static final int com_facebook_button_login_silver_background = 0x7f02004e;
        public static final int com_facebook_button_send_background = 0x7f02004f;
        public static final int com_facebook_button_send_icon = 0x7f020050;
        public static final int com_facebook_close = 0x7f020051;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020052;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020053;
        public static final int com_facebook_tooltip_black_background = 0x7f020054;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f020055;
        public static final int com_facebook_tooltip_black_topnub = 0x7f020056;
        public static final int com_facebook_tooltip_black_xout = 0x7f020057;
        public static final int com_facebook_tooltip_blue_background = 0x7f020058;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020059;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f02005a;
        public static final int com_facebook_tooltip_blue_xout = 0x7f02005b;
        public static final int default_portrait = 0x7f02005c;
        public static final int delete = 0x7f02005d;
        public static final int demo_souhu_player_backward = 0x7f02005e;
        public static final int demo_souhu_player_forward = 0x7f02005f;
        public static final int demo_souhu_player_gesture_bg = 0x7f020060;
        public static final int demo_souhu_player_silence = 0x7f020061;
        public static final int demo_souhu_player_volume = 0x7f020062;
        public static final int demo_video_num = 0x7f020063;
        public static final int demo_video_top_background = 0x7f020064;
        public static final int demo_voice = 0x7f020065;
        public static final int dialog_title_bar = 0x7f020066;
        public static final int enter_right = 0x7f020067;
        public static final int gbw1 = 0x7f020068;
        public static final int gbw2 = 0x7f020069;
        /**
         * The gbw_ entries after gbw1 and gbw2 span 0x006a to 0x008e. The rank images are adjacent
         * but mixed: gbw_rank_first 0x007f, gbw_rank_gray 0x0080, gbw_rank_second 0x0081 and
         * gbw_rank_third 0x0082. Because gray interrupts the run, gbw_rank_first + 1 is not
         * gbw_rank_second.
         */
        public static final int gbw_background_hot_player = 0x7f02006a;
        public static final int gbw_banner = 0x7f02006b;
        public static final int gbw_banner_yuong = 0x7f02006c;
        public static final int gbw_cup = 0x7f02006d;
        public static final int gbw_first = 0x7f02006e;
        public static final int gbw_hint_arrow_left_down = 0x7f02006f;
        public static final int gbw_hint_arrow_right_down = 0x7f020070;
        public static final int gbw_hint_share = 0x7f020071;
        public static final int gbw_home_rank = 0x7f020072;
        public static final int gbw_hottest_player = 0x7f020073;
        public static final int gbw_hottest_video = 0x7f020074;
        public static final int gbw_hottest_video_gray = 0x7f020075;
        public static final int gbw_left_shadow = 0x7f020076;
        public static final int gbw_name_cancel = 0x7f020077;
        public static final int gbw_parise_gray = 0x7f020078;
        public static final int gbw_pop = 0x7f020079;
        public static final int gbw_pop_cancel = 0x7f02007a;
        public static final int gbw_pop_gbw = 0x7f02007b;
        public static final int gbw_pop_yuong = 0x7f02007c;
        public static final int gbw_praise = 0x7f02007d;
        public static final int gbw_rank = 0x7f02007e;
        public static final int gbw_rank_first = 0x7f02007f;
        public static final int gbw_rank_gray = 0x7f020080;
        public static final int gbw_rank_second = 0x7f020081;
        public static final int gbw_rank_third = 0x7f020082;
        public static final int gbw_right_shadow = 0x7f020083;
        public static final int gbw_second = 0x7f020084;
        public static final int gbw_share = 0x7f020085;
        public static final int gbw_third = 0x7f020086;
        public static final int gbw_top_corners_ffffff_frame = 0x7f020087;
        public static final int gbw_top_corners_frame = 0x7f020088;
        public static final int gbw_top_left_corners_ffffff_frame = 0x7f020089;
        public static final int gbw_top_left_corners_frame = 0x7f02008a;
        public static final int gbw_top_right_corners_ffffff_frame = 0x7f02008b;
        public static final int gbw_top_right_corners_frame = 0x7f02008c;
        public static final int gbw_upload_portrait_cancel = 0x7f02008d;
        public static final int gbw_video_manage = 0x7f02008e;
        public static final int gray_backgroud = 0x7f02008f;
        public static final int gray_backgroud_eeeeee = 0x7f020090;
        public static final int gray_backgroud_frame = 0x7f020091;
        public static final int gray_backgroud_frame_select = 0x7f020092;
        public static final int gray_backgroud_select = 0x7f020093;
        public static final int gray_backgroud_select2 = 0x7f020094;
        public static final int gray_bottom_cornor_backgroud = 0x7f020095;
        public static final int gray_bottom_cornor_backgroud_select = 0x7f020096;
        public static final int gray_deep_backgroud = 0x7f020097;
        public static final int gray_deep_backgroud_select = 0x7f020098;
        public static final int guide_focus = 0x7f020099;
        public static final int guide_icn_close = 0x7f02009a;
        public static final int guide_icn_close_pressed = 0x7f02009b;
        public static final int hot = 0x7f02009c;
        public static final int ic_empty2 = 0x7f02009d;
        public static final int ic_focus_failed = 0x7f02009e;
        /**
         * ic_focus_failed 0x009e, ic_focus_focused 0x009f and ic_focus_focusing 0x00a0 are
         * consecutive. Their order comes only from comparing the suffixes character by character.
         */
        public static final int ic_focus_focused = 0x7f02009f;
        public static final int ic_focus_focusing = 0x7f0200a0;
        public static final int ic_launcher = 0x7f0200a1;
        /**
         * Most icn_ entries come in plain/_pressed pairs with the pressed variant one higher:
         * icn_change_view 0x00a2 and icn_change_view_pressed 0x00a3, and likewise for move,
         * picture, save, video and zoomin. icn_flashlight_off 0x00a4 and _on 0x00a5 pair off with
         * on instead. icn_pic_choose and icn_pic_delete have no pressed partner.
         */
        public static final int icn_change_view = 0x7f0200a2;
        public static final int icn_change_view_pressed = 0x7f0200a3;
        public static final int icn_flashlight_off = 0x7f0200a4;
        public static final int icn_flashlight_on = 0x7f0200a5;
        public static final int icn_move = 0x7f0200a6;
        public static final int icn_move_pressed = 0x7f0200a7;
        public static final int icn_pic_choose = 0x7f0200a8;
        public static final int icn_pic_delete = 0x7f0200a9;
        public static final int icn_picture = 0x7f0200aa;
        public static final int icn_picture_pressed = 0x7f0200ab;
        public static final int icn_save = 0x7f0200ac;
        public static final int icn_save_pressed = 0x7f0200ad;
        public static final int icn_video = 0x7f0200ae;
        public static final int icn_video_pressed = 0x7f0200af;
        public static final int icn_zoomin = 0x7f0200b0;
        public static final int icn_zoomin_pressed = 0x7f0200b1;
        /**
         * icon 0x00b2 is separate from ic_launcher 0x00a1 and from every icon_ entry that follows,
         * 0x00b3 to 0x0107. The bare name sorts first because a name always precedes its own
         * extensions.
         */
        public static final int icon = 0x7f0200b2;
        public static final int icon_add = 0x7f0200b3;
        public static final int icon_add2 = 0x7f0200b4;
        public static final int icon_alipay = 0x7f0200b5;
        public static final int icon_alipay_select = 0x7f0200b6;
        public static final int icon_arrow_down = 0x7f0200b7;
        public static final int icon_arrow_gold = 0x7f0200b8;
        public static final int icon_bind_video = 0x7f0200b9;
        public static final int icon_cancel = 0x7f0200ba;
        public static final int icon_close = 0x7f0200bb;
        public static final int icon_collect = 0x7f0200bc;
        public static final int icon_communicate = 0x7f0200bd;
        public static final int icon_company = 0x7f0200be;
        public static final int icon_complete = 0x7f0200bf;
        public static final int icon_cover = 0x7f0200c0;
        public static final int icon_default_video = 0x7f0200c1;
        public static final int icon_education = 0x7f0200c2;
        public static final int icon_education1 = 0x7f0200c3;
        public static final int icon_education_bold = 0x7f0200c4;
        public static final int icon_engage = 0x7f0200c5;
        public static final int icon_ensure = 0x7f0200c6;
        /**
         * icon_eye 0x00c7 through icon_eye_wihte_open 0x00cb take five consecutive numbers.
         * icon_eye_white_close precedes icon_eye_wihte_open because at the first character where
         * the two names differ, 'h' sorts before 'i'.
         */
        public static final int icon_eye = 0x7f0200c7;
        public static final int icon_eye_close = 0x7f0200c8;
        public static final int icon_eye_open = 0x7f0200c9;
        public static final int icon_eye_white_close = 0x7f0200ca;
        public static final int icon_eye_wihte_open = 0x7f0200cb;
        /**
         * icon_face_score, icon_face_score2 and icon_face_score3 are 0x00cc, 0x00cd and 0x00ce.
         * The unsuffixed name acts as the first of the run, so icon_face_score + (n - 1) gives the
         * nth for n from 1 to 3.
         */
        public static final int icon_face_score = 0x7f0200cc;
        public static final int icon_face_score2 = 0x7f0200cd;
        public static final int icon_face_score3 = 0x7f0200ce;
        public static final int icon_faster_record = 0x7f0200cf;
        public static final int icon_flashlight = 0x7f0200d0;
        public static final int icon_histroy = 0x7f0200d1;
        public static final int icon_is_public = 0x7f0200d2;
        public static final int icon_job_collect = 0x7f0200d3;
        public static final int icon_job_collect_record = 0x7f0200d4;
        public static final int icon_job_intent = 0x7f0200d5;
        public static final int icon_job_kind_bold = 0x7f0200d6;
        public static final int icon_job_time = 0x7f0200d7;
        public static final int icon_job_time_bold = 0x7f0200d8;
        public static final int icon_lead_video = 0x7f0200d9;
        public static final int icon_like = 0x7f0200da;
        public static final int icon_location = 0x7f0200db;
        public static final int icon_location2 = 0x7f0200dc;
        public static final int icon_location_bold = 0x7f0200dd;
        public static final int icon_login_pass = 0x7f0200de;
        public static final int icon_login_portrait = 0x7f0200df;
        public static final int icon_login_user = 0x7f0200e0;
        public static final int icon_mic = 0x7f0200e1;
        public static final int icon_modify = 0x7f0200e2;
        public static final int icon_money1 = 0x7f0200e3;
        public static final int icon_off = 0x7f0200e4;
        public static final int icon_on = 0x7f0200e5;
        public static final int icon_person = 0x7f0200e6;
        public static final int icon_person_bold = 0x7f0200e7;
        public static final int icon_play = 0x7f0200e8;
        public static final int icon_play_big = 0x7f0200e9;
        public static final int icon_portrait = 0x7f0200ea;
        public static final int icon_portrait_invite = 0x7f0200eb;
        /**
         * icon_record 0x00ec, icon_record_pause 0x00ed, icon_record_pause2 0x00ee and
         * icon_record_video 0x00ef are adjacent. pause2 follows pause because it extends that
         * name.
         */
        public static final int icon_record = 0x7f0200ec;
        public static final int icon_record_pause = 0x7f0200ed;
        public static final int icon_record_pause2 = 0x7f0200ee;
        public static final int icon_record_video = 0x7f0200ef;
        public static final int icon_resume_delete = 0x7f0200f0;
        public static final int icon_resume_education = 0x7f0200f1;
        public static final int icon_resume_job = 0x7f0200f2;
        public static final int icon_resume_modify = 0x7f0200f3;
        public static final int icon_resume_person = 0x7f0200f4;
        public static final int icon_resume_project = 0x7f0200f5;
        public static final int icon_save = 0x7f0200f6;
        public static final int icon_send_resume = 0x7f0200f7;
        public static final int icon_share = 0x7f0200f8;
        public static final int icon_skill = 0x7f0200f9;
        public static final int icon_skill2 = 0x7f0200fa;
        public static final int icon_social = 0x7f0200fb;
        public static final int icon_social2 = 0x7f0200fc;
        public static final int icon_switch_camera = 0x7f0200fd;
        public static final int icon_tab = 0x7f0200fe;
        public static final int icon_user_agreement = 0x7f0200ff;
        public static final int icon_user_agreement_selected = 0x7f020100;
        public static final int icon_video_collect = 0x7f020101;
        public static final int icon_video_img = 0x7f020102;
        public static final int icon_video_img2 = 0x7f020103;
        public static final int icon_wxpay = 0x7f020104;
        public static final int icon_wxpay_select = 0x7f020105;
        public static final int icon_z = 0x7f020106;
        public static final int icon_z_select = 0x7f020107;
        public static final int item_right_gray = 0x7f020108;
        public static final int jiantou = 0x7f020109;
        public static final int label_background = 0x7f02010a;
        public static final int label_occupation = 0x7f02010b;
        /**
         * Drawable2.launch 0x7f02010c and Layout.launch 0x7f030066 share a name. So do more
         * (0x0136 here, 0x0077 in Layout), qr_code (0x014e here, 0x0083 in Layout) and sfzp
         * (0x016f here, 0x0090 in Layout). Each must be used only where its own kind of resource
         * is expected.
         */
        public static final int launch = 0x7f02010c;
        public static final int like = 0x7f02010d;
        /**
         * loading 0x010e is followed by loading1 0x010f, then loading10 to loading12 (0x0110 to
         * 0x0112), and only then loading2 0x0113 up to loading9 0x011a, because digits sort as
         * text. So loading1 + 1 is 0x7f020110, which is loading10, not loading2. To reach frame n
         * by number, use loading10 + (n - 10) for n from 10 to 12 and loading2 + (n - 2) for n
         * from 2 to 9; for n = 5 that gives 0x0113 + 3 = 0x0116, loading5.
         */
        public static final int loading = 0x7f02010e;
        public static final int loading1 = 0x7f02010f;
        public static final int loading10 = 0x7f020110;
        public static final int loading11 = 0x7f020111;
        public static final int loading12 = 0x7f020112;
        public static final int loading2 = 0x7f020113;
        public static final int loading3 = 0x7f020114;
        public static final int loading4 = 0x7f020115;
        public static final int loading5 = 0x7f020116;
        public static final int loading6 = 0x7f020117;
        public static final int loading7 = 0x7f020118;
        public static final int loading8 = 0x7f020119;
        public static final int loading9 = 0x7f02011a;
        public static final int look = 0x7f02011b;
        public static final int message_icon = 0x7f02011c;
        /**
         * The nine messenger_ drawables hold 0x011d to 0x0125. The bubble_large, bubble_small and
         * button_ sets each place blue before white, because 'b' sorts before 'w'.
         */
        public static final int messenger_bubble_large_blue = 0x7f02011d;
        public static final int messenger_bubble_large_white = 0x7f02011e;
        public static final int messenger_bubble_small_blue = 0x7f02011f;
        public static final int messenger_bubble_small_white = 0x7f020120;
        public static final int messenger_button_blue_bg_round = 0x7f020121;
        public static final int messenger_button_blue_bg_selector = 0x7f020122;
        public static final int messenger_button_send_round_shadow = 0x7f020123;
        public static final int messenger_button_white_bg_round = 0x7f020124;
        public static final int messenger_button_white_bg_selector = 0x7f020125;
        /**
         * The fourteen mine_ entries take 0x0126 to 0x0133 in name order, from mine_address to
         * mine_zhichangxiu. None of them has a _select or _pressed partner.
         */
        public static final int mine_address = 0x7f020126;
        public static final int mine_background = 0x7f020127;
        public static final int mine_black = 0x7f020128;
        public static final int mine_collect = 0x7f020129;
        public static final int mine_dollar_coin = 0x7f02012a;
        public static final int mine_job_application = 0x7f02012b;
        public static final int mine_level = 0x7f02012c;
        public static final int mine_message = 0x7f02012d;
        public static final int mine_order = 0x7f02012e;
        public static final int mine_resume = 0x7f02012f;
        public static final int mine_setting = 0x7f020130;
        public static final int mine_video = 0x7f020131;
        public static final int mine_wallet = 0x7f020132;
        public static final int mine_zhichangxiu = 0x7f020133;
        public static final int modify = 0x7f020134;
        public static final int money_background = 0x7f020135;
        public static final int more = 0x7f020136;
        public static final int my_edittext_modify_pass = 0x7f020137;
        public static final int navi1 = 0x7f020138;
        public static final int navi2 = 0x7f020139;
        public static final int navi3 = 0x7f02013a;
        public static final int no_apply_for = 0x7f02013b;
        public static final int no_data = 0x7f02013c;
        public static final int no_network = 0x7f02013d;
        public static final int no_recharge = 0x7f02013e;
        public static final int no_search_result = 0x7f02013f;
        public static final int no_video_collect = 0x7f020140;
        public static final int no_video_thumbnails = 0x7f020141;
        public static final int personal_privacy = 0x7f020142;
        public static final int photo_select_text_color = 0x7f020143;
        public static final int photo_shape_bg = 0x7f020144;
        public static final int photo_shape_btn_bg = 0x7f020145;
        public static final int po_seekbar = 0x7f020146;
        public static final int point = 0x7f020147;
        public static final int point_select = 0x7f020148;
        public static final int position = 0x7f020149;
        public static final int position_description = 0x7f02014a;
        public static final int progress_bar_green = 0x7f02014b;
        public static final int progress_bar_grey = 0x7f02014c;
        public static final int progressbar_color = 0x7f02014d;
        public static final int qr_code = 0x7f02014e;
        public static final int record_icon = 0x7f02014f;
        public static final int recorder_success_progress = 0x7f020150;
        public static final int register_disagree = 0x7f020151;
        public static final int resume = 0x7f020152;
        public static final int search = 0x7f020153;
        public static final int search_blue = 0x7f020154;
        /**
         * seekbar_thumb 0x0155 precedes seekbar_thumb_normal 0x0156 and seekbar_thumb_pressed
         * 0x0157. The two state entries therefore sit one and two above the unsuffixed one.
         */
        public static final int seekbar_thumb = 0x7f020155;
        public static final int seekbar_thumb_normal = 0x7f020156;
        public static final int seekbar_thumb_pressed = 0x7f020157;
        /**
         * The 21 selector_for_ entries fill 0x0158 to 0x016c. The four tab selectors are
         * consecutive: home 0x0167, job 0x0168, message 0x0169 and mine 0x016a. Job, message and
         * mine appear in that same order in the tab_ pairs further down.
         */
        public static final int selector_for_black_border_and_gold_frame_corners_button = 0x7f020158;
        public static final int selector_for_black_button = 0x7f020159;
        public static final int selector_for_bottom_cornor_gray_background = 0x7f02015a;
        public static final int selector_for_circle_shape = 0x7f02015b;
        public static final int selector_for_corners_frame = 0x7f02015c;
        public static final int selector_for_corners_frame2 = 0x7f02015d;
        public static final int selector_for_cornor_black_background = 0x7f02015e;
        public static final int selector_for_deep_blue_button = 0x7f02015f;
        public static final int selector_for_gold_border = 0x7f020160;
        public static final int selector_for_gold_corners_button = 0x7f020161;
        public static final int selector_for_gold_right_corner_button = 0x7f020162;
        public static final int selector_for_gray_background = 0x7f020163;
        public static final int selector_for_gray_background2 = 0x7f020164;
        public static final int selector_for_gray_deep_background = 0x7f020165;
        public static final int selector_for_red_button = 0x7f020166;
        public static final int selector_for_tab_home = 0x7f020167;
        public static final int selector_for_tab_job = 0x7f020168;
        public static final int selector_for_tab_message = 0x7f020169;
        public static final int selector_for_tab_mine = 0x7f02016a;
        public static final int selector_for_visit_card_vedio = 0x7f02016b;
        public static final int selector_for_wihte_button = 0x7f02016c;
        public static final int semi_transparent = 0x7f02016d;
        public static final int setting = 0x7f02016e;
        public static final int sfzp = 0x7f02016f;
        public static final int sfzp_banner = 0x7f020170;
        public static final int sfzp_icon_del = 0x7f020171;
        public static final int sfzp_note = 0x7f020172;
        public static final int sfzp_pop = 0x7f020173;
        public static final int sfzp_pop_step = 0x7f020174;
        /**
         * The eight shake_umeng_socialize_ drawables take 0x0175 to 0x017c.
         * shake_umeng_socialize_close 0x0175, its _button_style 0x0176 and its _pressed 0x0177 are
         * adjacent because they extend one name.
         */
        public static final int shake_umeng_socialize_close = 0x7f020175;
        public static final int shake_umeng_socialize_close_button_style = 0x7f020176;
        public static final int shake_umeng_socialize_close_pressed = 0x7f020177;
        public static final int shake_umeng_socialize_edittext_corner = 0x7f020178;
        public static final int shake_umeng_socialize_imgview_border = 0x7f020179;
        public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f02017a;
        public static final int shake_umeng_socialize_shake_layout_corner = 0x7f02017b;
        public static final int shake_umeng_socialize_share_btn_style = 0x7f02017c;
        public static final int sign_video = 0x7f02017d;
        public static final int slide_bar = 0x7f02017e;
        public static final int slide_bar_pressed = 0x7f02017f;
        public static final int subscription = 0x7f020180;
        public static final int tab = 0x7f020181;
        /**
         * Each tab_ pair lists the no_select variant first, one below the select variant:
         * tab_job_no_select 0x0182 and tab_job_select 0x0183, then message at 0x0184 and 0x0185,
         * mine at 0x0186 and 0x0187, and zhipai at 0x0188 and 0x0189. For all four, the selected
         * id is the unselected id plus 1.
         */
        public static final int tab_job_no_select = 0x7f020182;
        public static final int tab_job_select = 0x7f020183;
        public static final int tab_message_no_select = 0x7f020184;
        public static final int tab_message_select = 0x7f020185;
        public static final int tab_mine_no_select = 0x7f020186;
        public static final int tab_mine_select = 0x7f020187;
        public static final int tab_zhipai_no_select = 0x7f020188;
        public static final int tab_zhipai_select = 0x7f020189;
        /**
         * The umeng_socialize_ drawables form the largest block here, 0x018a to 0x0215. Many come
         * in _off/_on pairs with on one higher, such as qq 0x01de/0x01df and sina 0x01f1/0x01f2.
         * Others pair a plain entry with a _gray one, one higher, such as wechat 0x0208/0x0209 and
         * linkedin 0x01cc/0x01cd. facebook is followed by facebook_close 0x01b2, so facebook_off
         * at 0x01b3 is two above facebook, not one.
         */
        public static final int umeng_socialize_action_back = 0x7f02018a;
        public static final int umeng_socialize_action_back_normal = 0x7f02018b;
        public static final int umeng_socialize_action_back_selected = 0x7f02018c;
        public static final int umeng_socialize_action_like = 0x7f02018d;
        public static final int umeng_socialize_action_personal_icon = 0x7f02018e;
        public static final int umeng_socialize_action_personal_normal = 0x7f02018f;
        public static final int umeng_socialize_action_personal_selected = 0x7f020190;
        public static final int umeng_socialize_action_share_icon = 0x7f020191;
        public static final int umeng_socialize_action_share_normal = 0x7f020192;
        public static final int umeng_socialize_action_share_selected = 0x7f020193;
        public static final int umeng_socialize_action_unlike = 0x7f020194;
        public static final int umeng_socialize_actionbar_bg = 0x7f020195;
        public static final int umeng_socialize_at_button = 0x7f020196;
        public static final int umeng_socialize_at_normal = 0x7f020197;
        public static final int umeng_socialize_at_selected = 0x7f020198;
        public static final int umeng_socialize_bind_bg = 0x7f020199;
        public static final int umeng_socialize_button_blue = 0x7f02019a;
        public static final int umeng_socialize_button_grey = 0x7f02019b;
        public static final int umeng_socialize_button_grey_blue = 0x7f02019c;
        public static final int umeng_socialize_button_login = 0x7f02019d;
        public static final int umeng_socialize_button_login_normal = 0x7f02019e;
        public static final int umeng_socialize_button_login_pressed = 0x7f02019f;
        public static final int umeng_socialize_button_red = 0x7f0201a0;
        public static final int umeng_socialize_button_red_blue = 0x7f0201a1;
        public static final int umeng_socialize_button_white = 0x7f0201a2;
        public static final int umeng_socialize_button_white_blue = 0x7f0201a3;
        public static final int umeng_socialize_checked = 0x7f0201a4;
        public static final int umeng_socialize_comment_bg = 0x7f0201a5;
        public static final int umeng_socialize_comment_icon = 0x7f0201a6;
        public static final int umeng_socialize_comment_item_bg_shape = 0x7f0201a7;
        public static final int umeng_socialize_comment_normal = 0x7f0201a8;
        public static final int umeng_socialize_comment_selected = 0x7f0201a9;
        public static final int umeng_socialize_commnet_header_bg = 0x7f0201aa;
        public static final int umeng_socialize_default_avatar = 0x7f0201ab;
        public static final int umeng_socialize_divider_line = 0x7f0201ac;
        public static final int umeng_socialize_douban_off = 0x7f0201ad;
        public static final int umeng_socialize_douban_on = 0x7f0201ae;
        public static final int umeng_socialize_evernote = 0x7f0201af;
        public static final int umeng_socialize_evernote_gray = 0x7f0201b0;
        public static final int umeng_socialize_facebook = 0x7f0201b1;
        public static final int umeng_socialize_facebook_close = 0x7f0201b2;
        public static final int umeng_socialize_facebook_off = 0x7f0201b3;
        public static final int umeng_socialize_fetch_image = 0x7f0201b4;
        public static final int umeng_socialize_fetch_location_disabled = 0x7f0201b5;
        public static final int umeng_socialize_flickr = 0x7f0201b6;
        public static final int umeng_socialize_flickr_gray = 0x7f0201b7;
        public static final int umeng_socialize_follow_check = 0x7f0201b8;
        public static final int umeng_socialize_follow_off = 0x7f0201b9;
        public static final int umeng_socialize_follow_on = 0x7f0201ba;
        public static final int umeng_socialize_foursquare = 0x7f0201bb;
        public static final int umeng_socialize_foursquare_gray = 0x7f0201bc;
        public static final int umeng_socialize_gmail_off = 0x7f0201bd;
        public static final int umeng_socialize_gmail_on = 0x7f0201be;
        public static final int umeng_socialize_google = 0x7f0201bf;
        public static final int umeng_socialize_instagram_off = 0x7f0201c0;
        public static final int umeng_socialize_instagram_on = 0x7f0201c1;
        public static final int umeng_socialize_kakao = 0x7f0201c2;
        public static final int umeng_socialize_kakao_gray = 0x7f0201c3;
        public static final int umeng_socialize_laiwang = 0x7f0201c4;
        public static final int umeng_socialize_laiwang_dynamic = 0x7f0201c5;
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f0201c6;
        public static final int umeng_socialize_laiwang_gray = 0x7f0201c7;
        public static final int umeng_socialize_light_bar_bg = 0x7f0201c8;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0201c9;
        public static final int umeng_socialize_line = 0x7f0201ca;
        public static final int umeng_socialize_line_gray = 0x7f0201cb;
        public static final int umeng_socialize_linkedin = 0x7f0201cc;
        public static final int umeng_socialize_linkedin_gray = 0x7f0201cd;
        public static final int umeng_socialize_location_grey = 0x7f0201ce;
        public static final int umeng_socialize_location_ic = 0x7f0201cf;
        public static final int umeng_socialize_location_mark = 0x7f0201d0;
        public static final int umeng_socialize_location_off = 0x7f0201d1;
        public static final int umeng_socialize_location_on = 0x7f0201d2;
        public static final int umeng_socialize_nav_bar_bg = 0x7f0201d3;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0201d4;
        public static final int umeng_socialize_oauth_check = 0x7f0201d5;
        public static final int umeng_socialize_oauth_check_off = 0x7f0201d6;
        public static final int umeng_socialize_oauth_check_on = 0x7f0201d7;
        public static final int umeng_socialize_pinterest = 0x7f0201d8;
        public static final int umeng_socialize_pinterest_gray = 0x7f0201d9;
        public static final int umeng_socialize_pocket = 0x7f0201da;
        public static final int umeng_socialize_pocket_gray = 0x7f0201db;
        public static final int umeng_socialize_pulltorefresh_arrow = 0x7f0201dc;
        public static final int umeng_socialize_pv = 0x7f0201dd;
        public static final int umeng_socialize_qq_off = 0x7f0201de;
        public static final int umeng_socialize_qq_on = 0x7f0201df;
        public static final int umeng_socialize_qzone_off = 0x7f0201e0;
        public static final int umeng_socialize_qzone_on = 0x7f0201e1;
        public static final int umeng_socialize_refersh = 0x7f0201e2;
        public static final int umeng_socialize_renren_off = 0x7f0201e3;
        public static final int umeng_socialize_renren_on = 0x7f0201e4;
        public static final int umeng_socialize_search_icon = 0x7f0201e5;
        public static final int umeng_socialize_shape_solid_black = 0x7f0201e6;
        public static final int umeng_socialize_shape_solid_grey = 0x7f0201e7;
        public static final int umeng_socialize_share_music = 0x7f0201e8;
        public static final int umeng_socialize_share_pic = 0x7f0201e9;
        public static final int umeng_socialize_share_to_button = 0x7f0201ea;
        public static final int umeng_socialize_share_transparent_corner = 0x7f0201eb;
        public static final int umeng_socialize_share_video = 0x7f0201ec;
        public static final int umeng_socialize_shareboard_item_background = 0x7f0201ed;
        public static final int umeng_socialize_sidebar_normal = 0x7f0201ee;
        public static final int umeng_socialize_sidebar_selected = 0x7f0201ef;
        public static final int umeng_socialize_sidebar_selector = 0x7f0201f0;
        public static final int umeng_socialize_sina_off = 0x7f0201f1;
        public static final int umeng_socialize_sina_on = 0x7f0201f2;
        public static final int umeng_socialize_sms_off = 0x7f0201f3;
        public static final int umeng_socialize_sms_on = 0x7f0201f4;
        public static final int umeng_socialize_switchimage_choose = 0x7f0201f5;
        public static final int umeng_socialize_switchimage_unchoose = 0x7f0201f6;
        /**
         * umeng_socialize_title_back_bt 0x01f7 comes before its _normal 0x01f8 and _selected
         * 0x01f9 states. title_right_bt repeats that layout at 0x01fa to 0x01fc, so each base
         * entry is two below its selected state.
         */
        public static final int umeng_socialize_title_back_bt = 0x7f0201f7;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0201f8;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0201f9;
        public static final int umeng_socialize_title_right_bt = 0x7f0201fa;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0201fb;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0201fc;
        /**
         * title_tab_button_left 0x01fd and title_tab_button_right 0x01fe sort before the four
         * title_tab_left_ and title_tab_right_ state entries (0x01ff to 0x0202), because 'b' in
         * button precedes both 'l' and 'r'.
         */
        public static final int umeng_socialize_title_tab_button_left = 0x7f0201fd;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0201fe;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0201ff;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020200;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f020201;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020202;
        public static final int umeng_socialize_tumblr = 0x7f020203;
        public static final int umeng_socialize_tumblr_gray = 0x7f020204;
        public static final int umeng_socialize_twitter = 0x7f020205;
        public static final int umeng_socialize_tx_off = 0x7f020206;
        public static final int umeng_socialize_tx_on = 0x7f020207;
        public static final int umeng_socialize_wechat = 0x7f020208;
        public static final int umeng_socialize_wechat_gray = 0x7f020209;
        public static final int umeng_socialize_whatsapp = 0x7f02020a;
        public static final int umeng_socialize_whatsapp_gray = 0x7f02020b;
        public static final int umeng_socialize_window_shadow_pad = 0x7f02020c;
        public static final int umeng_socialize_wxcircle = 0x7f02020d;
        public static final int umeng_socialize_wxcircle_gray = 0x7f02020e;
        public static final int umeng_socialize_x_button = 0x7f02020f;
        /**
         * umeng_socialize_yixin 0x0210 is followed by yixin_circle 0x0211 and yixin_circle_gray
         * 0x0212 before yixin_gray 0x0213. So a plain entry's gray variant is not always its value
         * plus 1, unlike wechat or ynote (0x0214 and 0x0215).
         */
        public static final int umeng_socialize_yixin = 0x7f020210;
        public static final int umeng_socialize_yixin_circle = 0x7f020211;
        public static final int umeng_socialize_yixin_circle_gray = 0x7f020212;
        public static final int umeng_socialize_yixin_gray = 0x7f020213;
        public static final int umeng_socialize_ynote = 0x7f020214;
        public static final int umeng_socialize_ynote_gray = 0x7f020215;
        public static final int user_agreement_selected = 0x7f020216;
        public static final int video_brightness_bg = 0x7f020217;
        public static final int video_focus = 0x7f020218;
        /**
         * video_text01 to video_text04 (0x0219 to 0x021c) carry zero-padded digits, so text order
         * and numeric order agree. video_text01 + (n - 1) gives video_text0N for n from 1 to 4.
         */
        public static final int video_text01 = 0x7f020219;
        public static final int video_text02 = 0x7f02021a;
        public static final int video_text03 = 0x7f02021b;
        public static final int video_text04 = 0x7f02021c;
        public static final int video_volumn_bg = 0x7f02021d;
        public static final int visit_card_no_select = 0x7f02021e;
        public static final int visit_card_select = 0x7f02021f;
        public static final int white_backgroud = 0x7f020220;
        /**
         * zhipai is the last drawable, entry 0x0221. With add_label at 0x0000 the holder spans
         * 0x222 = 546 numbers, one per constant.
         */
        public static final int zhipai = 0x7f020221;
    }
    /**
     * Holds 848 view ids under 0x7f06, listed by name in character order. That order puts the
     * upper-case SCROLLER_ID before every lower-case name. The numbers run from 0x0000 (automatic)
     * to 0x034f (item_clear_disc_cache) with no relation to list order. Many names form numbered
     * series whose members are not adjacent in value, so an id must always be taken from its own
     * constant, never computed from a sibling.
     */
    public static final class Id {
        /**
         * SCROLLER_ID is sorted first only because upper-case letters precede lower-case ones in
         * character order. Its number, 0x00f5, is mid-range. umeng_xp_ScrollView further down is
         * likewise placed purely by character order.
         */
        public static final int SCROLLER_ID = 0x7f0600f5;
        /**
         * Id.action_settings 0x7f06034d and Strings.action_settings 0x7f070075 share a name but
         * belong to different holders. Here 0x034d sits just below item_clear_memory_cache 0x034e
         * and item_clear_disc_cache 0x034f, the two highest Id numbers.
         */
        public static final int action_settings = 0x7f06034d;
        /**
         * Entry 0x0000. The single-word ids automatic, display_always, never_display, small,
         * normal, large, unknown, open_graph, page, standard, button, box_count, bottom, inline,
         * top, center, left and right hold the lowest numbers, 0x0000 to 0x0011, though the list
         * scatters them by name.
         */
        public static final int automatic = 0x7f060000;
        public static final int bottom = 0x7f06000c;
        public static final int box_count = 0x7f06000b;
        /**
         * btn_alipay 0x01c2 and btn_wxpay 0x01c3 are adjacent in value even though the list
         * separates them by name. Both names also exist in Drawable2 with unrelated numbers.
         */
        public static final int btn_alipay = 0x7f0601c2;
        public static final int btn_cancel = 0x7f06008c;
        public static final int btn_delete = 0x7f06012e;
        public static final int btn_end = 0x7f060036;
        public static final int btn_ensure = 0x7f06008d;
        public static final int btn_exit = 0x7f0601d1;
        public static final int btn_finish = 0x7f0600ff;
        public static final int btn_fullscreen = 0x7f0601ed;
        public static final int btn_login = 0x7f06019a;
        public static final int btn_look = 0x7f060037;
        public static final int btn_message_note = 0x7f060147;
        public static final int btn_next = 0x7f0601f4;
        public static final int btn_play = 0x7f0601f3;
        public static final int btn_pre = 0x7f0601f2;
        public static final int btn_save = 0x7f06008f;
        public static final int btn_start = 0x7f060035;
        public static final int btn_submit = 0x7f06023c;
        public static final int btn_verification_code = 0x7f0601b3;
        public static final int btn_wxpay = 0x7f0601c3;
        public static final int button = 0x7f06000a;
        /**
         * Id.cancel 0x003a differs from btn_cancel 0x008c, cancelBtn 0x0272, iv_cancel 0x009b,
         * ll_cancel 0x0339, rl_cancel 0x0263 and tv_cancel 0x0041. Each is a distinct id, and none
         * yields another's value.
         */
        public static final int cancel = 0x7f06003a;
        public static final int cancelBtn = 0x7f060272;
        public static final int center = 0x7f06000f;
        public static final int com_facebook_body_frame = 0x7f06006e;
        public static final int com_facebook_button_xout = 0x7f060070;
        public static final int com_facebook_fragment_container = 0x7f06006c;
        public static final int com_facebook_login_activity_progress_bar = 0x7f06006d;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f060072;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f060071;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f06006f;
        public static final int contentBtnLayout = 0x7f060271;
        public static final int contentEdit = 0x7f060279;
        public static final int contentLayout = 0x7f060270;
        public static final int cursor = 0x7f060291;
        public static final int display_always = 0x7f060001;
        public static final int dp = 0x7f06008e;
        public static final int duration = 0x7f0601f0;
        /**
         * et_companyName 0x0218 and et_company_name 0x0210 are distinct ids whose names differ
         * only in case and an underscore. The camel-case one sorts first because 'N' precedes '_'
         * in character order. Using the wrong one still compiles and simply yields a different id;
         * et_projectName 0x0217 and et_project_name 0x020f behave the same way.
         */
        public static final int et_companyName = 0x7f060218;
        public static final int et_company_name = 0x7f060210;
        public static final int et_cur_company = 0x7f0601e9;
        public static final int et_description = 0x7f060214;
        public static final int et_duty = 0x7f060211;
        public static final int et_email = 0x7f060246;
        public static final int et_endTime = 0x7f06021f;
        public static final int et_ensure_pass = 0x7f0601bc;
        public static final int et_functionsName = 0x7f060340;
        public static final int et_hight = 0x7f0601de;
        public static final int et_introduction = 0x7f060249;
        public static final int et_jobDuty = 0x7f060348;
        public static final int et_jobFeats = 0x7f06034a;
        public static final int et_major = 0x7f06004a;
        public static final int et_mobilePhone = 0x7f060245;
        public static final int et_new_pass = 0x7f0601b8;
        public static final int et_pass = 0x7f06009f;
        public static final int et_performance = 0x7f060213;
        public static final int et_phone_num = 0x7f060195;
        public static final int et_position = 0x7f060184;
        public static final int et_projectDes = 0x7f060221;
        public static final int et_projectName = 0x7f060217;
        public static final int et_project_name = 0x7f06020f;
        public static final int et_real_name = 0x7f060244;
        public static final int et_record = 0x7f0601c0;
        public static final int et_responsibility = 0x7f060212;
        public static final int et_salary = 0x7f06004e;
        public static final int et_school = 0x7f06004c;
        public static final int et_schoolName = 0x7f0600bc;
        public static final int et_search = 0x7f060061;
        public static final int et_startTime = 0x7f06021d;
        public static final int et_username = 0x7f0601d8;
        public static final int et_verification_code = 0x7f0601b4;
        public static final int et_verify_code = 0x7f060238;
        public static final int et_video_name = 0x7f060113;
        public static final int et_work_exp = 0x7f060050;
        public static final int fl = 0x7f060123;
        public static final int fl_first_plays = 0x7f0600dc;
        public static final int fl_hint = 0x7f060097;
        public static final int fl_item = 0x7f060177;
        public static final int fl_message_position = 0x7f0601a6;
        public static final int fl_message_system = 0x7f0601a1;
        public static final int fl_plays = 0x7f06013d;
        public static final int fl_portrait = 0x7f06013a;
        public static final int fl_rank = 0x7f0600e6;
        public static final int fl_record_btn = 0x7f06022e;
        public static final int fl_resume_refuse = 0x7f0601aa;
        public static final int fl_second_plays = 0x7f0600d6;
        public static final int fl_third_plays = 0x7f0600e2;
        public static final int fl_video = 0x7f06003e;
        public static final int fl_video_item = 0x7f060124;
        public static final int fl_video_out = 0x7f060225;
        public static final int fl_viewpager = 0x7f0600ca;
        public static final int gallery = 0x7f06032a;
        public static final int gesture_iv_player_volume = 0x7f06032d;
        public static final int gesture_iv_progress = 0x7f060330;
        public static final int gesture_progress_layout = 0x7f06032f;
        public static final int gesture_volume_layout = 0x7f06032c;
        public static final int geture_tv_progress_time = 0x7f060331;
        public static final int geture_tv_volume_percentage = 0x7f06032e;
        public static final int global_dialog_title = 0x7f0600f4;
        public static final int guidePages = 0x7f0600cb;
        public static final int gv = 0x7f0600c7;
        public static final int gv1 = 0x7f06010a;
        public static final int gv2 = 0x7f060105;
        public static final int gv3 = 0x7f060109;
        public static final int gv_all_city = 0x7f060043;
        public static final int gv_black = 0x7f060075;
        public static final int gv_hot_city = 0x7f060042;
        public static final int gv_keyword = 0x7f060057;
        public static final int gv_keyword_exiting = 0x7f060190;
        public static final int gv_keyword_optional = 0x7f06018f;
        public static final int gv_money_grade = 0x7f0601c1;
        public static final int gv_video = 0x7f060265;
        public static final int gv_welfare = 0x7f0601fc;
        public static final int half_textview = 0x7f06026f;
        public static final int has_played = 0x7f0601ef;
        public static final int header = 0x7f0602e3;
        public static final int hlv = 0x7f0600cf;
        public static final int imageview = 0x7f060146;
        public static final int inline = 0x7f06000d;
        /**
         * 0x034f is the highest Id number, one above item_clear_memory_cache 0x034e. The list
         * shows disc first only because of its name.
         */
        public static final int item_clear_disc_cache = 0x7f06034f;
        public static final int item_clear_memory_cache = 0x7f06034e;
        public static final int iv = 0x7f060132;
        public static final int iv_add_education = 0x7f06025d;
        public static final int iv_add_project = 0x7f060261;
        public static final int iv_add_work_exp = 0x7f060259;
        public static final int iv_address = 0x7f060186;
        public static final int iv_anim = 0x7f0600a3;
        /**
         * iv_anim1 0x00fb and iv_anim2 0x00fc are adjacent, but iv_anim3 is 0x00fe, because 0x00fd
         * belongs to rl_guide2. So iv_anim1 + 2 gives rl_guide2, not iv_anim3, and the third must
         * be taken by name.
         */
        public static final int iv_anim1 = 0x7f0600fb;
        public static final int iv_anim2 = 0x7f0600fc;
        public static final int iv_anim3 = 0x7f0600fe;
        public static final int iv_anim_head = 0x7f060102;
        public static final int iv_arrow_down = 0x7f06027a;
        public static final int iv_back = 0x7f0600eb;
        public static final int iv_backname = 0x7f060299;
        public static final int iv_bind_resume = 0x7f06011e;
        public static final int iv_bind_resume_note = 0x7f06011c;
        public static final int iv_business = 0x7f060182;
        public static final int iv_cancel = 0x7f06009b;
        public static final int iv_collect = 0x7f060167;
        public static final int iv_communicate = 0x7f0601f7;
        public static final int iv_company = 0x7f060149;
        public static final int iv_companySize = 0x7f060342;
        public static final int iv_company_icon = 0x7f060077;
        public static final int iv_company_nature = 0x7f060345;
        public static final int iv_complete = 0x7f060233;
        public static final int iv_consume_details = 0x7f0601c9;
        public static final int iv_cursor = 0x7f060280;
        public static final int iv_default_video = 0x7f06011a;
        public static final int iv_default_video_note = 0x7f060118;
        public static final int iv_delete = 0x7f0600ac;
        public static final int iv_edit = 0x7f060130;
        public static final int iv_education = 0x7f0600be;
        public static final int iv_endTime = 0x7f0600ba;
        public static final int iv_end_time = 0x7f06020d;
        public static final int iv_experience = 0x7f06028a;
        public static final int iv_eye = 0x7f060199;
        public static final int iv_face_score = 0x7f06022a;
        public static final int iv_faster_record = 0x7f0600c9;
        /**
         * In each first/second/third family the second's number is the lowest. Examples: rl_second
         * 0x00d3, rl_first 0x00d8, rl_third 0x00de; iv_portrait_second 0x00d4, iv_portrait_first
         * 0x00d9, iv_portrait_third 0x00df; tv_plays_second 0x00d7, tv_plays_first 0x00dd,
         * tv_plays_third 0x00e3. Rank cannot be mapped to ids by arithmetic.
         */
        public static final int iv_first = 0x7f0600da;
        public static final int iv_flashlight = 0x7f060229;
        public static final int iv_focus = 0x7f06002a;
        public static final int iv_gbw = 0x7f060092;
        public static final int iv_giving_records = 0x7f0601cb;
        public static final int iv_go = 0x7f0601ff;
        public static final int iv_hint = 0x7f06009a;
        public static final int iv_hint_arrow = 0x7f060098;
        public static final int iv_hottest_player = 0x7f0600ce;
        public static final int iv_hottest_video = 0x7f0600d0;
        public static final int iv_icon = 0x7f06015b;
        public static final int iv_is_public = 0x7f060116;
        public static final int iv_is_public_note = 0x7f060114;
        public static final int iv_job_intent = 0x7f060254;
        public static final int iv_label_note = 0x7f06033d;
        public static final int iv_message_position = 0x7f0601a7;
        public static final int iv_message_position_point = 0x7f0601a8;
        public static final int iv_message_system = 0x7f0601a2;
        public static final int iv_message_system_point = 0x7f0601a3;
        public static final int iv_modify = 0x7f060073;
        public static final int iv_modify_base_info = 0x7f06024f;
        public static final int iv_more = 0x7f06029f;
        public static final int iv_my_collection = 0x7f06029b;
        public static final int iv_no_data = 0x7f060106;
        public static final int iv_note_left = 0x7f060152;
        public static final int iv_note_right = 0x7f060153;
        public static final int iv_parise = 0x7f0600f0;
        public static final int iv_pass = 0x7f060197;
        public static final int iv_pay = 0x7f060189;
        public static final int iv_play = 0x7f06003f;
        /**
         * iv_play1 0x0326 is far from iv_play 0x003f. A digit suffix on an id name does not imply
         * a neighbouring number.
         */
        public static final int iv_play1 = 0x7f060326;
        public static final int iv_player_portrait = 0x7f060138;
        public static final int iv_point = 0x7f06014a;
        public static final int iv_pop_cancel = 0x7f060094;
        public static final int iv_portrait = 0x7f060064;
        public static final int iv_portrait_company = 0x7f060151;
        public static final int iv_portrait_first = 0x7f0600d9;
        public static final int iv_portrait_second = 0x7f0600d4;
        public static final int iv_portrait_third = 0x7f0600df;
        public static final int iv_position_collection = 0x7f0601d5;
        public static final int iv_position_record = 0x7f06029d;
        public static final int iv_praise = 0x7f060126;
        public static final int iv_property = 0x7f06028d;
        public static final int iv_qr = 0x7f060224;
        public static final int iv_qr_code = 0x7f060335;
        public static final int iv_rank = 0x7f0600e7;
        public static final int iv_re_record = 0x7f060231;
        public static final int iv_recharge = 0x7f0601c7;
        public static final int iv_record = 0x7f06022f;
        public static final int iv_resume_refuse = 0x7f0601ab;
        public static final int iv_resume_refuse_point = 0x7f0601ac;
        public static final int iv_right = 0x7f060334;
        public static final int iv_salary = 0x7f060287;
        public static final int iv_school = 0x7f060243;
        public static final int iv_search = 0x7f0600ab;
        public static final int iv_select = 0x7f060178;
        public static final int iv_send = 0x7f060060;
        public static final int iv_send_resume = 0x7f0601f6;
        public static final int iv_share = 0x7f060059;
        /**
         * iv_share1 0x01ea and iv_share 0x0059 are unrelated numbers, as are tv_username1 0x024e
         * and tv_username 0x0223. iv_share1 sits between et_cur_company 0x01e9 and iv_star 0x01eb.
         */
        public static final int iv_share1 = 0x7f0601ea;
        public static final int iv_star = 0x7f0601eb;
        public static final int iv_startTime = 0x7f0600b7;
        public static final int iv_start_time = 0x7f06020a;
        public static final int iv_switch_camra = 0x7f060228;
        public static final int iv_tab = 0x7f060056;
        public static final int iv_third = 0x7f0600e0;
        public static final int iv_time_position = 0x7f060054;
        public static final int iv_top = 0x7f060284;
        public static final int iv_unfold = 0x7f060162;
        public static final int iv_user = 0x7f060194;
        public static final int iv_video_collection = 0x7f0601d3;
        public static final int iv_video_icon = 0x7f060141;
        public static final int iv_video_thumbnails = 0x7f060084;
        public static final int iv_videoback = 0x7f06002b;
        public static final int iv_wallet = 0x7f060297;
        public static final int iv_work_status = 0x7f06018c;
        public static final int iv_wx_ali = 0x7f060161;
        public static final int large = 0x7f060005;
        public static final int left = 0x7f060010;
        public static final int line_hori_center = 0x7f0600f8;
        public static final int listView = 0x7f0602c3;
        public static final int ll = 0x7f060222;
        public static final int ll_all_job = 0x7f060087;
        public static final int ll_btn = 0x7f06008b;
        public static final int ll_cancel = 0x7f060339;
        public static final int ll_comment = 0x7f060176;
        public static final int ll_company = 0x7f060200;
        public static final int ll_complete_btn = 0x7f060232;
        public static final int ll_content = 0x7f060154;
        public static final int ll_delete = 0x7f06010f;
        public static final int ll_face = 0x7f060173;
        public static final int ll_guide = 0x7f0600d2;
        public static final int ll_homepage = 0x7f060082;
        public static final int ll_item = 0x7f06012f;
        public static final int ll_job_item = 0x7f060120;
        public static final int ll_lead_btn = 0x7f06022d;
        public static final int ll_message = 0x7f06019f;
        public static final int ll_no_data = 0x7f0600c8;
        public static final int ll_note = 0x7f060179;
        public static final int ll_person_data = 0x7f060168;
        public static final int ll_praise = 0x7f06016e;
        public static final int ll_re_record = 0x7f060230;
        public static final int ll_resume = 0x7f06005a;
        public static final int ll_save = 0x7f06033a;
        public static final int ll_search = 0x7f060074;
        public static final int ll_seekbar = 0x7f0601ee;
        public static final int ll_set_mian_video = 0x7f06017a;
        public static final int ll_skill = 0x7f060171;
        public static final int ll_social = 0x7f06016f;
        public static final int ll_sv_child_view = 0x7f060283;
        public static final int ll_tab = 0x7f06027b;
        public static final int ll_tab2 = 0x7f060281;
        public static final int ll_title = 0x7f060089;
        public static final int ll_travl = 0x7f06019d;
        public static final int ll_video = 0x7f060295;
        public static final int ll_video_title = 0x7f060286;
        public static final int ll_zhipai = 0x7f060294;
        public static final int lv = 0x7f0600a9;
        public static final int lv0 = 0x7f060104;
        public static final int lv1 = 0x7f06010b;
        public static final int lv2 = 0x7f06010d;
        public static final int lv3 = 0x7f06010e;
        public static final int lv_all_job = 0x7f060088;
        public static final int lv_chat = 0x7f060062;
        public static final int lv_consume_records = 0x7f0601bd;
        public static final int lv_education_exp = 0x7f06025e;
        public static final int lv_gbw = 0x7f0600f3;
        public static final int lv_gbw_player = 0x7f0600e4;
        public static final int lv_giving_records = 0x7f0601be;
        public static final int lv_histroy = 0x7f0600ad;
        public static final int lv_job = 0x7f060180;
        public static final int lv_left = 0x7f06023d;
        public static final int lv_position = 0x7f060292;
        public static final int lv_project_exp = 0x7f060262;
        public static final int lv_recharge_records = 0x7f0601c4;
        public static final int lv_right = 0x7f06023e;
        public static final int lv_video = 0x7f0600ea;
        public static final int lv_work_exp = 0x7f06025a;
        public static final int messenger_send_button = 0x7f0601ad;
        public static final int never_display = 0x7f060002;
        public static final int normal = 0x7f060004;
        public static final int open_graph = 0x7f060007;
        public static final int operation_bg = 0x7f06016b;
        public static final int operation_full = 0x7f06016c;
        public static final int operation_percent = 0x7f06016d;
        public static final int operation_volume_brightness = 0x7f06016a;
        public static final int page = 0x7f060008;
        public static final int percent = 0x7f06003c;
        public static final int photo_cancel = 0x7f0600b1;
        public static final int photo_take_cell_picture = 0x7f0600b0;
        public static final int photo_take_picture = 0x7f0600af;
        /**
         * platform_btn1 to platform_btn5 take 0x0273 to 0x0277 in order, so platform_btn1 + (n -
         * 1) gives platform_btnN for n from 1 to 5. For n = 5 that gives 0x0273 + 4 = 0x0277.
         */
        public static final int platform_btn1 = 0x7f060273;
        public static final int platform_btn2 = 0x7f060274;
        public static final int platform_btn3 = 0x7f060275;
        public static final int platform_btn4 = 0x7f060276;
        public static final int platform_btn5 = 0x7f060277;
        public static final int play_cancel = 0x7f060016;
        public static final int play_next = 0x7f060017;
        public static final int preview_video = 0x7f060019;
        public static final int preview_video_parent = 0x7f060018;
        public static final int previre_play = 0x7f06001a;
        public static final int progress = 0x7f0600b3;
        public static final int progress_bar = 0x7f060112;
        public static final int progress_bar_parent = 0x7f0602ee;
        public static final int progressbar = 0x7f06003b;
        /**
         * The four pull_to_refresh_ ids are numbered progress 0x0306, image 0x0307, text 0x0308
         * and updated_at 0x0309. That differs from their listing, where image comes first.
         */
        public static final int pull_to_refresh_image = 0x7f060307;
        public static final int pull_to_refresh_progress = 0x7f060306;
        public static final int pull_to_refresh_text = 0x7f060308;
        public static final int pull_to_refresh_updated_at = 0x7f060309;
        public static final int rb_cloud = 0x7f060192;
        public static final int rb_local = 0x7f060193;
        /**
         * The recorder_ ids lie between 0x0015 and 0x0028 but are interleaved with other ids. For
         * example, 0x001c is txtTimer, which sits between recorder_flashlight_parent 0x001b and
         * recorder_flashlight 0x001d.
         */
        public static final int recorder_bottom = 0x7f060015;
        public static final int recorder_cancel = 0x7f060020;
        public static final int recorder_flashlight = 0x7f06001d;
        public static final int recorder_flashlight_parent = 0x7f06001b;
        public static final int recorder_frontcamera = 0x7f06001e;
        public static final int recorder_next = 0x7f060022;
        public static final int recorder_progress = 0x7f06001f;
        public static final int recorder_progress_progressbar = 0x7f060027;
        public static final int recorder_progress_progresstext = 0x7f060028;
        public static final int recorder_progress_text = 0x7f060026;
        public static final int recorder_surface_parent = 0x7f060024;
        public static final int recorder_surface_state = 0x7f060025;
        public static final int recorder_video = 0x7f060021;
        public static final int recorder_video1 = 0x7f060023;
        public static final int rg_server = 0x7f060191;
        public static final int right = 0x7f060011;
        public static final int rl_1 = 0x7f06024a;
        public static final int rl_2 = 0x7f06024c;
        public static final int rl_3 = 0x7f060256;
        public static final int rl_4 = 0x7f06025b;
        public static final int rl_5 = 0x7f06025f;
        public static final int rl_about_zhipai = 0x7f0601cd;
        public static final int rl_add_label = 0x7f06033c;
        public static final int rl_add_work_exp = 0x7f060055;
        public static final int rl_address = 0x7f060185;
        public static final int rl_age = 0x7f060066;
        public static final int rl_all_job = 0x7f06007f;
        public static final int rl_anim = 0x7f0600a2;
        public static final int rl_back = 0x7f060013;
        public static final int rl_background = 0x7f060014;
        public static final int rl_banner = 0x7f06026a;
        public static final int rl_bind_resume = 0x7f06011d;
        public static final int rl_birth = 0x7f0601df;
        public static final int rl_bottom_controller = 0x7f06002d;
        public static final int rl_business = 0x7f060181;
        public static final int rl_button = 0x7f0601f1;
        public static final int rl_cancel = 0x7f060263;
        public static final int rl_city = 0x7f06006a;
        public static final int rl_clean_all = 0x7f06017e;
        public static final int rl_clean_cache = 0x7f0601ce;
        public static final int rl_clear_histroy = 0x7f0600ae;
        public static final int rl_close = 0x7f060227;
        public static final int rl_close_app = 0x7f060091;
        public static final int rl_company = 0x7f060148;
        public static final int rl_company_blackname = 0x7f060298;
        public static final int rl_company_info = 0x7f0601fe;
        public static final int rl_company_name = 0x7f060076;
        public static final int rl_company_nature = 0x7f060344;
        public static final int rl_company_size = 0x7f060341;
        public static final int rl_complete = 0x7f06018e;
        public static final int rl_consume_details = 0x7f0601c8;
        public static final int rl_cover = 0x7f060111;
        public static final int rl_cur_company = 0x7f0601e8;
        public static final int rl_cur_job = 0x7f0601e4;
        public static final int rl_default = 0x7f0600a7;
        public static final int rl_default_video = 0x7f060119;
        public static final int rl_delete = 0x7f0600b4;
        public static final int rl_done = 0x7f060338;
        public static final int rl_edit = 0x7f060264;
        public static final int rl_education = 0x7f0600bd;
        public static final int rl_email = 0x7f060047;
        public static final int rl_endTime = 0x7f0600b9;
        public static final int rl_end_time = 0x7f06020c;
        public static final int rl_ensure_pass = 0x7f0601ba;
        public static final int rl_exit_current_account = 0x7f060090;
        public static final int rl_experience = 0x7f060288;
        public static final int rl_eye = 0x7f060198;
        public static final int rl_first = 0x7f0600d8;
        /**
         * rl_flag01 0x002e and rl_flag2 0x0032 use different digit widths and are four apart.
         * tv_paly_time 0x002f, tv_time_sum 0x0030 and tv_name 0x0031 lie between them.
         */
        public static final int rl_flag01 = 0x7f06002e;
        public static final int rl_flag2 = 0x7f060032;
        public static final int rl_function = 0x7f06034b;
        public static final int rl_gap = 0x7f06034c;
        public static final int rl_gbw_player_item = 0x7f060139;
        public static final int rl_giving_records = 0x7f0601ca;
        public static final int rl_guide = 0x7f0600c2;
        public static final int rl_guide1 = 0x7f0600fa;
        public static final int rl_guide2 = 0x7f0600fd;
        public static final int rl_hight = 0x7f0601dc;
        public static final int rl_hint = 0x7f060096;
        public static final int rl_homepage = 0x7f06007c;
        public static final int rl_hot_player = 0x7f0600cd;
        public static final int rl_icon = 0x7f060253;
        /**
         * rl_icon1 0x024d, rl_icon2 0x0257, rl_icon3 0x025c and rl_icon4 0x0260 are spread out,
         * with rl_icon 0x0253 between the first two. rl_icon1 + 1 is 0x024e, which is
         * tv_username1, so no member of this series can be derived from another.
         */
        public static final int rl_icon1 = 0x7f06024d;
        public static final int rl_icon2 = 0x7f060257;
        public static final int rl_icon3 = 0x7f06025c;
        public static final int rl_icon4 = 0x7f060260;
        public static final int rl_input = 0x7f06005f;
        public static final int rl_intent = 0x7f060068;
        public static final int rl_introduction = 0x7f060247;
        public static final int rl_is_bind_resume = 0x7f06011b;
        public static final int rl_is_default_resume_video = 0x7f060117;
        public static final int rl_is_public = 0x7f060115;
        public static final int rl_issue = 0x7f060110;
        public static final int rl_item = 0x7f06011f;
        public static final int rl_job_intent = 0x7f060252;
        public static final int rl_job_time = 0x7f0601e7;
        public static final int rl_l_work_day = 0x7f060241;
        public static final int rl_label_item = 0x7f06014e;
        public static final int rl_label_preview = 0x7f06033e;
        public static final int rl_local_photo = 0x7f060268;
        public static final int rl_look_detail = 0x7f06015a;
        public static final int rl_major = 0x7f0601e3;
        public static final int rl_message_content = 0x7f060157;
        public static final int rl_message_item = 0x7f060150;
        public static final int rl_message_position = 0x7f0601a5;
        public static final int rl_message_system = 0x7f0601a0;
        public static final int rl_modify_pass = 0x7f0601cc;
        public static final int rl_more = 0x7f06029e;
        public static final int rl_my_collection = 0x7f06029a;
        public static final int rl_name = 0x7f06009e;
        public static final int rl_new_pass = 0x7f0601b6;
        public static final int rl_note = 0x7f0600c5;
        public static final int rl_note_head = 0x7f060101;
        public static final int rl_on_work_day = 0x7f06023f;
        public static final int rl_parent = 0x7f06003d;
        public static final int rl_parise = 0x7f0600ef;
        public static final int rl_pay = 0x7f060188;
        public static final int rl_personal_data = 0x7f0600e5;
        public static final int rl_phoneNum = 0x7f060045;
        public static final int rl_phone_num = 0x7f0601ae;
        public static final int rl_play = 0x7f060325;
        public static final int rl_player_item = 0x7f060137;
        public static final int rl_pop_cancel = 0x7f060093;
        public static final int rl_pop_dialog = 0x7f0600a6;
        public static final int rl_pop_entry = 0x7f060095;
        public static final int rl_portrait = 0x7f060063;
        public static final int rl_portrait_and_name = 0x7f06009d;
        public static final int rl_position = 0x7f060183;
        public static final int rl_position_collection = 0x7f0601d4;
        public static final int rl_position_record = 0x7f06029c;
        public static final int rl_preview = 0x7f06033b;
        public static final int rl_property = 0x7f06028b;
        public static final int rl_qr_code = 0x7f060333;
        public static final int rl_ranks = 0x7f06013b;
        public static final int rl_recharge = 0x7f0601c6;
        public static final int rl_record = 0x7f0601d6;
        public static final int rl_record_bottom = 0x7f06022b;
        public static final int rl_recruitment = 0x7f0600bf;
        public static final int rl_resident = 0x7f0601e1;
        public static final int rl_resume_refuse = 0x7f0601a9;
        public static final int rl_salary = 0x7f06004d;
        public static final int rl_save = 0x7f0600b5;
        public static final int rl_school = 0x7f06004b;
        public static final int rl_search = 0x7f0600aa;
        public static final int rl_second = 0x7f0600d3;
        public static final int rl_select = 0x7f06023a;
        public static final int rl_send_resume = 0x7f0601f5;
        public static final int rl_sex = 0x7f0601d9;
        public static final int rl_share = 0x7f0600ee;
        public static final int rl_specialty = 0x7f060049;
        public static final int rl_startTime = 0x7f0600b6;
        public static final int rl_start_company = 0x7f06026b;
        public static final int rl_start_time = 0x7f060209;
        public static final int rl_system_message = 0x7f0601a4;
        public static final int rl_take_photo = 0x7f060266;
        public static final int rl_third = 0x7f0600de;
        public static final int rl_time = 0x7f060142;
        public static final int rl_time_position = 0x7f060053;
        public static final int rl_title = 0x7f060012;
        public static final int rl_type1 = 0x7f060143;
        public static final int rl_upload = 0x7f060038;
        public static final int rl_user_agreement = 0x7f060239;
        public static final int rl_verification_code = 0x7f0601b1;
        public static final int rl_version_check = 0x7f0601cf;
        public static final int rl_video = 0x7f0600c3;
        public static final int rl_video_collection = 0x7f0601d2;
        public static final int rl_video_title = 0x7f060135;
        public static final int rl_wallet = 0x7f060296;
        public static final int rl_welfare_item = 0x7f06017b;
        public static final int rl_work_exp = 0x7f06004f;
        public static final int rl_work_function = 0x7f0601e5;
        public static final int rl_work_state = 0x7f060051;
        public static final int rl_work_status = 0x7f06018b;
        public static final int screen_snapshot_imageview = 0x7f06026c;
        public static final int scroll_View = 0x7f060282;
        public static final int scrollview = 0x7f060293;
        public static final int scrshot_previewImg = 0x7f06026d;
        public static final int scv_guide = 0x7f0600d1;
        public static final int search_text = 0x7f0602c2;
        public static final int section = 0x7f0602bf;
        public static final int seekbar = 0x7f060085;
        public static final int seekbar2 = 0x7f060328;
        public static final int sendBtn = 0x7f060278;
        public static final int setting_account_bind_cancel = 0x7f0600f7;
        public static final int setting_account_bind_confirm = 0x7f0600f9;
        public static final int setting_account_bind_text = 0x7f0600f6;
        /**
         * section 0x02bf, title 0x02c0, umeng_socialize_line_serach 0x02c1, search_text 0x02c2,
         * listView 0x02c3 and slideBar 0x02c4 are consecutive in number order. The name list
         * spreads them far apart.
         */
        public static final int slideBar = 0x7f0602c4;
        public static final int small = 0x7f060003;
        public static final int standard = 0x7f060009;
        public static final int sub_root_lin = 0x7f06017f;
        public static final int surface = 0x7f06019e;
        public static final int surfaceView = 0x7f060029;
        public static final int surface_view = 0x7f060083;
        public static final int sv = 0x7f0601ec;
        /**
         * text1, text2 and text3 are consecutive, 0x028e to 0x0290. cursor at 0x0291 follows them
         * directly.
         */
        public static final int text1 = 0x7f06028e;
        public static final int text2 = 0x7f06028f;
        public static final int text3 = 0x7f060290;
        /**
         * Id.title 0x02c0 is one of several title ids, alongside tv_title 0x0040, rl_title 0x0012,
         * ll_title 0x0089 and global_dialog_title 0x00f4. It also shares its simple name with
         * Color2.title.
         */
        public static final int title = 0x7f0602c0;
        public static final int toolbar_layout = 0x7f06026e;
        public static final int top = 0x7f06000e;
        public static final int tv = 0x7f060133;
        public static final int tv1 = 0x7f06009c;
        public static final int tv_1 = 0x7f060267;
        public static final int tv_2 = 0x7f060269;
        public static final int tv_address = 0x7f060187;
        public static final int tv_age = 0x7f060067;
        public static final int tv_all_job = 0x7f060080;
        public static final int tv_anim = 0x7f0600a4;
        public static final int tv_applyStatus = 0x7f06012a;
        public static final int tv_birth = 0x7f0601e0;
        public static final int tv_business = 0x7f06007a;
        public static final int tv_businessType = 0x7f060346;
        public static final int tv_business_note = 0x7f060203;
        public static final int tv_cancel = 0x7f060041;
        public static final int tv_city = 0x7f06006b;
        public static final int tv_cm = 0x7f0601dd;
        public static final int tv_cmName = 0x7f060163;
        public static final int tv_cm_name = 0x7f060169;
        public static final int tv_company = 0x7f060058;
        public static final int tv_companyHr = 0x7f060164;
        public static final int tv_companyName = 0x7f06012b;
        public static final int tv_companySize = 0x7f060343;
        public static final int tv_company_name = 0x7f06014c;
        public static final int tv_company_summary = 0x7f060086;
        public static final int tv_company_time = 0x7f060155;
        public static final int tv_companycale = 0x7f060079;
        public static final int tv_companyname = 0x7f060078;
        public static final int tv_confirm_button = 0x7f060237;
        public static final int tv_confirm_note = 0x7f060236;
        public static final int tv_content = 0x7f060131;
        public static final int tv_createTime = 0x7f060129;
        public static final int tv_create_time = 0x7f060160;
        public static final int tv_date = 0x7f060121;
        public static final int tv_default = 0x7f0600a8;
        public static final int tv_delete = 0x7f060140;
        public static final int tv_duty = 0x7f060219;
        public static final int tv_edit = 0x7f060175;
        public static final int tv_education = 0x7f06005c;
        public static final int tv_email = 0x7f060048;
        public static final int tv_empty = 0x7f06010c;
        public static final int tv_endTime = 0x7f0600bb;
        public static final int tv_endTimeNote = 0x7f06021e;
        public static final int tv_end_time = 0x7f06020e;
        public static final int tv_ensure = 0x7f0600b2;
        public static final int tv_ensure_pass = 0x7f0601bb;
        public static final int tv_exchange = 0x7f060285;
        public static final int tv_experience = 0x7f060289;
        public static final int tv_face = 0x7f060174;
        public static final int tv_forget = 0x7f06019b;
        public static final int tv_function = 0x7f060255;
        public static final int tv_hint = 0x7f060099;
        public static final int tv_homepage = 0x7f06007d;
        public static final int tv_hr = 0x7f06014f;
        public static final int tv_info = 0x7f060165;
        public static final int tv_intent = 0x7f060069;
        public static final int tv_introduce = 0x7f060324;
        public static final int tv_introduction = 0x7f060248;
        public static final int tv_job = 0x7f06005b;
        public static final int tv_jobDuty_note = 0x7f060347;
        public static final int tv_jobFeats_title = 0x7f060349;
        public static final int tv_jobTime = 0x7f06014d;
        public static final int tv_job_detail = 0x7f060166;
        public static final int tv_job_info = 0x7f060122;
        public static final int tv_job_money = 0x7f06015c;
        public static final int tv_job_name = 0x7f06014b;
        public static final int tv_job_time = 0x7f06005d;
        public static final int tv_job_yuan = 0x7f0601c5;
        public static final int tv_jobyuan = 0x7f06015f;
        public static final int tv_l_work_day = 0x7f060242;
        public static final int tv_label = 0x7f060336;
        public static final int tv_label_preview = 0x7f06033f;
        public static final int tv_like = 0x7f060125;
        public static final int tv_location = 0x7f060128;
        public static final int tv_man = 0x7f0601db;
        public static final int tv_message = 0x7f06008a;
        public static final int tv_message_content = 0x7f060159;
        public static final int tv_message_name = 0x7f060156;
        public static final int tv_mobile_phone = 0x7f060251;
        public static final int tv_name = 0x7f060031;
        public static final int tv_name_company_or_person = 0x7f060127;
        public static final int tv_name_first = 0x7f0600db;
        public static final int tv_name_second = 0x7f0600d5;
        public static final int tv_name_third = 0x7f0600e1;
        public static final int tv_new_pass = 0x7f0601b7;
        public static final int tv_new_pass_note = 0x7f060235;
        public static final int tv_no_add_video_note = 0x7f060337;
        public static final int tv_no_data_note1 = 0x7f060107;
        public static final int tv_no_data_note2 = 0x7f060108;
        public static final int tv_note = 0x7f0600c6;
        public static final int tv_note_head = 0x7f060103;
        public static final int tv_occupation = 0x7f060332;
        /**
         * rl_on_work_day 0x023f, tv_on_work_day 0x0240, rl_l_work_day 0x0241 and tv_l_work_day
         * 0x0242 are consecutive. Each rl_ entry sits directly below its tv_ partner.
         */
        public static final int tv_on_work_day = 0x7f060240;
        public static final int tv_paly_time = 0x7f06002f;
        public static final int tv_parise_count = 0x7f0600f1;
        public static final int tv_pay = 0x7f06018a;
        public static final int tv_performanceNote = 0x7f06021a;
        public static final int tv_person_content = 0x7f06024b;
        public static final int tv_phoneNum = 0x7f060046;
        public static final int tv_phone_note = 0x7f060234;
        public static final int tv_phone_num = 0x7f0601af;
        public static final int tv_play_name = 0x7f06013c;
        public static final int tv_player_name = 0x7f0600ec;
        public static final int tv_plays = 0x7f0600e9;
        public static final int tv_plays_first = 0x7f0600dd;
        public static final int tv_plays_second = 0x7f0600d7;
        public static final int tv_plays_third = 0x7f0600e3;
        public static final int tv_position = 0x7f06017c;
        public static final int tv_positionName = 0x7f06012c;
        public static final int tv_positionNote = 0x7f06021b;
        public static final int tv_position_des = 0x7f060204;
        public static final int tv_position_invite_content = 0x7f06015e;
        public static final int tv_praise = 0x7f060134;
        public static final int tv_projectDes = 0x7f060220;
        public static final int tv_projectName = 0x7f060216;
        public static final int tv_property = 0x7f06028c;
        public static final int tv_qualification_age = 0x7f060205;
        public static final int tv_qualification_education = 0x7f060207;
        public static final int tv_qualification_workyear = 0x7f060206;
        public static final int tv_rank = 0x7f0600e8;
        public static final int tv_real_name = 0x7f060044;
        public static final int tv_record = 0x7f0601bf;
        public static final int tv_record_date = 0x7f06013e;
        public static final int tv_record_time = 0x7f06013f;
        public static final int tv_recruiting_numbers = 0x7f0601fb;
        public static final int tv_recruitment_no = 0x7f0600c0;
        public static final int tv_recruitment_yes = 0x7f0600c1;
        public static final int tv_register = 0x7f06019c;
        public static final int tv_resident = 0x7f0601e2;
        public static final int tv_salary = 0x7f06005e;
        public static final int tv_save = 0x7f060215;
        public static final int tv_scale = 0x7f060202;
        public static final int tv_scale_note = 0x7f060201;
        public static final int tv_search = 0x7f0600c4;
        public static final int tv_sector = 0x7f06017d;
        public static final int tv_select = 0x7f06023b;
        public static final int tv_send_or_modify = 0x7f06032b;
        public static final int tv_sex = 0x7f060065;
        public static final int tv_skill = 0x7f060172;
        public static final int tv_social = 0x7f060170;
        public static final int tv_startTime = 0x7f0600b8;
        public static final int tv_startTimeNote = 0x7f06021c;
        public static final int tv_start_time = 0x7f06020b;
        public static final int tv_state = 0x7f060034;
        public static final int tv_statusName = 0x7f06012d;
        /**
         * tv_tab0 to tv_tab3 hold 0x027c to 0x027f in order, so tv_tab0 + n gives tv_tabN for n
         * from 0 to 3. ll_tab 0x027b sits just below them, and ll_tab2 0x0281 just above, with
         * iv_cursor 0x0280 in between.
         */
        public static final int tv_tab0 = 0x7f06027c;
        public static final int tv_tab1 = 0x7f06027d;
        public static final int tv_tab2 = 0x7f06027e;
        public static final int tv_tab3 = 0x7f06027f;
        public static final int tv_time = 0x7f060033;
        public static final int tv_time2 = 0x7f060327;
        public static final int tv_time_sum = 0x7f060030;
        public static final int tv_time_total = 0x7f06022c;
        public static final int tv_title = 0x7f060040;
        public static final int tv_true_money = 0x7f06015d;
        public static final int tv_type1 = 0x7f060144;
        public static final int tv_update_note = 0x7f0600a5;
        public static final int tv_username = 0x7f060223;
        public static final int tv_username1 = 0x7f06024e;
        public static final int tv_value1 = 0x7f060145;
        public static final int tv_verification_code = 0x7f0601b2;
        public static final int tv_version = 0x7f0601d0;
        public static final int tv_video_name = 0x7f0600ed;
        public static final int tv_video_title = 0x7f060136;
        public static final int tv_video_total = 0x7f0600f2;
        public static final int tv_website = 0x7f06007b;
        public static final int tv_woman = 0x7f0601da;
        public static final int tv_work_exp = 0x7f060258;
        public static final int tv_work_functions = 0x7f0601e6;
        public static final int tv_work_state = 0x7f060052;
        public static final int tv_work_status = 0x7f06018d;
        public static final int tv_work_year = 0x7f060250;
        public static final int tv_workaddress = 0x7f060208;
        public static final int tv_worktype = 0x7f0601fa;
        public static final int tv_workyear = 0x7f0601f9;
        public static final int txtTimer = 0x7f06001c;
        /**
         * The umeng_socialize_ ids lie between 0x02a0 (switcher) and 0x0323 (divider). The action_
         * ids come in _im/_tv pairs one apart, such as action_share_im 0x02b8 and action_share_tv
         * 0x02b9, except action_like_tv 0x02b5, which has no _im partner.
         */
        public static final int umeng_socialize_action_comment_im = 0x7f0602b0;
        public static final int umeng_socialize_action_comment_tv = 0x7f0602b1;
        public static final int umeng_socialize_action_like_tv = 0x7f0602b5;
        public static final int umeng_socialize_action_pv_im = 0x7f0602bd;
        public static final int umeng_socialize_action_pv_tv = 0x7f0602be;
        public static final int umeng_socialize_action_share_im = 0x7f0602b8;
        public static final int umeng_socialize_action_share_tv = 0x7f0602b9;
        public static final int umeng_socialize_action_user_center_im = 0x7f0602bb;
        public static final int umeng_socialize_action_user_center_tv = 0x7f0602bc;
        public static final int umeng_socialize_alert_body = 0x7f0602c7;
        public static final int umeng_socialize_alert_button = 0x7f0602c9;
        public static final int umeng_socialize_alert_footer = 0x7f0602c8;
        public static final int umeng_socialize_avatar_imv = 0x7f0602a5;
        public static final int umeng_socialize_bind_cancel = 0x7f0602d0;
        public static final int umeng_socialize_bind_douban = 0x7f0602ce;
        public static final int umeng_socialize_bind_no_tip = 0x7f0602cf;
        public static final int umeng_socialize_bind_qzone = 0x7f0602ca;
        public static final int umeng_socialize_bind_renren = 0x7f0602cd;
        public static final int umeng_socialize_bind_sina = 0x7f0602cc;
        public static final int umeng_socialize_bind_tel = 0x7f0602cb;
        public static final int umeng_socialize_comment_avatar = 0x7f0602d3;
        public static final int umeng_socialize_comment_bt = 0x7f0602af;
        public static final int umeng_socialize_comment_item = 0x7f0602d1;
        public static final int umeng_socialize_comment_item_content = 0x7f0602d5;
        public static final int umeng_socialize_comment_item_has_location = 0x7f0602d7;
        public static final int umeng_socialize_comment_item_name = 0x7f0602d4;
        public static final int umeng_socialize_comment_item_profile_gp = 0x7f0602d2;
        public static final int umeng_socialize_comment_item_time = 0x7f0602d6;
        public static final int umeng_socialize_comment_list = 0x7f0602e1;
        public static final int umeng_socialize_comment_list_progress = 0x7f0602e2;
        public static final int umeng_socialize_comment_more_root = 0x7f0602db;
        public static final int umeng_socialize_comment_write = 0x7f0602e0;
        public static final int umeng_socialize_content = 0x7f0602dc;
        public static final int umeng_socialize_divider = 0x7f060323;
        public static final int umeng_socialize_first_area = 0x7f0602e6;
        public static final int umeng_socialize_first_area_title = 0x7f0602e5;
        public static final int umeng_socialize_follow = 0x7f0602eb;
        public static final int umeng_socialize_follow_check = 0x7f0602ec;
        public static final int umeng_socialize_follow_layout = 0x7f0602fd;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0602e9;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0602a7;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0602a9;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0602a8;
        public static final int umeng_socialize_funcation_area = 0x7f0602ae;
        public static final int umeng_socialize_ic = 0x7f060317;
        public static final int umeng_socialize_icon = 0x7f060320;
        public static final int umeng_socialize_info = 0x7f0602da;
        public static final int umeng_socialize_like_bt = 0x7f0602b2;
        public static final int umeng_socialize_like_bt_progress = 0x7f0602b6;
        public static final int umeng_socialize_like_bt_show = 0x7f0602b3;
        public static final int umeng_socialize_like_icon = 0x7f0602b4;
        public static final int umeng_socialize_line_edit = 0x7f0602df;
        public static final int umeng_socialize_line_serach = 0x7f0602c1;
        public static final int umeng_socialize_list_fds = 0x7f0602a2;
        public static final int umeng_socialize_list_fds_root = 0x7f0602a4;
        public static final int umeng_socialize_list_progress = 0x7f0602a3;
        public static final int umeng_socialize_list_recently_fds_root = 0x7f0602a1;
        public static final int umeng_socialize_load_error = 0x7f060315;
        public static final int umeng_socialize_location_ic = 0x7f0602f3;
        public static final int umeng_socialize_location_progressbar = 0x7f0602f4;
        public static final int umeng_socialize_loginAddr = 0x7f06031c;
        public static final int umeng_socialize_loginButton = 0x7f06031b;
        public static final int umeng_socialize_loginNm = 0x7f060319;
        public static final int umeng_socialize_login_switch = 0x7f06031a;
        public static final int umeng_socialize_map = 0x7f0602d8;
        public static final int umeng_socialize_map_invisable = 0x7f0602d9;
        public static final int umeng_socialize_msg = 0x7f060321;
        public static final int umeng_socialize_pb = 0x7f0602de;
        public static final int umeng_socialize_platforms_lv = 0x7f0602ac;
        public static final int umeng_socialize_platforms_lv_second = 0x7f0602ad;
        public static final int umeng_socialize_post_comment_bottom_area = 0x7f0602f0;
        public static final int umeng_socialize_post_comment_edittext = 0x7f0602f6;
        public static final int umeng_socialize_post_comment_fetch_img = 0x7f0602f7;
        public static final int umeng_socialize_post_comment_location = 0x7f0602f1;
        public static final int umeng_socialize_post_comment_previewImg = 0x7f0602f2;
        public static final int umeng_socialize_post_comment_titlebar = 0x7f0602ef;
        public static final int umeng_socialize_post_cws_ic = 0x7f0602f8;
        public static final int umeng_socialize_post_cws_selected = 0x7f0602f9;
        public static final int umeng_socialize_post_fetch_image = 0x7f060305;
        public static final int umeng_socialize_post_ws_area = 0x7f0602f5;
        public static final int umeng_socialize_progress = 0x7f0602c5;
        public static final int umeng_socialize_second_area = 0x7f0602e8;
        public static final int umeng_socialize_second_area_title = 0x7f0602e7;
        public static final int umeng_socialize_share_area = 0x7f06031d;
        public static final int umeng_socialize_share_at = 0x7f0602ff;
        public static final int umeng_socialize_share_bottom_area = 0x7f0602fc;
        public static final int umeng_socialize_share_bt = 0x7f0602b7;
        public static final int umeng_socialize_share_config_area = 0x7f06031f;
        public static final int umeng_socialize_share_edittext = 0x7f060303;
        public static final int umeng_socialize_share_info = 0x7f0602ab;
        public static final int umeng_socialize_share_location = 0x7f0602fe;
        public static final int umeng_socialize_share_previewImg = 0x7f060300;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f060302;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f060301;
        public static final int umeng_socialize_share_root = 0x7f0602fa;
        public static final int umeng_socialize_share_titlebar = 0x7f0602fb;
        public static final int umeng_socialize_share_tv = 0x7f06031e;
        public static final int umeng_socialize_share_word_num = 0x7f060304;
        public static final int umeng_socialize_shareboard_image = 0x7f06030a;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f06030b;
        public static final int umeng_socialize_spinner_img = 0x7f06030c;
        public static final int umeng_socialize_spinner_txt = 0x7f06030d;
        public static final int umeng_socialize_switcher = 0x7f0602a0;
        public static final int umeng_socialize_text = 0x7f0602dd;
        public static final int umeng_socialize_text_view = 0x7f0602a6;
        public static final int umeng_socialize_tipinfo = 0x7f0602c6;
        public static final int umeng_socialize_title = 0x7f0602aa;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f06030e;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f06030f;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f060310;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f060313;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f060314;
        public static final int umeng_socialize_title_middle_left = 0x7f060311;
        public static final int umeng_socialize_title_middle_right = 0x7f060312;
        public static final int umeng_socialize_title_tv = 0x7f060318;
        public static final int umeng_socialize_titlebar = 0x7f0602ea;
        public static final int umeng_socialize_toggle = 0x7f060322;
        public static final int umeng_socialize_ucenter_info = 0x7f060316;
        public static final int umeng_socialize_user_center_bt = 0x7f0602ba;
        /**
         * umeng_xp_ScrollView is placed after every umeng_socialize_ id because 'x' follows 's'.
         * Its number, 0x02e4, lies inside the umeng_socialize_ range, between header 0x02e3 and
         * umeng_socialize_first_area_title 0x02e5.
         */
        public static final int umeng_xp_ScrollView = 0x7f0602e4;
        public static final int unknown = 0x7f060006;
        public static final int upload = 0x7f060039;
        public static final int v = 0x7f0600a0;
        public static final int v1 = 0x7f060196;
        public static final int v2 = 0x7f0600a1;
        public static final int v_btn = 0x7f0601f8;
        public static final int v_company_info = 0x7f0601fd;
        public static final int v_finish = 0x7f060100;
        public static final int v_gap = 0x7f060329;
        public static final int v_new = 0x7f0601b9;
        public static final int v_phone_num = 0x7f0601b0;
        public static final int v_tab1 = 0x7f06007e;
        public static final int v_tab2 = 0x7f060081;
        public static final int v_verification_code = 0x7f0601b5;
        public static final int videoView = 0x7f06002c;
        public static final int viewGroup = 0x7f0600cc;
        public static final int viewPager = 0x7f0601d7;
        public static final int view_focus = 0x7f060226;
        /**
         * webView 0x02ed and web_content 0x0158 are unrelated despite the shared stem. webView
         * sorts before web_content because 'V' precedes '_' in character order.
         */
        public static final int webView = 0x7f0602ed;
        public static final int web_content = 0x7f060158;
    }
    /**
     * Holds 201 layout ids under 0x7f03. As in Drawable2 and Anim, each constant's entry number is
     * its position in the list counting from zero: about_zhipai is 0x0000 and work_sector, the
     * last, is 0x00c8.
     */
    public static final class Layout {
        public static final int about_zhipai = 0x7f030000;
        public static final int activity_ffmpeg_preview = 0x7f030001;
        public static final int activity_recorder = 0x7f030002;
        public static final int activity_recorder_progress = 0x7f030003;
        public static final int activity_video = 0x7f030004;
        public static final int activity_video_test = 0x7f030005;
        public static final int address = 0x7f030006;
        public static final int base_info = 0x7f030007;
        public static final int chat_message = 0x7f030008;
        public static final int city = 0x7f030009;
        public static final int clean_cache = 0x7f03000a;
        public static final int cm_personal_data = 0x7f03000b;
        /**
         * The three com_facebook_ layouts hold 0x000c to 0x000e. The six messenger_button_send_
         * layouts hold 0x006b to 0x0070, with the blue variants before the white ones.
         */
        public static final int com_facebook_activity_layout = 0x7f03000c;
        public static final int com_facebook_login_fragment = 0x7f03000d;
        public static final int com_facebook_tooltip_bubble = 0x7f03000e;
        public static final int company_blackname = 0x7f03000f;
        public static final int company_info = 0x7f030010;
        /**
         * dialog 0x0011 precedes the 17 dialog_ layouts (0x0012 to 0x0022), since a bare name
         * sorts ahead of its own extensions.
         */
        public static final int dialog = 0x7f030011;
        public static final int dialog_date_picker = 0x7f030012;
        public static final int dialog_exit = 0x7f030013;
        public static final int dialog_for_gbw = 0x7f030014;
        public static final int dialog_for_gbw_guide = 0x7f030015;
        public static final int dialog_for_gbw_upload_portrait = 0x7f030016;
        public static final int dialog_for_guide_issue = 0x7f030017;
        public static final int dialog_for_guide_record = 0x7f030018;
        public static final int dialog_for_loading = 0x7f030019;
        public static final int dialog_for_sfzp = 0x7f03001a;
        public static final int dialog_for_update = 0x7f03001b;
        public static final int dialog_pop_from_bottom = 0x7f03001c;
        public static final int dialog_search = 0x7f03001d;
        public static final int dialog_select_education = 0x7f03001e;
        public static final int dialog_select_photo = 0x7f03001f;
        public static final int dialog_select_save = 0x7f030020;
        public static final int dialog_update_progress = 0x7f030021;
        public static final int dialog_update_software = 0x7f030022;
        public static final int education_exp = 0x7f030023;
        public static final int gbw_home = 0x7f030024;
        public static final int gbw_home_gridview_head = 0x7f030025;
        public static final int gbw_hot_player = 0x7f030026;
        public static final int gbw_person_data = 0x7f030027;
        public static final int gbw_video_detail = 0x7f030028;
        public static final int gbw_video_manage = 0x7f030029;
        public static final int global_dialog_tpl = 0x7f03002a;
        /**
         * guide1 to guide3 (0x002b to 0x002d) and home_video1 to home_video3 (0x0033 to 0x0035)
         * are consecutive. In each series the first entry plus (n - 1) gives the nth, for n from 1
         * to 3.
         */
        public static final int guide1 = 0x7f03002b;
        public static final int guide2 = 0x7f03002c;
        public static final int guide3 = 0x7f03002d;
        public static final int home_activity = 0x7f03002e;
        public static final int home_business = 0x7f03002f;
        public static final int home_friends = 0x7f030030;
        public static final int home_job = 0x7f030031;
        public static final int home_tabhost = 0x7f030032;
        public static final int home_video1 = 0x7f030033;
        public static final int home_video2 = 0x7f030034;
        public static final int home_video3 = 0x7f030035;
        public static final int issue_video = 0x7f030036;
        public static final int item_address = 0x7f030037;
        public static final int item_all_job = 0x7f030038;
        public static final int item_backname = 0x7f030039;
        public static final int item_chat = 0x7f03003a;
        public static final int item_classify = 0x7f03003b;
        public static final int item_delivery_resume = 0x7f03003c;
        public static final int item_education = 0x7f03003d;
        public static final int item_for_dialog = 0x7f03003e;
        public static final int item_gbw = 0x7f03003f;
        public static final int item_gbw_home = 0x7f030040;
        public static final int item_gbw_hot_player = 0x7f030041;
        public static final int item_gbw_hottest_player = 0x7f030042;
        public static final int item_gbw_video = 0x7f030043;
        public static final int item_gbw_video_detail = 0x7f030044;
        public static final int item_giving_records = 0x7f030045;
        public static final int item_gridview_to_list = 0x7f030046;
        public static final int item_home_tabhost = 0x7f030047;
        public static final int item_job = 0x7f030048;
        public static final int item_label = 0x7f030049;
        public static final int item_message = 0x7f03004a;
        public static final int item_message_chat = 0x7f03004b;
        public static final int item_message_system = 0x7f03004c;
        public static final int item_mine_money = 0x7f03004d;
        public static final int item_position_collection = 0x7f03004e;
        public static final int item_position_invite = 0x7f03004f;
        public static final int item_recharge_records = 0x7f030050;
        public static final int item_resident = 0x7f030051;
        public static final int item_scan_resume_history = 0x7f030052;
        public static final int item_search = 0x7f030053;
        public static final int item_sfzp_company = 0x7f030054;
        public static final int item_video_ad = 0x7f030055;
        public static final int item_video_collect = 0x7f030056;
        public static final int item_video_detail = 0x7f030057;
        public static final int item_video_info = 0x7f030058;
        public static final int item_video_pic = 0x7f030059;
        public static final int item_visit_card_add_video = 0x7f03005a;
        public static final int item_visit_card_edit = 0x7f03005b;
        public static final int item_welfare = 0x7f03005c;
        public static final int item_welfare_gold = 0x7f03005d;
        public static final int item_work_exp = 0x7f03005e;
        public static final int item_work_function = 0x7f03005f;
        public static final int item_work_sector = 0x7f030060;
        public static final int job_apply_record = 0x7f030061;
        public static final int job_intent = 0x7f030062;
        public static final int job_time = 0x7f030063;
        public static final int label = 0x7f030064;
        public static final int label_visit_card = 0x7f030065;
        /**
         * Layout.launch 0x7f030066 shares its name with Drawable2.launch 0x7f02010c. Each must be
         * used where its own kind of resource is expected; the compiler cannot tell them apart
         * because both are plain int.
         */
        public static final int launch = 0x7f030066;
        public static final int login = 0x7f030067;
        public static final int major = 0x7f030068;
        public static final int mediaplayer_demo = 0x7f030069;
        public static final int message = 0x7f03006a;
        public static final int messenger_button_send_blue_large = 0x7f03006b;
        public static final int messenger_button_send_blue_round = 0x7f03006c;
        public static final int messenger_button_send_blue_small = 0x7f03006d;
        public static final int messenger_button_send_white_large = 0x7f03006e;
        public static final int messenger_button_send_white_round = 0x7f03006f;
        public static final int messenger_button_send_white_small = 0x7f030070;
        public static final int modify_pass = 0x7f030071;
        public static final int money_comsume_details = 0x7f030072;
        public static final int money_giving_records = 0x7f030073;
        public static final int money_recharge = 0x7f030074;
        public static final int money_recharge_records = 0x7f030075;
        public static final int money_wallet = 0x7f030076;
        public static final int more = 0x7f030077;
        public static final int my_collect = 0x7f030078;
        public static final int my_videos = 0x7f030079;
        public static final int navigation = 0x7f03007a;
        public static final int personal_data = 0x7f03007b;
        /**
         * player 0x007c and player_2 0x007d are adjacent. player_2 sorts directly after player
         * because no other name begins with that stem.
         */
        public static final int player = 0x7f03007c;
        public static final int player_2 = 0x7f03007d;
        public static final int popwindow_for_play_video = 0x7f03007e;
        public static final int position_collection = 0x7f03007f;
        public static final int position_details = 0x7f030080;
        public static final int project_experience = 0x7f030081;
        public static final int project_experience_bak0804 = 0x7f030082;
        public static final int qr_code = 0x7f030083;
        public static final int record = 0x7f030084;
        public static final int record_bottom = 0x7f030085;
        public static final int register_or_forgetpass = 0x7f030086;
        public static final int resident = 0x7f030087;
        public static final int resume_add_work_exp = 0x7f030088;
        public static final int resume_base_info = 0x7f030089;
        public static final int resume_delivery = 0x7f03008a;
        public static final int resume_manage = 0x7f03008b;
        public static final int resume_scan_history = 0x7f03008c;
        public static final int search_result = 0x7f03008d;
        public static final int search_result_gbw = 0x7f03008e;
        public static final int select_dialog = 0x7f03008f;
        public static final int sfzp = 0x7f030090;
        public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f030091;
        public static final int shake_umeng_socialize_share_dlg = 0x7f030092;
        public static final int system_message = 0x7f030093;
        public static final int tab_home = 0x7f030094;
        public static final int tab_job = 0x7f030095;
        public static final int tab_message = 0x7f030096;
        public static final int tab_message_invite = 0x7f030097;
        public static final int tab_message_zhizai = 0x7f030098;
        public static final int tab_mine = 0x7f030099;
        /**
         * The four umeng_bak_ layouts, 0x009a to 0x009d, sort before the umeng_socialize_ layouts,
         * 0x009e to 0x00bb, because 'b' precedes 's'.
         */
        public static final int umeng_bak_at_list = 0x7f03009a;
        public static final int umeng_bak_at_list_item = 0x7f03009b;
        public static final int umeng_bak_platform_item_simple = 0x7f03009c;
        public static final int umeng_bak_platform_selector_dialog = 0x7f03009d;
        public static final int umeng_socialize_actionbar = 0x7f03009e;
        public static final int umeng_socialize_at_item = 0x7f03009f;
        public static final int umeng_socialize_at_overlay = 0x7f0300a0;
        public static final int umeng_socialize_at_view = 0x7f0300a1;
        public static final int umeng_socialize_base_alert_dialog = 0x7f0300a2;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300a3;
        public static final int umeng_socialize_bind_select_dialog = 0x7f0300a4;
        public static final int umeng_socialize_comment_content = 0x7f0300a5;
        public static final int umeng_socialize_comment_detail = 0x7f0300a6;
        public static final int umeng_socialize_comment_detail_nomap = 0x7f0300a7;
        public static final int umeng_socialize_comment_item = 0x7f0300a8;
        public static final int umeng_socialize_comment_more = 0x7f0300a9;
        public static final int umeng_socialize_comment_view = 0x7f0300aa;
        public static final int umeng_socialize_composer_header = 0x7f0300ab;
        public static final int umeng_socialize_facebook_login_activity_layout = 0x7f0300ac;
        public static final int umeng_socialize_failed_load_page = 0x7f0300ad;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0300ae;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300af;
        public static final int umeng_socialize_full_curtain = 0x7f0300b0;
        public static final int umeng_socialize_oauth_dialog = 0x7f0300b1;
        public static final int umeng_socialize_post_comment = 0x7f0300b2;
        public static final int umeng_socialize_post_comment_platform = 0x7f0300b3;
        public static final int umeng_socialize_post_share = 0x7f0300b4;
        public static final int umeng_socialize_pull_to_refresh_header = 0x7f0300b5;
        public static final int umeng_socialize_shareboard_item = 0x7f0300b6;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0300b7;
        public static final int umeng_socialize_titile_bar = 0x7f0300b8;
        public static final int umeng_socialize_titile_bar_comment = 0x7f0300b9;
        public static final int umeng_socialize_ucenter = 0x7f0300ba;
        public static final int umeng_socialize_ucenter_platform_item = 0x7f0300bb;
        public static final int user_agreement = 0x7f0300bc;
        public static final int version_check = 0x7f0300bd;
        public static final int video_detail = 0x7f0300be;
        public static final int video_edit = 0x7f0300bf;
        public static final int videoview = 0x7f0300c0;
        public static final int videoview_demo = 0x7f0300c1;
        public static final int visiting_card = 0x7f0300c2;
        public static final int visiting_card_add_video = 0x7f0300c3;
        public static final int visiting_card_edit = 0x7f0300c4;
        public static final int work_exp = 0x7f0300c5;
        public static final int work_exp_detail = 0x7f0300c6;
        public static final int work_function = 0x7f0300c7;
        /**
         * work_sector is the last layout, entry 0x00c8 = 200, which confirms 201 constants when
         * counting from 0x0000.
         */
        public static final int work_sector = 0x7f0300c8;
    }
    /**
     * Holds one menu id, 0x7f0b0000. 0x0b is the highest group byte in use, so this is the largest
     * prefixed constant in the whole class.
     */
    public static final class Menu {
        public static final int main = 0x7f0b0000;
    }
    /**
     * Holds one raw resource id, 0x7f050000. It is entry 0 under group 0x05, which lies between
     * Anim (0x04) and Id (0x06).
     */
    public static final class Raw {
        public static final int shake_sound = 0x7f050000;
    }
    /**
     * Holds 145 string ids under 0x7f07, listed by name. The numbers range from 0x0000
     * (com_facebook_like_button_not_liked) to 0x0090 (percent). Several per-platform families
     * share a fixed numeric order of showword, no_client, content and no_content that the listing
     * by name hides.
     */
    public static final class Strings {
        /**
         * action_cancel 0x008f and action_upload 0x008e sit near the top of the range, just below
         * percent at 0x0090. action_settings, at 0x0075, is far from them despite the shared
         * action_ prefix.
         */
        public static final int action_cancel = 0x7f07008f;
        public static final int action_settings = 0x7f070075;
        public static final int action_upload = 0x7f07008e;
        /**
         * app_name 0x0074, action_settings 0x0075, hello_world 0x0076 and the two menu_item_clear_
         * strings (0x0077 and 0x0078) form one consecutive run in number order, though the list
         * scatters them.
         */
        public static final int app_name = 0x7f070074;
        public static final int btn_end = 0x7f070080;
        public static final int btn_look = 0x7f070081;
        /**
         * The btn_ strings are numbered ok 0x007b, take_photo 0x007c, take_cell_pic 0x007d,
         * take_cancel 0x007e, start 0x007f, end 0x0080 and look 0x0081. In number order start
         * precedes end, the reverse of their listing.
         */
        public static final int btn_ok = 0x7f07007b;
        public static final int btn_start = 0x7f07007f;
        public static final int btn_take_cancel = 0x7f07007e;
        public static final int btn_take_cell_pic = 0x7f07007d;
        public static final int btn_take_photo = 0x7f07007c;
        /**
         * The twenty com_facebook_ strings cover 0x0000 to 0x0014 except 0x0010, which belongs to
         * messenger_send_button_text. So the block is not contiguous by prefix alone.
         */
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070011;
        public static final int com_facebook_image_download_unknown_error = 0x7f07000d;
        public static final int com_facebook_internet_permission_error_message = 0x7f07000b;
        public static final int com_facebook_internet_permission_error_title = 0x7f07000a;
        public static final int com_facebook_like_button_liked = 0x7f070001;
        public static final int com_facebook_like_button_not_liked = 0x7f070000;
        public static final int com_facebook_loading = 0x7f070009;
        public static final int com_facebook_loginview_cancel_action = 0x7f070008;
        public static final int com_facebook_loginview_log_in_button = 0x7f070003;
        public static final int com_facebook_loginview_log_in_button_long = 0x7f070004;
        public static final int com_facebook_loginview_log_out_action = 0x7f070007;
        public static final int com_facebook_loginview_log_out_button = 0x7f070002;
        public static final int com_facebook_loginview_logged_in_as = 0x7f070005;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f070006;
        public static final int com_facebook_requesterror_password_changed = 0x7f070012;
        public static final int com_facebook_requesterror_permissions = 0x7f070014;
        public static final int com_facebook_requesterror_reconnect = 0x7f070013;
        public static final int com_facebook_send_button_text = 0x7f07000f;
        public static final int com_facebook_share_button_text = 0x7f07000e;
        public static final int com_facebook_tooltip_default = 0x7f07000c;
        /**
         * For flickr the numbers run showword 0x0015, no_client 0x0016, content 0x0017, no_content
         * 0x0018, while the list reads content, no_client, no_content, showword. kakao, line,
         * tumblr, whatsapp and ynote use the same four-step numbering, so for each of them content
         * is showword + 2.
         */
        public static final int flickr_content = 0x7f070017;
        public static final int flickr_no_client = 0x7f070016;
        public static final int flickr_no_content = 0x7f070018;
        public static final int flickr_showword = 0x7f070015;
        /**
         * foursquare has only showword 0x0019, no_client 0x001a and content 0x001b, with no
         * no_content entry. linkedin (0x0027 to 0x0029) and pocket (0x002a to 0x002c) have the
         * same three-member shape. None of these three platforms has a no_content constant.
         */
        public static final int foursquare_content = 0x7f07001b;
        public static final int foursquare_no_client = 0x7f07001a;
        public static final int foursquare_showword = 0x7f070019;
        public static final int hello_world = 0x7f070076;
        public static final int img_des = 0x7f07008d;
        public static final int init_time = 0x7f070082;
        public static final int kakao_content = 0x7f07001e;
        public static final int kakao_no_client = 0x7f07001d;
        public static final int kakao_no_content = 0x7f07001f;
        public static final int kakao_showword = 0x7f07001c;
        public static final int line_content = 0x7f070025;
        public static final int line_no_client = 0x7f070024;
        public static final int line_no_content = 0x7f070026;
        public static final int line_showword = 0x7f070023;
        public static final int linkedin_content = 0x7f070029;
        public static final int linkedin_no_client = 0x7f070028;
        public static final int linkedin_showword = 0x7f070027;
        /**
         * Strings.menu_item_clear_disc_cache 0x0078 and menu_item_clear_memory_cache 0x0077 match
         * the Id constants item_clear_disc_cache and item_clear_memory_cache by name only; their
         * numbers share nothing. In both holders, memory is numbered one below disc.
         */
        public static final int menu_item_clear_disc_cache = 0x7f070078;
        public static final int menu_item_clear_memory_cache = 0x7f070077;
        public static final int messenger_send_button_text = 0x7f070010;
        public static final int network_weak = 0x7f070079;
        /**
         * Strings.percent 0x7f070090 and Id.percent 0x7f06003c share a name. The string one is the
         * highest string number.
         */
        public static final int percent = 0x7f070090;
        public static final int pocket_content = 0x7f07002c;
        public static final int pocket_no_client = 0x7f07002b;
        public static final int pocket_showword = 0x7f07002a;
        /**
         * In number order the pull_to_refresh_ strings go pull 0x002d, release 0x002e, refreshing
         * 0x002f and tap 0x0030. That differs from the listing, where refreshing precedes release.
         */
        public static final int pull_to_refresh_pull_label = 0x7f07002d;
        public static final int pull_to_refresh_refreshing_label = 0x7f07002f;
        public static final int pull_to_refresh_release_label = 0x7f07002e;
        public static final int pull_to_refresh_tap_label = 0x7f070030;
        /**
         * state_compress 0x0085 and state_compress01 to state_compress04 (0x0086 to 0x0089) are
         * consecutive. They are followed by state_compress_error 0x008a, state_compress_end 0x008b
         * and then state_playing 0x008c. error is numbered one below end even though end is listed
         * first.
         */
        public static final int state_compress = 0x7f070085;
        public static final int state_compress01 = 0x7f070086;
        public static final int state_compress02 = 0x7f070087;
        public static final int state_compress03 = 0x7f070088;
        public static final int state_compress04 = 0x7f070089;
        public static final int state_compress_end = 0x7f07008b;
        public static final int state_compress_error = 0x7f07008a;
        /**
         * state_off 0x0083 is one below state_on 0x0084, so on is off + 1. take_photo 0x007a
         * directly precedes btn_ok 0x007b in number order.
         */
        public static final int state_off = 0x7f070083;
        public static final int state_on = 0x7f070084;
        public static final int state_playing = 0x7f07008c;
        public static final int take_photo = 0x7f07007a;
        public static final int tumblr_content = 0x7f07006a;
        public static final int tumblr_no_client = 0x7f070069;
        public static final int tumblr_no_content = 0x7f07006b;
        public static final int tumblr_showword = 0x7f070068;
        public static final int umeng_example_home_btn_plus = 0x7f070061;
        /**
         * The umeng_socialize_ strings are spread from 0x0020 (text_laiwang_key) to 0x0067
         * (share). They are interleaved with umeng_example_home_btn_plus at 0x0061 and surrounded
         * by the per-platform families.
         */
        public static final int umeng_socialize_back = 0x7f070034;
        public static final int umeng_socialize_cancel_btn_str = 0x7f070064;
        public static final int umeng_socialize_comment = 0x7f070032;
        public static final int umeng_socialize_comment_detail = 0x7f070033;
        public static final int umeng_socialize_content_hint = 0x7f070063;
        public static final int umeng_socialize_friends = 0x7f070036;
        public static final int umeng_socialize_img_des = 0x7f070066;
        public static final int umeng_socialize_laiwang_default_content = 0x7f070022;
        public static final int umeng_socialize_login = 0x7f070041;
        public static final int umeng_socialize_login_qq = 0x7f070040;
        /**
         * msg_sec 0x003a, msg_min 0x003b and msg_hor 0x003c ascend from the smallest unit to the
         * largest, the reverse of their listing order.
         */
        public static final int umeng_socialize_msg_hor = 0x7f07003c;
        public static final int umeng_socialize_msg_min = 0x7f07003b;
        public static final int umeng_socialize_msg_sec = 0x7f07003a;
        public static final int umeng_socialize_near_At = 0x7f070035;
        public static final int umeng_socialize_network_break_alert = 0x7f070031;
        public static final int umeng_socialize_send = 0x7f070037;
        public static final int umeng_socialize_send_btn_str = 0x7f070065;
        public static final int umeng_socialize_share = 0x7f070067;
        public static final int umeng_socialize_share_content = 0x7f07003f;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f070060;
        public static final int umeng_socialize_text_authorize = 0x7f070043;
        public static final int umeng_socialize_text_choose_account = 0x7f070042;
        public static final int umeng_socialize_text_comment_hint = 0x7f070047;
        public static final int umeng_socialize_text_douban_key = 0x7f07005d;
        public static final int umeng_socialize_text_friend_list = 0x7f070048;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f070021;
        public static final int umeng_socialize_text_laiwang_key = 0x7f070020;
        public static final int umeng_socialize_text_loading_message = 0x7f070057;
        public static final int umeng_socialize_text_login_fail = 0x7f070046;
        /**
         * The _key strings run tencent 0x0058, sina 0x0059, qq 0x005a, qq_zone 0x005b, renren
         * 0x005c, douban 0x005d, weixin 0x005e and weixin_circle 0x005f. This numeric order is
         * unrelated to their listing.
         */
        public static final int umeng_socialize_text_qq_key = 0x7f07005a;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f07005b;
        public static final int umeng_socialize_text_renren_key = 0x7f07005c;
        public static final int umeng_socialize_text_sina_key = 0x7f070059;
        public static final int umeng_socialize_text_tencent_key = 0x7f070058;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f07004a;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f07004d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f07004b;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f07004c;
        public static final int umeng_socialize_text_ucenter = 0x7f070045;
        public static final int umeng_socialize_text_unauthorize = 0x7f070044;
        public static final int umeng_socialize_text_visitor = 0x7f070049;
        public static final int umeng_socialize_text_waitting = 0x7f07004e;
        public static final int umeng_socialize_text_waitting_message = 0x7f070056;
        /**
         * The text_waitting_ strings take 0x004e for the bare form, then weixin 0x004f,
         * weixin_circle 0x0050, yixin 0x0051, yixin_circle 0x0052, qq 0x0053, qzone 0x0054,
         * redirect 0x0055 and message 0x0056. text_waitting_share stands apart at 0x0062.
         */
        public static final int umeng_socialize_text_waitting_qq = 0x7f070053;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f070054;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f070055;
        public static final int umeng_socialize_text_waitting_share = 0x7f070062;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f07004f;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f070050;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f070051;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f070052;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f07005f;
        public static final int umeng_socialize_text_weixin_key = 0x7f07005e;
        public static final int umeng_socialize_tip_blacklist = 0x7f070038;
        public static final int umeng_socialize_tip_loginfailed = 0x7f070039;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f07003d;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f07003e;
        public static final int whatsapp_content = 0x7f07006e;
        public static final int whatsapp_no_client = 0x7f07006d;
        public static final int whatsapp_no_content = 0x7f07006f;
        public static final int whatsapp_showword = 0x7f07006c;
        public static final int ynote_content = 0x7f070072;
        public static final int ynote_no_client = 0x7f070071;
        public static final int ynote_no_content = 0x7f070073;
        /**
         * ynote_showword is the last listed string. ynote's four strings, 0x0070 to 0x0073,
         * directly precede app_name at 0x0074.
         */
        public static final int ynote_showword = 0x7f070070;
    }
    /**
     * Holds 51 style ids under 0x7f0a, numbered from 0x0000 (tooltip_bubble_text) to 0x0032
     * (Dialog_loading_noDim). Upper-case names are listed before lower-case ones by character
     * order. Within a name, '_' (0x5f) sorts after every capital letter, which decides where
     * related styles land.
     */
    public static final class Style {
        public static final int AnimBottom = 0x7f0a002a;
        public static final int AnimationActivity = 0x7f0a002d;
        /**
         * AppBaseTheme 0x0028 is one below AppTheme 0x0029. AnimBottom 0x002a, though listed
         * first, is numerically higher than both.
         */
        public static final int AppBaseTheme = 0x7f0a0028;
        public static final int AppTheme = 0x7f0a0029;
        /**
         * Dialog_Fullscreen 0x0019 and Notitle_Fullscreen 0x001a are consecutive, with
         * notitleDialog 0x0018 just below them, although the three are listed far apart.
         */
        public static final int Dialog_Fullscreen = 0x7f0a0019;
        /**
         * Dialog_loading 0x0031 and Dialog_loading_noDim 0x0032 are the two highest style numbers.
         * The _noDim variant is the loading style's value plus 1.
         */
        public static final int Dialog_loading = 0x7f0a0031;
        public static final int Dialog_loading_noDim = 0x7f0a0032;
        /**
         * MessengerButton 0x0007 is followed in number by its six _Blue and _White variants
         * (0x0008 to 0x000d), then MessengerButtonText 0x000e and its six variants (0x000f to
         * 0x0014). In the list, though, every MessengerButtonText entry appears before
         * MessengerButton_Blue. At the first character where the names differ, 'T' (0x54) sorts
         * before '_' (0x5f).
         */
        public static final int MessengerButton = 0x7f0a0007;
        public static final int MessengerButtonText = 0x7f0a000e;
        public static final int MessengerButtonText_Blue = 0x7f0a000f;
        public static final int MessengerButtonText_Blue_Large = 0x7f0a0010;
        public static final int MessengerButtonText_Blue_Small = 0x7f0a0011;
        public static final int MessengerButtonText_White = 0x7f0a0012;
        public static final int MessengerButtonText_White_Large = 0x7f0a0013;
        public static final int MessengerButtonText_White_Small = 0x7f0a0014;
        /**
         * Within each Messenger family the order is Blue, Blue_Large, Blue_Small, White,
         * White_Large, White_Small. So a color's Large variant is its base plus 1 and its Small
         * variant its base plus 2: MessengerButton_White 0x000b gives MessengerButton_White_Small
         * 0x000d.
         */
        public static final int MessengerButton_Blue = 0x7f0a0008;
        public static final int MessengerButton_Blue_Large = 0x7f0a0009;
        public static final int MessengerButton_Blue_Small = 0x7f0a000a;
        public static final int MessengerButton_White = 0x7f0a000b;
        public static final int MessengerButton_White_Large = 0x7f0a000c;
        public static final int MessengerButton_White_Small = 0x7f0a000d;
        public static final int Notitle_Fullscreen = 0x7f0a001a;
        public static final int ThemeActivity = 0x7f0a002e;
        /**
         * Theme_UMDialog 0x0023 is numbered below Theme_UMDefault 0x0024 although it is listed
         * after it. Both fall inside the span of the umeng_socialize_ styles.
         */
        public static final int Theme_UMDefault = 0x7f0a0024;
        public static final int Theme_UMDialog = 0x7f0a0023;
        /**
         * The six com_facebook_ styles take 0x0001 to 0x0006: button 0x0001, button_like 0x0002,
         * loginview_default_style 0x0003, loginview_silver_style 0x0004, button_send 0x0005 and
         * button_share 0x0006. The loginview styles therefore sit between like and send in number
         * order.
         */
        public static final int com_facebook_button = 0x7f0a0001;
        public static final int com_facebook_button_like = 0x7f0a0002;
        public static final int com_facebook_button_send = 0x7f0a0005;
        public static final int com_facebook_button_share = 0x7f0a0006;
        public static final int com_facebook_loginview_default_style = 0x7f0a0003;
        public static final int com_facebook_loginview_silver_style = 0x7f0a0004;
        public static final int lan_DialogWindowAnim = 0x7f0a0016;
        public static final int my_edittext_modify_pass_style = 0x7f0a0030;
        public static final int mypopwindow_anim_style = 0x7f0a002f;
        public static final int notitleDialog = 0x7f0a0018;
        public static final int photo_dialog = 0x7f0a002b;
        public static final int scrshot_dlg_style = 0x7f0a0015;
        public static final int snapshotDialogWindowAnim = 0x7f0a0017;
        /**
         * Entry 0x0000 is the lowest style number. It is listed near the end only because of its
         * name.
         */
        public static final int tooltip_bubble_text = 0x7f0a0000;
        /**
         * The umeng_socialize_ styles span 0x001b to 0x0027, and the numbers 0x0023 and 0x0024
         * inside that span belong to Theme_UMDialog and Theme_UMDefault. action_bar_itemlayout
         * 0x001b is numbered before action_bar_item_im 0x001c and action_bar_item_tv 0x001d.
         */
        public static final int umeng_socialize_action_bar_item_im = 0x7f0a001c;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a001d;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a001b;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0021;
        public static final int umeng_socialize_dialog_animations = 0x7f0a0020;
        public static final int umeng_socialize_divider = 0x7f0a0025;
        public static final int umeng_socialize_edit_padding = 0x7f0a0027;
        public static final int umeng_socialize_list_item = 0x7f0a0026;
        public static final int umeng_socialize_popup_dialog = 0x7f0a001f;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a001e;
        public static final int umeng_socialize_shareboard_animation = 0x7f0a0022;
        /**
         * video_dialog is the last listed style, at 0x002c. In number order it sits between
         * photo_dialog 0x002b and AnimationActivity 0x002d.
         */
        public static final int video_dialog = 0x7f0a002c;
    }
    /**
     * Holds four int arrays of Attr values plus index constants into them. Each array lists its
     * Attr numbers in ascending order, and each constant named for an array and an attribute
     * equals that attribute's position in the array. Reading element CircularImage_border_color of
     * CircularImage therefore gives 0x7f01000d, which is Attr.border_color. These index constants
     * are small unprefixed ints, so they are positions, not identifiers, and must never be
     * compared with prefixed values.
     */
    public static final class Styleable {
        /**
         * CircularImage_border_color equals 1 because CircularImage is {0x7f01000c, 0x7f01000d}
         * and Attr.border_color, 0x7f01000d, is the second element. border_width, 0x7f01000c, is
         * the first element and gets 0.
         */
        public static final int CircularImage_border_color = 1;
        public static final int CircularImage_border_width = 0;
        /**
         * The like_view index constants are listed by name, not by index, so
         * auxiliary_view_position (4) appears before foreground_color (0). Their values follow the
         * array's ascending numbers 0x7f010006 to 0x7f01000b: foreground_color 0, object_id 1,
         * object_type 2, style 3, auxiliary_view_position 4 and horizontal_alignment 5.
         */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        /**
         * confirm_logout 0, login_text 1, logout_text 2 and tooltip_mode 3 match the login_view
         * array {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003}. For this array, list order,
         * index order and Attr entry numbers all coincide.
         */
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        /**
         * is_cropped is listed before preset_size yet has index 1. The array is {0x7f010004,
         * 0x7f010005}, and preset_size holds the lower number, 0x7f010004, so it takes slot 0.
         */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        /**
         * Not a constant variable: the array object is created when Styleable is initialized and
         * is read at run time, so unlike the int fields its contents are not copied into readers.
         * The reference is final but the elements are not. Both values must stay as they are for
         * CircularImage_border_width and CircularImage_border_color to keep pointing at the right
         * attribute.
         */
        public static final int[] CircularImage = {
            0x7f01000c, 0x7f01000d
        };
        /**
         * Six Attr numbers in ascending order, 0x7f010006 through 0x7f01000b, with none skipped.
         * The array length, 6, is one more than the highest index constant for this array,
         * horizontal_alignment at 5, so every named index stays in bounds.
         */
        public static final int[] com_facebook_like_view = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        /**
         * Holds the four lowest Attr numbers in order. Indices 0 to 3 cover it exactly, so every
         * element has a named index and each index stays within the array's length of 4.
         */
        public static final int[] com_facebook_login_view = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * Two elements, Attr 0x7f010004 and 0x7f010005. Together with the other three arrays it
         * accounts for all 14 Attr constants, each appearing in exactly one array.
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010004, 0x7f010005
        };
    }
}
