package app.ids;

/**
 * Holds only public static final int fields, each set from an int literal, so every one is a
 * compile-time constant. The Java compiler copies such values into any class that reads them.
 * After a value here changes, another class sees the new number only once that class is recompiled
 * as well. The class is final and declares no constructor, so Java supplies the default public
 * no-argument one, and an instance carries no state of its own.
 */
public final class ViewIds {
  /**
   * Each value is exactly one more than the value above it. They run from 2131230720 here to
   * 2131231459 at the last field, which makes 740 constants with no value repeated. Because none
   * repeat, any mix of them can serve as case labels in a single switch without a duplicate-label
   * compile error. A constant's zero-based position in the file is its value minus 2131230720.
   */
  public static final int ALT = 2131230720;

  /**
   * Names are sorted by character code, not alphabetically ignoring case. That puts the ten
   * all-uppercase names first, so they take the ten lowest values. BOTTOM_END (2131230721)
   * precedes BOTTOM_START (2131230722) because 'E' sorts before 'S'.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  public static final int CTRL = 2131230723;

  public static final int FUNCTION = 2131230724;

  public static final int META = 2131230725;

  public static final int SHIFT = 2131230726;

  public static final int SYM = 2131230727;

  public static final int TOP_END = 2131230728;

  public static final int TOP_START = 2131230729;

  /**
   * This is the first name starting with a lowercase letter. Its value is 2131230720 + 10, right
   * after the ten uppercase constants, since every uppercase letter sorts before every lowercase
   * one.
   */
  public static final int about_us = 2131230730;

  /**
   * "accessibility_action_clickable_span" sorts ahead of the whole accessibility_custom_action_
   * run because the names first differ at 'a' versus 'c'.
   */
  public static final int accessibility_action_clickable_span = 2131230731;

  public static final int accessibility_custom_action_0 = 2131230732;

  public static final int accessibility_custom_action_1 = 2131230733;

  /**
   * The numeric suffixes sort as text. The ten names ending _10 through _19 fall between _1 and _2
   * rather than after _9, and the same happens for _20 to _29 and _30 to _31.
   */
  public static final int accessibility_custom_action_10 = 2131230734;

  public static final int accessibility_custom_action_11 = 2131230735;

  public static final int accessibility_custom_action_12 = 2131230736;

  public static final int accessibility_custom_action_13 = 2131230737;

  public static final int accessibility_custom_action_14 = 2131230738;

  public static final int accessibility_custom_action_15 = 2131230739;

  public static final int accessibility_custom_action_16 = 2131230740;

  public static final int accessibility_custom_action_17 = 2131230741;

  public static final int accessibility_custom_action_18 = 2131230742;

  public static final int accessibility_custom_action_19 = 2131230743;

  /**
   * Because of that text ordering, _2 has value 2131230744, twelve above _0 (2131230732), not two
   * above it.
   */
  public static final int accessibility_custom_action_2 = 2131230744;

  public static final int accessibility_custom_action_20 = 2131230745;

  public static final int accessibility_custom_action_21 = 2131230746;

  public static final int accessibility_custom_action_22 = 2131230747;

  public static final int accessibility_custom_action_23 = 2131230748;

  public static final int accessibility_custom_action_24 = 2131230749;

  public static final int accessibility_custom_action_25 = 2131230750;

  public static final int accessibility_custom_action_26 = 2131230751;

  public static final int accessibility_custom_action_27 = 2131230752;

  public static final int accessibility_custom_action_28 = 2131230753;

  public static final int accessibility_custom_action_29 = 2131230754;

  /**
   * The 32 custom-action names fill the unbroken range 2131230732 to 2131230763, but not in suffix
   * order. Adding a suffix to the _0 value gives the wrong constant. For example, _5 is
   * 2131230759, while 2131230732 + 5 = 2131230737, which belongs to _13.
   */
  public static final int accessibility_custom_action_3 = 2131230755;

  public static final int accessibility_custom_action_30 = 2131230756;

  public static final int accessibility_custom_action_31 = 2131230757;

  public static final int accessibility_custom_action_4 = 2131230758;

  public static final int accessibility_custom_action_5 = 2131230759;

  public static final int accessibility_custom_action_6 = 2131230760;

  public static final int accessibility_custom_action_7 = 2131230761;

  public static final int accessibility_custom_action_8 = 2131230762;

  public static final int accessibility_custom_action_9 = 2131230763;

  /**
   * "accountLayout" precedes "action0" because the names first differ at their third character,
   * and 'c' sorts before 't'.
   */
  public static final int accountLayout = 2131230764;

  /**
   * "action0" comes before "action_bar" because the digit '0' (code 48) sorts before '_' (code
   * 95). Every action_ name therefore takes a higher value than action0.
   */
  public static final int action0 = 2131230765;

  public static final int action_bar = 2131230766;

  public static final int action_bar_activity_content = 2131230767;

  public static final int action_bar_container = 2131230768;

  public static final int action_bar_root = 2131230769;

  public static final int action_bar_spinner = 2131230770;

  public static final int action_bar_subtitle = 2131230771;

  public static final int action_bar_title = 2131230772;

  public static final int action_container = 2131230773;

  public static final int action_context_bar = 2131230774;

  public static final int action_divider = 2131230775;

  public static final int action_image = 2131230776;

  public static final int action_menu_divider = 2131230777;

