/*
 * Gathers int constants in two forms: literal fields named stringId plus a letter and an optional
 * 0 or 1, and fields that mirror same-named entries of R.string in the imported R. Literal values
 * rise strictly from A to Z inside each tier, and from tier to tier in the order lower bare, upper
 * bare, lower 0, upper 0, lower 1, upper 1. So no two literals are equal, and any of them can
 * share one switch. Each literal is a constant variable, so classes that read one are bound to its
 * number when they are built and must be rebuilt after an edit here.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

/**
 * Final and holding only static fields; Java still supplies a default public constructor, so an
 * instance can be made, though it carries no state.
 */
public final class StringIds {


    /**
     * stringIdA is 2131820903, one above stringIdlowerZ (2131820902), so the upper-case bare tier
     * starts right where the lower-case bare tier ends.
     */
    public static final int stringIdA = 2131820903;


    /**
     * stringIdA0 opens the upper-case 0 tier at 2131821553, two above stringIdlowerZ0
     * (2131821551); every upper-case 0 value lies from here up to stringIdZ0.
     */
    public static final int stringIdA0 = 2131821553;


    /**
     * stringIdA1 (2131822193) opens the upper-case 1 tier, which stops at stringIdF1, so naming a
     * stringIdG1 or any later letter is a compile error.
     */
    public static final int stringIdA1 = 2131822193;


    /**
     * stringIdB equals stringIdA + 1 (2131820904 − 2131820903), and stringIdC adds one more; that
     * run of consecutive values ends at C.
     */
    public static final int stringIdB = 2131820904;


    /**
     * stringIdB0 (2131821559) is six above stringIdA0, while stringIdC0 (2131821582) is 23 above
     * B0; steps between letters vary, so no value can be worked out from another by a fixed
     * offset.
     */
    public static final int stringIdB0 = 2131821559;


    public static final int stringIdB1 = 2131822194;


    public static final int stringIdC = 2131820905;


    public static final int stringIdC0 = 2131821582;


    /**
     * stringIdC1 (2131822195) completes three consecutive values with A1 and B1 (2131822193,
     * 2131822194).
     */
    public static final int stringIdC1 = 2131822195;


    /**
     * stringIdD jumps 50 above stringIdC (2131820955 − 2131820905).
     */
    public static final int stringIdD = 2131820955;


    /**
     * stringIdD0 (2131821641) is 59 above stringIdC0 (2131821582), the widest step anywhere in the
     * upper-case 0 tier.
     */
    public static final int stringIdD0 = 2131821641;


    /**
     * stringIdD1 (2131822204) is nine above C1, and stringIdE1 (2131822207) is three above D1.
     */
    public static final int stringIdD1 = 2131822204;


    public static final int stringIdE = 2131820964;


    public static final int stringIdE0 = 2131821644;


    public static final int stringIdE1 = 2131822207;


    /**
     * stringIdF (2131820965) is one above stringIdE (2131820964); G then sits 40 higher at
     * 2131821005.
     */
    public static final int stringIdF = 2131820965;


    public static final int stringIdF0 = 2131821646;


    /**
     * stringIdF1 (2131822243) is the largest literal in the class: 36 above stringIdE1 and 54
     * above stringIdlowerZ1 (2131822189), the top lower-case 1 value.
     */
    public static final int stringIdF1 = 2131822243;


    /**
     * From G on, each upper-case letter has only its bare and 0 forms.
     */
    public static final int stringIdG = 2131821005;


    public static final int stringIdG0 = 2131821693;


    public static final int stringIdH = 2131821008;


    public static final int stringIdH0 = 2131821695;


    public static final int stringIdI = 2131821025;


    /**
     * stringIdI0 through stringIdL0 hold four consecutive values, 2131821735 to 2131821738, the
     * longest such run in the upper-case 0 tier.
     */
    public static final int stringIdI0 = 2131821735;


    /**
     * stringIdJ (2131821087) is 62 above stringIdI (2131821025), the widest step between
     * neighbouring upper-case bare values.
     */
    public static final int stringIdJ = 2131821087;


    public static final int stringIdJ0 = 2131821736;


    public static final int stringIdK = 2131821107;


    public static final int stringIdK0 = 2131821737;


    public static final int stringIdL = 2131821124;


    public static final int stringIdL0 = 2131821738;


    /**
     * stringIdM (2131821125) is one above stringIdL (2131821124); N then steps 19 higher to
     * 2131821144.
     */
    public static final int stringIdM = 2131821125;


    public static final int stringIdM0 = 2131821742;


    public static final int stringIdN = 2131821144;