  public static final int action_menu_presenter = 2131230778;

  public static final int action_mode_bar = 2131230779;

  public static final int action_mode_bar_stub = 2131230780;

  public static final int action_mode_close_button = 2131230781;

  public static final int action_text = 2131230782;

  public static final int actions = 2131230783;

  public static final int activity_chooser_view_content = 2131230784;

  public static final int activity_main = 2131230785;

  public static final int add = 2131230786;

  public static final int additional_txt = 2131230787;

  public static final int alertTitle = 2131230788;

  public static final int all = 2131230789;

  public static final int always = 2131230790;

  public static final int amt_to_receive = 2131230791;

  public static final int amt_to_receivetf = 2131230792;

  public static final int amt_to_sent = 2131230793;

  public static final int android = 2131230794;

  /**
   * "android" and "android1" are separate constants with adjacent values (2131230794 and
   * 2131230795). Code that matches one does not match the other.
   */
  public static final int android1 = 2131230795;

  public static final int app_bar = 2131230796;

  public static final int async = 2131230797;

  public static final int auto = 2131230798;

  public static final int backContainer = 2131230799;

  public static final int backImage = 2131230800;

  public static final int back_to_benef_list = 2131230801;

  public static final int back_to_login = 2131230802;

  public static final int balance = 2131230803;

  public static final int balance2 = 2131230804;

  public static final int bank = 2131230805;

  public static final int bankBranch = 2131230806;

  public static final int bankname = 2131230807;

  public static final int banknameWithoutIcon = 2131230808;

  public static final int barrier = 2131230809;

  public static final int beginning = 2131230810;

  public static final int benef_bank_name = 2131230811;

  public static final int benef_listRecyclerView = 2131230812;

  public static final int benef_name = 2131230813;

  public static final int benef_payment_method = 2131230814;

  public static final int beneficiaryDetails = 2131230815;

  public static final int beneficiary_framelout = 2131230816;

  public static final int beneficiary_name = 2131230817;

  public static final int blocking = 2131230818;

  public static final int bottom = 2131230819;

  public static final int bottom_navigation = 2131230820;

  public static final int branchLayout = 2131230821;

  public static final int btnResend = 2131230822;

  public static final int btnReset = 2131230823;

  public static final int btn_add_benef = 2131230824;

  public static final int btn_back = 2131230825;

  public static final int btn_back_to_home = 2131230826;

  public static final int btn_calculate = 2131230827;

  public static final int btn_cancel = 2131230828;

  public static final int btn_cancel_pay = 2131230829;

  public static final int btn_change = 2131230830;

  public static final int btn_check_rate = 2131230831;

  public static final int btn_clear = 2131230832;

  public static final int btn_confirm_pay = 2131230833;

  public static final int btn_container = 2131230834;

  public static final int btn_create_benef = 2131230835;

  public static final int btn_create_benef_again = 2131230836;

  public static final int btn_cross_back = 2131230837;

  public static final int btn_customerSupportFacebook = 2131230838;

  public static final int btn_customerSupportGPS = 2131230839;

  public static final int btn_customerSupportMail = 2131230840;

  public static final int btn_customerSupportMessenger = 2131230841;

  public static final int btn_customerSupportPhone = 2131230842;

  public static final int btn_decrypt = 2131230843;

  public static final int btn_done = 2131230844;

  public static final int btn_encrypt = 2131230845;

  public static final int btn_invite = 2131230846;

  /**
   * "btn_logIn" (2131230847) and "btn_login" (2131230848) differ only in the case of one letter.
   * Java identifiers are case-sensitive, so these are two distinct constants, and using one where
   * the other was meant still compiles. Uppercase 'I' sorts first, which is why btn_logIn has the
   * lower value.
   */
  public static final int btn_logIn = 2131230847;

  public static final int btn_login = 2131230848;

  public static final int btn_logout = 2131230849;

  public static final int btn_marketing = 2131230850;

  public static final int btn_mobile_pay = 2131230851;

  public static final int btn_next = 2131230852;

  public static final int btn_next1 = 2131230853;

  public static final int btn_refer = 2131230854;

  public static final int btn_refer_a_friend = 2131230855;

  public static final int btn_refer_back = 2131230856;

  public static final int btn_refer_history = 2131230857;

  public static final int btn_refer_more = 2131230858;

  public static final int btn_register = 2131230859;

  public static final int btn_remit_again = 2131230860;

  public static final int btn_sct_pay = 2131230861;

  /**
   * "btn_sendMoney" (2131230862) and "btn_send_money" (2131230863) are two separate constants. The
   * camel-case name comes first because 'M' (code 77) sorts before '_' (code 95).
   */
  public static final int btn_sendMoney = 2131230862;

  public static final int btn_send_money = 2131230863;

  public static final int btn_update = 2131230864;

  public static final int buttonPanel = 2131230865;

  public static final int cancel_action = 2131230866;

  public static final int cancel_button = 2131230867;

  public static final int capture_button = 2131230868;

  public static final int card1 = 2131230869;

  public static final int card2 = 2131230870;

  public static final int card3 = 2131230871;

  public static final int cardview_payment = 2131230872;

  public static final int center = 2131230873;

  public static final int centerCrop = 2131230874;

  public static final int centerInside = 2131230875;

  public static final int center_horizontal = 2131230876;

  public static final int center_msg = 2131230877;

  public static final int center_vertical = 2131230878;

  public static final int chains = 2131230879;

  public static final int changePasswordLayout = 2131230880;

  /**
   * The checkBox names (checkBoxEmail, checkBoxPhone, checkBoxSms and their "1" variants) and the
   * chkbox_ names further down are ten independent constants with ten different values. Nothing
   * here links a checkBox name to its chkbox_ counterpart.
   */
  public static final int checkBoxEmail = 2131230881;

  public static final int checkBoxEmail1 = 2131230882;

  public static final int checkBoxPhone = 2131230883;

  public static final int checkBoxPhone1 = 2131230884;

  public static final int checkBoxSms = 2131230885;

  public static final int checkBoxSms1 = 2131230886;

  public static final int checkbox = 2131230887;

  public static final int checked = 2131230888;

  public static final int checklogin = 2131230889;

  public static final int checkman = 2131230890;

  public static final int chip = 2131230891;

  public static final int chip1 = 2131230892;

  public static final int chip2 = 2131230893;

  public static final int chip3 = 2131230894;

  public static final int chip_group = 2131230895;

  /**
   * The chkbox_ run, 2131230896 to 2131230901, comes after "chip_group" because 'k' sorts after
   * 'i' at the third character. Within the run, each base name sits directly before its "1"
   * variant.
   */
  public static final int chkbox_email = 2131230896;

  public static final int chkbox_email1 = 2131230897;

  public static final int chkbox_sms = 2131230898;

  public static final int chkbox_sms1 = 2131230899;

  public static final int chkbox_telephone = 2131230900;

  public static final int chkbox_telephone1 = 2131230901;

  public static final int chronometer = 2131230902;

  public static final int clearBtn = 2131230903;

  public static final int clear_text = 2131230904;

  public static final int clip_horizontal = 2131230905;

  public static final int clip_vertical = 2131230906;

  public static final int collapseActionView = 2131230907;

  public static final int confirm_button = 2131230908;

  public static final int congrats = 2131230909;

  public static final int container = 2131230910;

  public static final int container2 = 2131230911;

  public static final int container3 = 2131230912;

  public static final int container4 = 2131230913;

  public static final int containerBene = 2131230914;

  public static final int content = 2131230915;

  public static final int contentPanel = 2131230916;

  public static final int coordinator = 2131230917;

  public static final int country = 2131230918;

  public static final int countryNameTextView = 2131230919;

  public static final int currency_code = 2131230920;

  public static final int custom = 2131230921;

  public static final int customPanel = 2131230922;

  public static final int cut = 2131230923;

  public static final int dashboard_fragmentholder = 2131230924;

  public static final int date = 2131230925;

  public static final int dateOfBirth = 2131230926;

  public static final int datePickerContainer = 2131230927;

  public static final int date_picker_actions = 2131230928;

  public static final int day = 2131230929;

  public static final int decor_content_parent = 2131230930;

  public static final int default_activity_button = 2131230931;

  public static final int delivery_method = 2131230932;

  public static final int delivey_to = 2131230933;

  public static final int design_bottom_sheet = 2131230934;

  public static final int design_menu_item_action_area = 2131230935;

  public static final int design_menu_item_action_area_stub = 2131230936;

  public static final int design_menu_item_text = 2131230937;

  public static final int design_navigation_view = 2131230938;

  public static final int dialog_button = 2131230939;

  public static final int dimensions = 2131230940;

  public static final int direct = 2131230941;

  public static final int disableHome = 2131230942;

  public static final int doc_type = 2131230943;

  public static final int document_ID = 2131230944;

  public static final int document_type = 2131230945;

  public static final int documents = 2131230946;

  public static final int dropDownIcon = 2131230947;

  public static final int dropdown_menu = 2131230948;

  public static final int edit_query = 2131230949;

  public static final int edt_email = 2131230950;

  public static final int edt_password = 2131230951;

  public static final int email = 2131230952;

  public static final int end = 2131230953;

  public static final int end_padder = 2131230954;

  public static final int enterAlways = 2131230955;

  public static final int enterAlwaysCollapsed = 2131230956;

  public static final int errormsg = 2131230957;

  /**
   * "etAaddress1" sorts before "etAccountNo" because 'a' precedes 'c' at the fourth character. It
   * is a different constant from "etAddress1" (2131230961), and the two values are three apart.
   */
  public static final int etAaddress1 = 2131230958;

  public static final int etAccountNo = 2131230959;

  public static final int etAddress = 2131230960;

  public static final int etAddress1 = 2131230961;

  public static final int etAddress2 = 2131230962;

  /**
   * When one name is a prefix of another, the shorter name sorts first. So etBank (2131230963) is
   * followed by etBankACNO, etBankBranch, etBankName and etBankNameWithoutIcon, whose fifth
   * characters 'A', 'B' and 'N' set their order.
   */
  public static final int etBank = 2131230963;

  public static final int etBankACNO = 2131230964;

  public static final int etBankBranch = 2131230965;

  public static final int etBankName = 2131230966;

  public static final int etBankNameWithoutIcon = 2131230967;

  public static final int etBranch = 2131230968;

  public static final int etBuilding = 2131230969;

  public static final int etCity = 2131230970;

  public static final int etCountry = 2131230971;

  public static final int etCounty = 2131230972;