    public static final int stringIdN0 = 2131821757;


    public static final int stringIdO = 2131821150;


    public static final int stringIdO0 = 2131821771;


    public static final int stringIdP = 2131821189;


    public static final int stringIdP0 = 2131821780;


    /**
     * stringIdQ, R and S run consecutively from 2131821207 to 2131821209; T then steps four higher
     * to 2131821213.
     */
    public static final int stringIdQ = 2131821207;


    public static final int stringIdQ0 = 2131821781;


    public static final int stringIdR = 2131821208;


    public static final int stringIdR0 = 2131821784;


    public static final int stringIdS = 2131821209;


    /**
     * stringIdS0 (2131821791) is seven above R0, and stringIdT0 (2131821814) is 23 above S0.
     */
    public static final int stringIdS0 = 2131821791;


    public static final int stringIdT = 2131821213;


    public static final int stringIdT0 = 2131821814;


    public static final int stringIdU = 2131821238;


    public static final int stringIdU0 = 2131821818;


    public static final int stringIdV = 2131821262;


    public static final int stringIdV0 = 2131821835;


    public static final int stringIdW = 2131821266;


    /**
     * stringIdW0 (2131821890) is 55 above stringIdV0 (2131821835), and X0 is only four higher
     * again.
     */
    public static final int stringIdW0 = 2131821890;


    public static final int stringIdX = 2131821267;


    public static final int stringIdX0 = 2131821894;


    public static final int stringIdY = 2131821271;


    public static final int stringIdY0 = 2131821921;


    /**
     * stringIdZ (2131821272) tops the upper-case bare tier; the next larger literal is
     * stringIdlowerA0 (2131821297), so the bare and 0 tiers do not overlap.
     */
    public static final int stringIdZ = 2131821272;


    /**
     * stringIdZ0 (2131821934) tops the upper-case 0 tier, two below stringIdlowerA1 (2131821936),
     * where the 1 tiers begin.
     */
    public static final int stringIdZ0 = 2131821934;


    /**
     * stringIdlowerA (2131820549) is the smallest literal here. The lower-case bare tier climbs to
     * stringIdlowerZ at 2131820902 and comes before every upper-case value, although it is
     * declared later.
     */
    public static final int stringIdlowerA = 2131820549;


    /**
     * stringIdlowerA0 (2131821297) starts the lower-case 0 tier, which sits between stringIdZ and
     * stringIdA0.
     */
    public static final int stringIdlowerA0 = 2131821297;


    /**
     * stringIdlowerA1 (2131821936) starts the lower-case 1 tier. Every lower-case letter from a to
     * z has a 1 form, 26 in all, against six for upper case.
     */
    public static final int stringIdlowerA1 = 2131821936;


    public static final int stringIdlowerB = 2131820553;


    public static final int stringIdlowerB0 = 2131821299;


    public static final int stringIdlowerB1 = 2131821938;


    public static final int stringIdlowerC = 2131820556;


    public static final int stringIdlowerC0 = 2131821300;


    public static final int stringIdlowerC1 = 2131821947;


    public static final int stringIdlowerD = 2131820559;


    public static final int stringIdlowerD0 = 2131821312;


    public static final int stringIdlowerD1 = 2131821990;


    public static final int stringIdlowerE = 2131820561;


    public static final int stringIdlowerE0 = 2131821314;


    public static final int stringIdlowerE1 = 2131821991;


    /**
     * stringIdlowerF (2131820580) is 19 above stringIdlowerE, and stringIdlowerG is two above F.
     */
    public static final int stringIdlowerF = 2131820580;


    public static final int stringIdlowerF0 = 2131821324;


    /**
     * stringIdlowerF1 begins eight consecutive values, 2131822010 through stringIdlowerM1 at
     * 2131822017.
     */
    public static final int stringIdlowerF1 = 2131822010;


    public static final int stringIdlowerG = 2131820582;


    public static final int stringIdlowerG0 = 2131821327;


    public static final int stringIdlowerG1 = 2131822011;


    public static final int stringIdlowerH = 2131820630;


    public static final int stringIdlowerH0 = 2131821328;


    public static final int stringIdlowerH1 = 2131822012;


    public static final int stringIdlowerI = 2131820669;


    /**
     * stringIdlowerI0 (2131821404) is 76 above stringIdlowerH0 (2131821328), the widest step in
     * the lower-case 0 tier.
     */
    public static final int stringIdlowerI0 = 2131821404;


    public static final int stringIdlowerI1 = 2131822013;


    public static final int stringIdlowerJ = 2131820694;


    public static final int stringIdlowerJ0 = 2131821409;