  public static final int etDOB = 2131230973;

  public static final int etDeliveryMethod = 2131230974;

  public static final int etEmail = 2131230975;

  public static final int etFirstName = 2131230976;

  public static final int etGender = 2131230977;

  public static final int etHowHear = 2131230978;

  public static final int etLastName = 2131230979;

  public static final int etMobileNo = 2131230980;

  public static final int etOccupation = 2131230981;

  public static final int etOccupationOther = 2131230982;

  public static final int etOther_purpose = 2131230983;

  public static final int etPhoneNo = 2131230984;

  public static final int etPostalCode = 2131230985;

  public static final int etProvince = 2131230986;

  public static final int etReceiverSearch = 2131230987;

  public static final int etReferedEmail = 2131230988;

  public static final int etReferedName = 2131230989;

  public static final int etRelation = 2131230990;

  public static final int etState = 2131230991;

  public static final int etSuscribeNumber = 2131230992;

  public static final int etTelephone = 2131230993;

  /**
   * The et_ names sit between etTelephone and etbeneficiary. This is because '_' (code 95) sorts
   * after every uppercase letter and before every lowercase one, so a lowercase et name like
   * etbeneficiary gets a higher value than all of them.
   */
  public static final int et_confirm_password = 2131230994;

  public static final int et_email = 2131230995;

  public static final int et_key = 2131230996;

  public static final int et_new_password = 2131230997;

  public static final int et_old_password = 2131230998;

  public static final int et_password = 2131230999;

  public static final int et_sourceof_Income = 2131231000;

  /**
   * This name starts the lowercase et run, etbeneficiary through etwallet_amount, valued
   * 2131231001 to 2131231006. It comes after the underscore group for the reason given above.
   */
  public static final int etbeneficiary = 2131231001;

  public static final int etissueCountry = 2131231002;

  public static final int etpayoutlocation = 2131231003;

  public static final int etpromoteCode = 2131231004;

  public static final int etpurpose = 2131231005;

  public static final int etwallet_amount = 2131231006;

  public static final int exchangeLayout = 2131231007;

  public static final int exchangeRate = 2131231008;

  public static final int exchange_img = 2131231009;

  public static final int exchange_rate = 2131231010;

  public static final int exchange_rate_display = 2131231011;

  public static final int exchange_rate_send = 2131231012;

  public static final int exchange_text = 2131231013;

  public static final int exitUntilCollapsed = 2131231014;

  public static final int expand_activities_button = 2131231015;

  public static final int expanded_menu = 2131231016;

  public static final int fade = 2131231017;

  public static final int faq = 2131231018;

  public static final int fill = 2131231019;

  public static final int fill_horizontal = 2131231020;

  public static final int fill_vertical = 2131231021;

  public static final int filled = 2131231022;

  public static final int filter = 2131231023;

  public static final int filter_layout = 2131231024;

  public static final int fitBottomStart = 2131231025;

  public static final int fitCenter = 2131231026;

  public static final int fitEnd = 2131231027;

  public static final int fitStart = 2131231028;

  public static final int fitToContents = 2131231029;

  public static final int fitXY = 2131231030;

  /**
   * The names one, two, three, four and five do not take values in counting order; their values
   * follow the text sort. Here five = 2131231031, four = 2131231038, one = 2131231167, three =
   * 2131231337 and two = 2131231358. Treating these values as counts or ranks gives wrong results.
   */
  public static final int five = 2131231031;

  public static final int fixed = 2131231032;

  public static final int flagImageView = 2131231033;

  public static final int floating = 2131231034;

  public static final int focusCrop = 2131231035;

  public static final int forever = 2131231036;

  public static final int forgotLayout = 2131231037;

  public static final int four = 2131231038;

  public static final int fragment_container_view_tag = 2131231039;

  public static final int frontContainer = 2131231040;

  public static final int frontImage = 2131231041;

  public static final int gender = 2131231042;

  public static final int ghost_view = 2131231043;

  public static final int ghost_view_holder = 2131231044;

  public static final int glide_custom_view_target_tag = 2131231045;

  public static final int gone = 2131231046;

  public static final int group_divider = 2131231047;

  public static final int groups = 2131231048;

  public static final int hide_layout = 2131231049;

  public static final int hide_view = 2131231050;

  public static final int hideable = 2131231051;

  public static final int home = 2131231052;

  public static final int homeAsUp = 2131231053;

  public static final int how_hear = 2131231054;

  public static final int ic_add_placeholder = 2131231055;

  public static final int ic_back_placeholder = 2131231056;

  public static final int ic_exc = 2131231057;

  public static final int ic_fa = 2131231058;

  public static final int ic_kab = 2131231059;

  public static final int ic_news = 2131231060;

  public static final int ic_pp = 2131231061;

  public static final int ic_profile = 2131231062;

  public static final int ic_tos = 2131231063;

  public static final int icon = 2131231064;

  public static final int icon_group = 2131231065;

  public static final int id_issueCountry = 2131231066;

  public static final int ifRoom = 2131231067;

  /**
   * The layout is sorted and each value is one above the last. Adding a new name in the middle
   * while keeping that layout would shift every later value up by one. Since the values are copied
   * into compiled callers, any caller not recompiled would keep the old numbers, each of which
   * would then belong to the name just before its original one.
   */
  public static final int image = 2131231068;

  public static final int image_logo = 2131231069;

  public static final int imgCountry = 2131231070;

  public static final int img_add_benef = 2131231071;

  public static final int img_appbackground = 2131231072;

  public static final int img_arrow_right = 2131231073;

  public static final int img_back = 2131231074;

  public static final int img_country1 = 2131231075;

  public static final int img_country2 = 2131231076;

  public static final int img_dmo = 2131231077;

  public static final int img_fingerprint = 2131231078;

  public static final int img_front = 2131231079;

  public static final int img_logo = 2131231080;

  public static final int img_residence = 2131231081;

  public static final int img_selfie = 2131231082;

  public static final int img_status = 2131231083;

  /**
   * The six tick names img_tick to img_tick6 take consecutive values 2131231084 to 2131231089. The
   * unsuffixed name sorts first because it is a prefix of the others.
   */
  public static final int img_tick = 2131231084;

  public static final int img_tick2 = 2131231085;

  public static final int img_tick3 = 2131231086;

  public static final int img_tick4 = 2131231087;

  public static final int img_tick5 = 2131231088;

  public static final int img_tick6 = 2131231089;

  public static final int important_msg = 2131231090;

  public static final int info = 2131231091;

  public static final int info1 = 2131231092;

  public static final int info2 = 2131231093;

  public static final int invisible = 2131231094;

  public static final int italic = 2131231095;

  public static final int item_description = 2131231096;

  public static final int item_status = 2131231097;

  public static final int item_subtitle = 2131231098;

  public static final int item_title = 2131231099;

  public static final int item_touch_helper_previous_elevation = 2131231100;

  public static final int labeled = 2131231101;

  public static final int largeLabel = 2131231102;

  public static final int layout_calculation = 2131231103;

  public static final int layout_welcome = 2131231104;

  public static final int left = 2131231105;

  public static final int line1 = 2131231106;

  public static final int line3 = 2131231107;

  public static final int linear = 2131231108;

  public static final int linear_back = 2131231109;

  public static final int linear_contact = 2131231110;

  public static final int linearcheck = 2131231111;

  public static final int linkcopy = 2131231112;

  public static final int listMode = 2131231113;

  public static final int list_item = 2131231114;

  public static final int mWebView = 2131231115;

  public static final int mainContainer = 2131231116;

  public static final int mainlayout = 2131231117;

  public static final int masked = 2131231118;

  public static final int media_actions = 2131231119;

  public static final int message = 2131231120;

  public static final int middle = 2131231121;

  public static final int mini = 2131231122;

  public static final int month = 2131231123;

  public static final int month_grid = 2131231124;

  public static final int month_navigation_bar = 2131231125;

  public static final int month_navigation_fragment_toggle = 2131231126;

  public static final int month_navigation_next = 2131231127;

  public static final int month_navigation_previous = 2131231128;

  public static final int month_title = 2131231129;

  public static final int more = 2131231130;

  /**
   * The twenty mtrl_ names fill the unbroken range 2131231131 to 2131231150. Within the run,
   * "calendar" names precede "card", "child", "internal" and "picker" names, following the text
   * sort.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131231131;

  public static final int mtrl_calendar_days_of_week = 2131231132;

  public static final int mtrl_calendar_frame = 2131231133;

  public static final int mtrl_calendar_main_pane = 2131231134;

  public static final int mtrl_calendar_months = 2131231135;

  public static final int mtrl_calendar_selection_frame = 2131231136;

  public static final int mtrl_calendar_text_input_frame = 2131231137;

  public static final int mtrl_calendar_year_selector_frame = 2131231138;

  public static final int mtrl_card_checked_layer_id = 2131231139;

  public static final int mtrl_child_content_container = 2131231140;

  public static final int mtrl_internal_children_alpha_tag = 2131231141;

  public static final int mtrl_picker_fullscreen = 2131231142;

  public static final int mtrl_picker_header = 2131231143;

  public static final int mtrl_picker_header_selection_text = 2131231144;

  public static final int mtrl_picker_header_title_and_selection = 2131231145;

  public static final int mtrl_picker_header_toggle = 2131231146;

  public static final int mtrl_picker_text_input_date = 2131231147;

  public static final int mtrl_picker_text_input_range_end = 2131231148;

  public static final int mtrl_picker_text_input_range_start = 2131231149;

  public static final int mtrl_picker_title_text = 2131231150;

  public static final int multiply = 2131231151;

  public static final int name = 2131231152;

  public static final int navigation_header_container = 2131231153;

  public static final int never = 2131231154;

  public static final int news_and_events = 2131231155;

  public static final int noScroll = 2131231156;

  public static final int none = 2131231157;

  public static final int normal = 2131231158;

  public static final int notification = 2131231159;

  public static final int notification_background = 2131231160;

  public static final int notification_main_column = 2131231161;

  public static final int notification_main_column_container = 2131231162;

  public static final int number_picker = 2131231163;

  public static final int occupation = 2131231164;

  public static final int off = 2131231165;

  public static final int on = 2131231166;

  public static final int one = 2131231167;

  public static final int option_one = 2131231168;

  public static final int option_two = 2131231169;

  public static final int otpEmail = 2131231170;

  public static final int otpNumber = 2131231171;

  public static final int outline = 2131231172;

  public static final int packed = 2131231173;

  /**
   * "parallax" through "parent_matrix" show the sort at work. "parent" precedes "parentLayout"
   * (shorter prefix first), "parentLayoutHome" follows "parentLayout", then "parentPanel", and
   * "parent_matrix" comes last because '_' sorts after 'P'.
   */
  public static final int parallax = 2131231174;