    public static final int stringIdlowerJ1 = 2131822014;


    /**
     * stringIdlowerK (2131820728) is 34 above lowerJ. Lower-case bare steps range from one (lowerS
     * to lowerT) to 48 (lowerG to lowerH).
     */
    public static final int stringIdlowerK = 2131820728;


    public static final int stringIdlowerK0 = 2131821411;


    public static final int stringIdlowerK1 = 2131822015;


    public static final int stringIdlowerL = 2131820742;


    public static final int stringIdlowerL0 = 2131821412;


    public static final int stringIdlowerL1 = 2131822016;


    public static final int stringIdlowerM = 2131820771;


    public static final int stringIdlowerM0 = 2131821417;


    public static final int stringIdlowerM1 = 2131822017;


    public static final int stringIdlowerN = 2131820781;


    public static final int stringIdlowerN0 = 2131821421;


    public static final int stringIdlowerN1 = 2131822038;


    public static final int stringIdlowerO = 2131820783;


    public static final int stringIdlowerO0 = 2131821459;


    public static final int stringIdlowerO1 = 2131822040;


    public static final int stringIdlowerP = 2131820791;


    public static final int stringIdlowerP0 = 2131821460;


    public static final int stringIdlowerP1 = 2131822066;


    public static final int stringIdlowerQ = 2131820799;


    public static final int stringIdlowerQ0 = 2131821468;


    /**
     * stringIdlowerQ1 (2131822110) is 44 above lowerP1 and 52 below lowerR1 (2131822162); that
     * second gap is the widest among the lower-case 1 values.
     */
    public static final int stringIdlowerQ1 = 2131822110;


    public static final int stringIdlowerR = 2131820833;


    public static final int stringIdlowerR0 = 2131821474;


    public static final int stringIdlowerR1 = 2131822162;


    public static final int stringIdlowerS = 2131820838;


    public static final int stringIdlowerS0 = 2131821475;


    /**
     * stringIdlowerS1 through stringIdlowerV1 run consecutively, 2131822168 to 2131822171.
     */
    public static final int stringIdlowerS1 = 2131822168;


    public static final int stringIdlowerT = 2131820839;


    public static final int stringIdlowerT0 = 2131821486;


    public static final int stringIdlowerT1 = 2131822169;


    public static final int stringIdlowerU = 2131820847;


    public static final int stringIdlowerU0 = 2131821495;


    public static final int stringIdlowerU1 = 2131822170;


    public static final int stringIdlowerV = 2131820890;


    public static final int stringIdlowerV0 = 2131821500;


    public static final int stringIdlowerV1 = 2131822171;


    public static final int stringIdlowerW = 2131820893;


    public static final int stringIdlowerW0 = 2131821504;


    public static final int stringIdlowerW1 = 2131822184;


    public static final int stringIdlowerX = 2131820895;


    public static final int stringIdlowerX0 = 2131821513;


    /**
     * stringIdlowerX (2131820895) and stringIdlowerY (2131820896) are adjacent; lowerZ is six
     * higher at 2131820902.
     */
    public static final int stringIdlowerX1 = 2131822186;


    public static final int stringIdlowerY = 2131820896;


    public static final int stringIdlowerY0 = 2131821541;


    public static final int stringIdlowerY1 = 2131822187;


    public static final int stringIdlowerZ = 2131820902;


    public static final int stringIdlowerZ0 = 2131821551;


    /**
     * stringIdlowerZ1 (2131822189) tops the lower-case 1 tier, four below stringIdA1.
     */
    public static final int stringIdlowerZ1 = 2131822189;

    /**
     * From here on, each field copies the same-named entry of R.string in the imported R. Removing
     * or renaming that resource stops this class from compiling, and the value follows R rather
     * than a literal.
     */
    public static final int aboutUs = R.string.aboutUs;
    public static final int add = R.string.add;
    public static final int add_content = R.string.add_content;
    public static final int auth_success = R.string.auth_success;
    public static final int bannerAdmobUnitId = R.string.bannerAdmobUnitId;
    public static final int batteryTimeOffSummary = R.string.batteryTimeOffSummary;
    public static final int batteryTimeOnSummary = R.string.batteryTimeOnSummary;
    public static final int btn_submit = R.string.btn_submit;
    public static final int cancel = R.string.cancel;
    /**
     * cancel, cancelButton and dialog_cancel are three separate names, each mirroring its own
     * R.string entry.
     */
    public static final int cancelButton = R.string.cancelButton;
    public static final int clean_size_label = R.string.clean_size_label;
    public static final int clear_history = R.string.clear_history;
    public static final int clear_history_desc = R.string.clear_history_desc;
    public static final int confirmNewPinTitle = R.string.confirmNewPinTitle;
    public static final int confirmPinTitle = R.string.confirmPinTitle;
    public static final int delete = R.string.delete;
    public static final int deleteButton = R.string.deleteButton;
    public static final int deleteDialogTitle = R.string.deleteDialogTitle;
    public static final int deleteDuplicatesCheckbox = R.string.deleteDuplicatesCheckbox;
    public static final int deleteDuplicatesContent = R.string.deleteDuplicatesContent;
    public static final int deleteTitle = R.string.deleteTitle;
    public static final int deleteVideoCheckbox = R.string.deleteVideoCheckbox;
    public static final int deleteVideoContent = R.string.deleteVideoContent;
    public static final int delete_checkbox_prompt = R.string.delete_checkbox_prompt;
    public static final int delete_confirm = R.string.delete_confirm;
    public static final int delete_content = R.string.delete_content;
    public static final int delete_message = R.string.delete_message;
    public static final int delete_title = R.string.delete_title;
    public static final int delete_title_suffix = R.string.delete_title_suffix;
    public static final int dialog_button_do_not_show_again_msg = R.string.dialog_button_do_not_show_again_msg;
    public static final int dialog_button_remove = R.string.dialog_button_remove;
    public static final int dialog_cancel = R.string.dialog_cancel;
    public static final int dialog_videos_suffix = R.string.dialog_videos_suffix;
    public static final int duplicateFilesTitle = R.string.duplicateFilesTitle;
    public static final int e_msg_empty_email = R.string.e_msg_empty_email;
    public static final int e_msg_invalid_email = R.string.e_msg_invalid_email;
    public static final int email = R.string.email;
    public static final int email_info_1 = R.string.email_info_1;
    public static final int email_info_2 = R.string.email_info_2;
    public static final int email_mismatch_message = R.string.email_mismatch_message;
    public static final int email_mismatch_title = R.string.email_mismatch_title;
    public static final int emptyVideoList = R.string.emptyVideoList;
    public static final int errorTitle = R.string.errorTitle;
    public static final int error_empty_email = R.string.error_empty_email;
    public static final int error_invalid_email = R.string.error_invalid_email;
    public static final int error_no_network = R.string.error_no_network;
    public static final int files_manager_title = R.string.files_manager_title;
    public static final int folder = R.string.folder;
    public static final int grid_view = R.string.grid_view;
    public static final int historyTitle = R.string.historyTitle;
    public static final int infoPageTitle = R.string.infoPageTitle;
    public static final int invalidUrl = R.string.invalidUrl;
    public static final int invalidYoutubeUrl = R.string.invalidYoutubeUrl;
    /**
     * The key-prefixed fields hold ints like the rest. SharedPrefs in this package takes String
     * keys, so one of these must first be turned into its text, for example with
     * Context.getString, before it can serve as a key.
     */
    public static final int keyAppVersion = R.string.keyAppVersion;
    public static final int keyAutoPlay = R.string.keyAutoPlay;
    public static final int keyBatteryTime = R.string.keyBatteryTime;
    public static final int keyFaq = R.string.keyFaq;
    public static final int keyFeedback = R.string.keyFeedback;
    public static final int keyHiddenFiles = R.string.keyHiddenFiles;
    public static final int keyHomeHistory = R.string.keyHomeHistory;
    public static final int keyInfoPage = R.string.keyInfoPage;
    public static final int keyLanguage = R.string.keyLanguage;
    public static final int keyLegalPolicy = R.string.keyLegalPolicy;
    public static final int keyLogout = R.string.keyLogout;
    public static final int keyMoreApps = R.string.keyMoreApps;
    public static final int keyNightMode = R.string.keyNightMode;
    public static final int keyOnlineOption = R.string.keyOnlineOption;
    public static final int keyOrientation = R.string.keyOrientation;
    public static final int keyPinchZoom = R.string.keyPinchZoom;
    public static final int keyPolicyPage = R.string.keyPolicyPage;
    public static final int keyRateUs = R.string.keyRateUs;
    public static final int keyRememberBrightness = R.string.keyRememberBrightness;
    public static final int keyResumePlay = R.string.keyResumePlay;
    public static final int keyResumeStatus = R.string.keyResumeStatus;
    public static final int keyTabOrder = R.string.keyTabOrder;
    public static final int keyTheme = R.string.keyTheme;
    public static final int keyWeltaNex = R.string.keyWeltaNex;
    public static final int keyWhatsNew = R.string.keyWhatsNew;
    public static final int later = R.string.later;
    public static final int lbl_lockFile = R.string.lbl_lockFile;
    public static final int legalPolicy = R.string.legalPolicy;
    public static final int list_view = R.string.list_view;
    public static final int lock = R.string.lock;
    public static final int lock_message = R.string.lock_message;
    public static final int lock_textPart1 = R.string.lock_textPart1;
    public static final int moreAppsTitle = R.string.moreAppsTitle;
    public static final int multipleCountLabel = R.string.multipleCountLabel;
    public static final int musicDescription = R.string.musicDescription;
    public static final int musicTitle = R.string.musicTitle;
    public static final int music_folders_title = R.string.music_folders_title;
    public static final int music_library_title = R.string.music_library_title;
    public static final int my_activity_title = R.string.my_activity_title;
    public static final int nativeAdUnitId = R.string.nativeAdUnitId;
    /**
     * nativeAdUnitId and native_ad_unit_id are distinct fields over distinct R.string entries, and
     * both entries must exist for the class to compile.
     */
    public static final int native_ad_unit_id = R.string.native_ad_unit_id;
    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
    public static final int need_recovery_email = R.string.need_recovery_email;
    public static final int negative_button_text = R.string.negative_button_text;
    public static final int networkStreamTitle = R.string.networkStreamTitle;
    public static final int newPinMismatchTitle = R.string.newPinMismatchTitle;
    public static final int noConnectionMessage = R.string.noConnectionMessage;
    public static final int noNetwork = R.string.noNetwork;
    public static final int no_private_videos = R.string.no_private_videos;
    public static final int no_videos = R.string.no_videos;
    public static final int onlineVideosDescription = R.string.onlineVideosDescription;
    public static final int onlineVideosTitle = R.string.onlineVideosTitle;
    public static final int photosDescription = R.string.photosDescription;
    public static final int photosTitle = R.string.photosTitle;
    public static final int pinMismatchTitle = R.string.pinMismatchTitle;
    public static final int pinSaved = R.string.pinSaved;
    public static final int please_turn_on_your_internet_connection_to_save_the_pin = R.string.please_turn_on_your_internet_connection_to_save_the_pin;
    public static final int privacyPolicy = R.string.privacyPolicy;
    public static final int privacyPolicyTitle = R.string.privacyPolicyTitle;
    public static final int privateTitle = R.string.privateTitle;
    /**
     * privateVideos, private_videos and privatestr differ in spelling, so each is an independent
     * field tied to its own R.string entry.
     */
    public static final int privateVideos = R.string.privateVideos;
    public static final int private_videos = R.string.private_videos;
    public static final int private_videos_title = R.string.private_videos_title;
    public static final int privatestr = R.string.privatestr;
    public static final int remove_content = R.string.remove_content;
    public static final int remove_from_history = R.string.remove_from_history;
    public static final int rename = R.string.rename;
    public static final int rounded_rename_folder = R.string.rounded_rename_folder;
    public static final int safe_folder = R.string.safe_folder;
    public static final int save_status = R.string.save_status;
    public static final int selected = R.string.selected;
    public static final int selectedSizeLabel = R.string.selectedSizeLabel;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int singleCountLabel = R.string.singleCountLabel;
    public static final int status_save_message = R.string.status_save_message;
    public static final int str_permanent_delete_folder = R.string.str_permanent_delete_folder;
    public static final int str_permanent_delete_title = R.string.str_permanent_delete_title;
    public static final int summaryOff = R.string.summaryOff;
    public static final int summaryOn = R.string.summaryOn;
    public static final int sureDelete = R.string.sureDelete;
    public static final int sureRemoveHistory = R.string.sureRemoveHistory;
    public static final int tabOrderTitle = R.string.tabOrderTitle;
    public static final int title_no = R.string.title_no;
    public static final int title_yes = R.string.title_yes;
    public static final int unlock = R.string.unlock;
    public static final int unlock_message = R.string.unlock_message;
    public static final int video = R.string.video;
    public static final int videoListTitle = R.string.videoListTitle;
    public static final int video_folders_title = R.string.video_folders_title;
    public static final int videos = R.string.videos;
    public static final int videosDescription = R.string.videosDescription;
    public static final int videosTitle = R.string.videosTitle;
    public static final int videos_deleted = R.string.videos_deleted;
    public static final int videos_locked = R.string.videos_locked;
    /**
     * This is the last mirrored string; a new R.string entry becomes reachable through this class
     * only once a matching field is added.
     */
    public static final int videos_title = R.string.videos_title;
}