  public static final int parent = 2131231175;

  public static final int parentLayout = 2131231176;

  public static final int parentLayoutHome = 2131231177;

  public static final int parentPanel = 2131231178;

  public static final int parent_matrix = 2131231179;

  public static final int password = 2131231180;

  public static final int password_toggle = 2131231181;

  public static final int payment_img = 2131231182;

  public static final int payout_location = 2131231183;

  public static final int peekHeight = 2131231184;

  public static final int percent = 2131231185;

  public static final int phone_placeholder = 2131231186;

  public static final int photo_note = 2131231187;

  public static final int photo_notes = 2131231188;

  public static final int pin = 2131231189;

  public static final int preferenceLayout = 2131231190;

  public static final int privacy_policy = 2131231191;

  public static final int profile = 2131231192;

  public static final int progressBar = 2131231193;

  public static final int progress_circular = 2131231194;

  public static final int progress_horizontal = 2131231195;

  public static final int purpose_remit = 2131231196;

  public static final int radio = 2131231197;

  public static final int receivingAmount = 2131231198;

  /**
   * The recycle names run recycleView_newsList (2131231199), recycle_payment, recycle_view_benef,
   * recycle_view_trans, recyclerView (2131231203), recyclerView2, recyclerview_sort,
   * recyclerview_status, recycleview (2131231207). This follows 'V' (86) < '_' (95) < 'r' (114) <
   * 'v' (118) at the first point where the names differ.
   */
  public static final int recycleView_newsList = 2131231199;

  public static final int recycle_payment = 2131231200;

  public static final int recycle_view_benef = 2131231201;

  public static final int recycle_view_trans = 2131231202;

  public static final int recyclerView = 2131231203;

  public static final int recyclerView2 = 2131231204;

  public static final int recyclerview_sort = 2131231205;

  public static final int recyclerview_status = 2131231206;

  public static final int recycleview = 2131231207;

  public static final int ref_info = 2131231208;

  public static final int referLayout = 2131231209;

  public static final int refer_discount = 2131231210;

  public static final int referal_info = 2131231211;

  public static final int refered_date = 2131231212;

  public static final int refered_email = 2131231213;

  public static final int refered_name = 2131231214;

  public static final int registerframelout = 2131231215;

  public static final int relation = 2131231216;

  public static final int removable_card1_content = 2131231217;

  public static final int removable_card2_content = 2131231218;

  public static final int removable_title = 2131231219;

  public static final int res = 2131231220;

  public static final int right = 2131231221;

  public static final int rightDropDown = 2131231222;

  public static final int right_icon = 2131231223;

  public static final int right_side = 2131231224;

  public static final int rounded = 2131231225;

  /**
   * Worked example of the position rule: 2131231226 - 2131230720 = 506, so this is the 507th
   * constant counting from ALT as the first.
   */
  public static final int row_index_key = 2131231226;

  public static final int save_non_transition_alpha = 2131231227;

  public static final int save_overlay_view = 2131231228;

  public static final int scale = 2131231229;

  public static final int screen = 2131231230;

  public static final int scroll = 2131231231;

  public static final int scrollIndicatorDown = 2131231232;

  public static final int scrollIndicatorUp = 2131231233;

  public static final int scrollView = 2131231234;

  public static final int scrollable = 2131231235;

  public static final int searchPostalCode = 2131231236;

  public static final int search_badge = 2131231237;

  public static final int search_bar = 2131231238;

  public static final int search_button = 2131231239;

  public static final int search_close_btn = 2131231240;

  public static final int search_edit_frame = 2131231241;

  public static final int search_go_btn = 2131231242;

  public static final int search_mag_icon = 2131231243;

  public static final int search_plate = 2131231244;

  public static final int search_src_text = 2131231245;

  public static final int search_voice_btn = 2131231246;

  public static final int select_beneficiary = 2131231247;

  public static final int select_dialog_listview = 2131231248;

  public static final int selected = 2131231249;

  public static final int selfie = 2131231250;

  public static final int send = 2131231251;

  public static final int sendBenefLayout = 2131231252;

  public static final int sendInfoLayout = 2131231253;

  public static final int send_benef = 2131231254;

  public static final int send_framelout = 2131231255;

  public static final int sender_countryname = 2131231256;

  public static final int sender_currency = 2131231257;

  public static final int sender_currency_code = 2131231258;

  public static final int sendercountryview = 2131231259;

  public static final int sharelink = 2131231260;

  public static final int shortcut = 2131231261;

  public static final int showCustom = 2131231262;

  public static final int showHome = 2131231263;

  public static final int showTitle = 2131231264;

  public static final int show_more_benef = 2131231265;

  public static final int show_more_transaction = 2131231266;

  public static final int skipCollapsed = 2131231267;

  public static final int slide = 2131231268;

  public static final int smallLabel = 2131231269;

  public static final int snackbar_action = 2131231270;

  public static final int snackbar_text = 2131231271;

  public static final int snap = 2131231272;

  public static final int snapMargins = 2131231273;

  public static final int spacer = 2131231274;

  public static final int spin_kit = 2131231275;

  public static final int spinner_country = 2131231276;

  public static final int spinner_payment = 2131231277;

  public static final int spinner_payment1 = 2131231278;

  public static final int split_action_bar = 2131231279;

  public static final int spread = 2131231280;

  public static final int spread_inside = 2131231281;

  public static final int src_atop = 2131231282;

  public static final int src_in = 2131231283;

  public static final int src_over = 2131231284;

  public static final int standard = 2131231285;

  public static final int start = 2131231286;

  public static final int stat_image = 2131231287;

  public static final int stateprogressbar = 2131231288;

  public static final int status = 2131231289;

  public static final int status_bar_latest_event_content = 2131231290;

  public static final int stretch = 2131231291;

  public static final int strsuccess1 = 2131231292;

  public static final int strsuccess2 = 2131231293;

  public static final int submenuarrow = 2131231294;

  public static final int submit_area = 2131231295;

  public static final int switchFinger = 2131231296;

  public static final int tabMode = 2131231297;

  /**
   * The eight tag_ names take the consecutive values 2131231298 to 2131231305. tag_accessibility_
   * names come first because 'a' sorts before 's', 't' and 'u'.
   */
  public static final int tag_accessibility_actions = 2131231298;

  public static final int tag_accessibility_clickable_spans = 2131231299;

  public static final int tag_accessibility_heading = 2131231300;

  public static final int tag_accessibility_pane_title = 2131231301;

  public static final int tag_screen_reader_focusable = 2131231302;

  public static final int tag_transition_group = 2131231303;

  public static final int tag_unhandled_key_event_manager = 2131231304;

  public static final int tag_unhandled_key_listeners = 2131231305;

  public static final int terms_and_condition = 2131231306;

  public static final int terms_of_service = 2131231307;

  public static final int test_checkbox_android_button_tint = 2131231308;

  public static final int test_checkbox_app_button_tint = 2131231309;

  public static final int text = 2131231310;

  public static final int text1 = 2131231311;

  public static final int text2 = 2131231312;

  public static final int text3 = 2131231313;

  public static final int text4 = 2131231314;

  public static final int text5 = 2131231315;

  public static final int textEnd = 2131231316;

  public static final int textForgot = 2131231317;

  public static final int textNotMember = 2131231318;

  public static final int textSpacerNoButtons = 2131231319;

  public static final int textSpacerNoTitle = 2131231320;

  public static final int textStart = 2131231321;

  /**
   * In the textView run, "textView" (2131231322) is followed by textView2 to textView4, then
   * textViewForgot and textViewForgotDetail, and finally textViewd (2131231328). The digits sort
   * before 'F', and 'F' sorts before 'd'.
   */
  public static final int textView = 2131231322;

  public static final int textView2 = 2131231323;

  public static final int textView3 = 2131231324;

  public static final int textView4 = 2131231325;

  public static final int textViewForgot = 2131231326;

  public static final int textViewForgotDetail = 2131231327;

  public static final int textViewd = 2131231328;

  /**
   * "text_input_end_icon" and "textinput_counter" are unrelated constants despite the similar
   * names. The underscore name comes first because '_' sorts before 'i', so all text_input_ names
   * take lower values than the textinput_ run starting at 2131231331.
   */
  public static final int text_input_end_icon = 2131231329;

  public static final int text_input_start_icon = 2131231330;

  public static final int textinput_counter = 2131231331;

  public static final int textinput_error = 2131231332;

  public static final int textinput_helper_text = 2131231333;

  public static final int textinput_placeholder = 2131231334;

  public static final int textinput_prefix_text = 2131231335;

  public static final int textinput_suffix_text = 2131231336;

  public static final int three = 2131231337;

  public static final int time = 2131231338;

  public static final int title = 2131231339;

  public static final int titleDividerNoCustom = 2131231340;

  public static final int titleTextView = 2131231341;

  public static final int title_template = 2131231342;

  public static final int title_view = 2131231343;

  public static final int toolbar = 2131231344;

  public static final int toolbar_title = 2131231345;

  public static final int top = 2131231346;

  public static final int topPanel = 2131231347;

  public static final int touch_outside = 2131231348;

  public static final int transactionDetailLayout = 2131231349;

  public static final int transactionLayout = 2131231350;

  public static final int transaction_listRecyclerView = 2131231351;

  public static final int transferAmount = 2131231352;

  public static final int transition_current_scene = 2131231353;

  public static final int transition_layout_save = 2131231354;

  public static final int transition_position = 2131231355;

  public static final int transition_scene_layoutid_cache = 2131231356;

  public static final int transition_transform = 2131231357;

  public static final int two = 2131231358;

  /**
   * "txt_ProfileName" has the lowest value of the txt_ run (2131231359). Its uppercase 'P' sorts
   * before the lowercase first letters of all the other txt_ names.
   */
  public static final int txt_ProfileName = 2131231359;

  public static final int txt_accountNo = 2131231360;

  public static final int txt_accountNoLabel = 2131231361;

  public static final int txt_address = 2131231362;

  public static final int txt_allstatus = 2131231363;

  public static final int txt_awaiting = 2131231364;

  public static final int txt_bankBranch = 2131231365;

  public static final int txt_bankBranchLabel = 2131231366;

  public static final int txt_bankName = 2131231367;

  public static final int txt_branch = 2131231368;

  public static final int txt_cancelled = 2131231369;

  public static final int txt_change_password = 2131231370;

  public static final int txt_cityTown = 2131231371;

  public static final int txt_claimed = 2131231372;

  public static final int txt_congratsMsg = 2131231373;

  public static final int txt_country = 2131231374;

  public static final int txt_date = 2131231375;

  public static final int txt_delete = 2131231376;

  public static final int txt_deliveryMethod = 2131231377;

  public static final int txt_discountOffer = 2131231378;

  public static final int txt_display = 2131231379;

  public static final int txt_display1 = 2131231380;

  public static final int txt_display_null = 2131231381;

  public static final int txt_edit = 2131231382;

  public static final int txt_emailAddress = 2131231383;

  public static final int txt_exchangeRateDisplay = 2131231384;

  public static final int txt_from = 2131231385;

  public static final int txt_fullName = 2131231386;

  public static final int txt_history = 2131231387;

  public static final int txt_history_notify = 2131231388;

  public static final int txt_kyc_status = 2131231389;

  public static final int txt_memberId = 2131231390;

  public static final int txt_mobileNo = 2131231391;

  public static final int txt_null = 2131231392;

  public static final int txt_paymentMethod = 2131231393;

  public static final int txt_payoutLocation = 2131231394;

  public static final int txt_pickup = 2131231395;

  public static final int txt_postalCode = 2131231396;

  public static final int txt_processing = 2131231397;

  /**
   * The profile1 names (2131231398 to 2131231402) come before txt_profile_email and
   * txt_profile_name because the digit '1' sorts before '_'.
   */
  public static final int txt_profile1_DOB = 2131231398;

  public static final int txt_profile1_country = 2131231399;

  public static final int txt_profile1_email = 2131231400;

  public static final int txt_profile1_memId = 2131231401;

  public static final int txt_profile1_name = 2131231402;

  public static final int txt_profile_email = 2131231403;

  public static final int txt_profile_name = 2131231404;

  public static final int txt_promotion_rate = 2131231405;

  public static final int txt_province = 2131231406;

  public static final int txt_rateDisplay = 2131231407;

  public static final int txt_receiverId = 2131231408;

  public static final int txt_refered_date = 2131231409;

  public static final int txt_referenceId = 2131231410;

  public static final int txt_reference_no = 2131231411;

  public static final int txt_relation = 2131231412;

  public static final int txt_remittancePurpose = 2131231413;

  public static final int txt_sLA_msg = 2131231414;

  public static final int txt_send = 2131231415;

  public static final int txt_sender_currency = 2131231416;

  public static final int txt_service_fee = 2131231417;

  public static final int txt_shipping_fee = 2131231418;

  public static final int txt_status = 2131231419;

  public static final int txt_successMsg = 2131231420;

  public static final int txt_telephone = 2131231421;

  public static final int txt_title = 2131231422;

  public static final int txt_title2 = 2131231423;

  public static final int txt_to = 2131231424;

  public static final int txt_total_payable_amt = 2131231425;

  public static final int txt_total_to_pay = 2131231426;

  public static final int txt_transaction_id = 2131231427;

  public static final int txt_update_kyc = 2131231428;

  public static final int txt_walletDiscount = 2131231429;

  /**
   * "txtdate" (2131231430) is a different constant from "txt_date" (2131231375). It comes after
   * the whole txt_ run because lowercase 'd' sorts after '_'.
   */
  public static final int txtdate = 2131231430;

  public static final int type = 2131231431;

  public static final int unchecked = 2131231432;

  public static final int uniform = 2131231433;

  public static final int unlabeled = 2131231434;

  public static final int up = 2131231435;

  public static final int upload = 2131231436;

  public static final int useLogo = 2131231437;

  public static final int version_text = 2131231438;

  public static final int view = 2131231439;

  public static final int view_dmo = 2131231440;

  public static final int view_finder = 2131231441;

  public static final int view_offset_helper = 2131231442;

  public static final int view_res = 2131231443;

  public static final int view_selfie = 2131231444;

  public static final int viewaction = 2131231445;

  public static final int visible = 2131231446;

  public static final int visible_removing_fragment_view_tag = 2131231447;

  /**
   * The wallet names run wallet (2131231448), walletBalance, walletBalanceR, walletFragment,
   * walletHistory, then wallet_amt (2131231453). The shorter prefix comes first, uppercase letters
   * next, and the underscore after them.
   */
  public static final int wallet = 2131231448;

  public static final int walletBalance = 2131231449;

  public static final int walletBalanceR = 2131231450;

  public static final int walletFragment = 2131231451;

  public static final int walletHistory = 2131231452;

  public static final int wallet_amt = 2131231453;

  public static final int webView = 2131231454;

  public static final int withText = 2131231455;

  public static final int withinBounds = 2131231456;

  public static final int wrap = 2131231457;

  /**
   * "wrap" (2131231457) and "wrap_content" (2131231458) are separate constants; the shorter name
   * is a prefix of the longer one, so it takes the lower value.
   */
  public static final int wrap_content = 2131231458;

  /**
   * This last constant holds the largest value, 2131231459. That is 16252188 below
   * Integer.MAX_VALUE (2147483647), so every value here is a positive int, and continuing the
   * one-per-constant step stays in range for that many further names.
   */
  public static final int year = 2131231459;
}
