/*
 * Collects int constants in two forms: literal fields named viewId plus a letter and an optional
 * 0, 1 or 2, and fields that mirror same-named entries of R.id in the imported R. Literal values
 * rise strictly from A to Z inside each tier, and across tiers in the order lower bare, upper
 * bare, lower 0, upper 0, lower 1, upper 1, lower 2, upper 2. So no two literals are equal.
 * Declaration order does not follow value order and has no effect on any value. Literal fields are
 * constant variables, so callers are bound to their numbers when they are built.
 */
package app.prefs;

import com.ixrovel.video.downloader.R;

/**
 * Only static fields, so code reads them as ViewIds.name; the class is final and never needs an
 * instance.
 */
public final class ViewIds {


    /**
     * viewIdD0 (2131297032) is declared first yet ranks fourth in the upper-case 0 tier, after A0,
     * B0 and C0.
     */
    public static final int viewIdD0 = 2131297032;


    /**
     * viewIdD is 2131296430: 11 above viewIdC (2131296419) and 13 below viewIdE (2131296443).
     */
    public static final int viewIdD = 2131296430;


    public static final int viewIdD1 = 2131297606;


    /**
     * viewIdD2 (2131298123) is 22 above viewIdC2 (2131298101), one of the wider steps among the
     * upper-case 2 values.
     */
    public static final int viewIdD2 = 2131298123;


    public static final int viewIdC0 = 2131297030;


    public static final int viewIdC = 2131296419;


    /**
     * viewIdB1 and viewIdC1 are adjacent values (2131297580, 2131297581); A1 lies five below B1.
     */
    public static final int viewIdC1 = 2131297581;


    public static final int viewIdC2 = 2131298101;


    public static final int viewIdB0 = 2131297017;


    /**
     * viewIdB (2131296415) is five above viewIdA and four below viewIdC, so neighbouring letters
     * are not evenly spaced.
     */
    public static final int viewIdB = 2131296415;


    public static final int viewIdB1 = 2131297580;


    public static final int viewIdB2 = 2131298096;


    /**
     * viewIdA0 (2131297015) opens the upper-case 0 tier, 23 above viewIdlowerZ0 (2131296992).
     */
    public static final int viewIdA0 = 2131297015;


    /**
     * viewIdA (2131296410) opens the upper-case bare tier, 18 above viewIdlowerZ (2131296392), the
     * top of the lower-case bare tier.
     */
    public static final int viewIdA = 2131296410;


    /**
     * viewIdA1 (2131297575) is exactly viewIdlowerZ1 + 1 (2131297574), so the lower- and
     * upper-case 1 tiers meet without a gap.
     */
    public static final int viewIdA1 = 2131297575;


    /**
     * viewIdA2 (2131298090) starts the upper-case 2 tier, two above viewIdlowerZ2 (2131298088).
     */
    public static final int viewIdA2 = 2131298090;


    /**
     * viewIdZ1 (2131297852) closes the upper-case 1 tier. viewIdY1 is one below it at 2131297851,
     * and viewIdlowerA2 (2131297860) is the next value above.
     */
    public static final int viewIdZ1 = 2131297852;


    /**
     * viewIdZ0 (2131297179) tops the upper-case 0 tier, ten below viewIdlowerA1 (2131297189).
     */
    public static final int viewIdZ0 = 2131297179;


    /**
     * viewIdZ (2131296657) ends the upper-case bare tier, just one below viewIdlowerA0
     * (2131296658).
     */
    public static final int viewIdZ = 2131296657;


    /**
     * The upper-case 2 tier stops at Y2, so viewIdY2 (2131298261) is the largest literal in the
     * class, and that tier holds 25 letters.
     */
    public static final int viewIdY2 = 2131298261;


    public static final int viewIdY1 = 2131297851;


    public static final int viewIdY0 = 2131297178;


    /**
     * viewIdY (2131296638) sits 17 above viewIdX and 19 below viewIdZ.
     */
    public static final int viewIdY = 2131296638;


    public static final int viewIdX2 = 2131298259;


    public static final int viewIdX1 = 2131297809;


    public static final int viewIdX0 = 2131297177;


    public static final int viewIdX = 2131296621;


    public static final int viewIdW2 = 2131298256;


    public static final int viewIdW1 = 2131297798;


    /**
     * viewIdW0, X0, Y0 and Z0 run consecutively from 2131297176 to 2131297179.
     */
    public static final int viewIdW0 = 2131297176;


    public static final int viewIdW = 2131296617;


    public static final int viewIdV2 = 2131298254;


    /**
     * viewIdV1 (2131297791) sits exactly seven from each neighbour: U1 at 2131297784 and W1 at
     * 2131297798.
     */
    public static final int viewIdV1 = 2131297791;


    public static final int viewIdV0 = 2131297171;


    public static final int viewIdV = 2131296616;


    public static final int viewIdU2 = 2131298231;


    public static final int viewIdU1 = 2131297784;


    public static final int viewIdU0 = 2131297169;


    public static final int viewIdU = 2131296605;


    public static final int viewIdT2 = 2131298226;


    public static final int viewIdT1 = 2131297781;


    public static final int viewIdT0 = 2131297157;


    /**
     * viewIdT (2131296604) and viewIdU (2131296605) are adjacent, as are V and W (2131296616,
     * 2131296617).
     */
    public static final int viewIdT = 2131296604;


    public static final int viewIdS2 = 2131298225;


    public static final int viewIdS1 = 2131297778;


    public static final int viewIdS0 = 2131297155;


    public static final int viewIdS = 2131296598;


    public static final int viewIdR2 = 2131298224;


    /**
     * viewIdR1 (2131297752) is 39 above viewIdQ1 (2131297713), and S1 is 26 above R1.
     */
    public static final int viewIdR1 = 2131297752;


    public static final int viewIdR0 = 2131297133;


    public static final int viewIdR = 2131296595;


    /**
     * viewIdQ2 through viewIdT2 are four consecutive values, 2131298223 to 2131298226.
     */
    public static final int viewIdQ2 = 2131298223;


    public static final int viewIdQ1 = 2131297713;


    public static final int viewIdQ0 = 2131297128;


    public static final int viewIdQ = 2131296593;


    public static final int viewIdP2 = 2131298206;


    public static final int viewIdP1 = 2131297694;


    public static final int viewIdP0 = 2131297126;


    public static final int viewIdP = 2131296589;


    public static final int viewIdO2 = 2131298203;


    public static final int viewIdO1 = 2131297689;


    public static final int viewIdO0 = 2131297117;


    public static final int viewIdO = 2131296573;


    /**
     * viewIdN2 (2131298200) is 33 above viewIdM2 (2131298167), the widest step inside the
     * upper-case 2 tier.
     */
    public static final int viewIdN2 = 2131298200;


    public static final int viewIdN1 = 2131297682;


    public static final int viewIdN0 = 2131297106;


    public static final int viewIdN = 2131296559;


    public static final int viewIdM2 = 2131298167;


    public static final int viewIdM1 = 2131297670;


    public static final int viewIdM0 = 2131297104;


    public static final int viewIdM = 2131296555;


    public static final int viewIdL2 = 2131298162;


    public static final int viewIdL1 = 2131297668;


    public static final int viewIdL0 = 2131297101;


    /**
     * viewIdJ, K and L run consecutively, 2131296551 to 2131296553; M is two higher.
     */
    public static final int viewIdL = 2131296553;


    public static final int viewIdK2 = 2131298145;


    /**
     * viewIdK1 (2131297665) is 40 above viewIdJ1 (2131297625), while F1 through I1 step by only
     * one or two.
     */
    public static final int viewIdK1 = 2131297665;


    public static final int viewIdK0 = 2131297092;


    public static final int viewIdK = 2131296552;


    public static final int viewIdJ2 = 2131298135;


    public static final int viewIdJ1 = 2131297625;


    public static final int viewIdJ0 = 2131297090;


    public static final int viewIdJ = 2131296551;


    public static final int viewIdI2 = 2131298134;


    public static final int viewIdI1 = 2131297618;


    public static final int viewIdI0 = 2131297089;


    public static final int viewIdI = 2131296548;


    public static final int viewIdH2 = 2131298130;


    public static final int viewIdH1 = 2131297617;


    /**
     * viewIdH0 (2131297066) is one above viewIdG0 (2131297065), and I0 is 23 higher.
     */
    public static final int viewIdH0 = 2131297066;


    public static final int viewIdH = 2131296536;


    public static final int viewIdG2 = 2131298128;


    public static final int viewIdG1 = 2131297615;


    public static final int viewIdG0 = 2131297065;


    public static final int viewIdG = 2131296534;


    public static final int viewIdF2 = 2131298127;


    public static final int viewIdF1 = 2131297614;


    public static final int viewIdF0 = 2131297048;


    /**
     * viewIdF (2131296500) is 57 above viewIdE (2131296443), the widest step in the upper-case
     * bare tier.
     */
    public static final int viewIdF = 2131296500;


    public static final int viewIdE2 = 2131298126;


    public static final int viewIdE1 = 2131297610;


    public static final int viewIdE0 = 2131297044;


    /**
     * viewIdE is the last upper-case field declared; the lower-case fields that follow are again
     * listed from z down to a.
     */
    public static final int viewIdE = 2131296443;


    /**
     * viewIdlowerZ2 (2131298088) tops the lower-case 2 tier; viewIdlowerY2 (2131298084) is four
     * below it.
     */
    public static final int viewIdlowerZ2 = 2131298088;


    /**
     * viewIdlowerR (2131296366) is declared here, away from its R2, R1 and R0 siblings further
     * down. Its value still falls between viewIdlowerQ (2131296363) and viewIdlowerS (2131296367).
     */
    public static final int viewIdlowerR = 2131296366;


    public static final int viewIdlowerZ1 = 2131297574;


    /**
     * viewIdlowerZ0 (2131296992) ends the lower-case 0 tier, which began at viewIdlowerA0, just
     * above viewIdZ.
     */
    public static final int viewIdlowerZ0 = 2131296992;


    /**
     * viewIdlowerZ (2131296392) ends the lower-case bare tier, the lowest range of literals in the
     * class.
     */
    public static final int viewIdlowerZ = 2131296392;


    public static final int viewIdlowerY2 = 2131298084;


    public static final int viewIdlowerY1 = 2131297570;


    public static final int viewIdlowerY0 = 2131296983;


    public static final int viewIdlowerY = 2131296384;


    /**
     * viewIdlowerX2 (2131298079) is 50 above viewIdlowerW2 (2131298029), the widest step among the
     * lower-case 2 values.
     */
    public static final int viewIdlowerX2 = 2131298079;


    public static final int viewIdlowerX1 = 2131297560;


    public static final int viewIdlowerX0 = 2131296980;


    public static final int viewIdlowerX = 2131296380;


    public static final int viewIdlowerW2 = 2131298029;


    public static final int viewIdlowerW1 = 2131297537;


    public static final int viewIdlowerW0 = 2131296979;


    public static final int viewIdlowerW = 2131296379;


    public static final int viewIdlowerV2 = 2131298027;


    public static final int viewIdlowerV1 = 2131297527;


    /**
     * viewIdlowerU0 (2131296976) is two below lowerV0; V0, W0 and X0 then run from 2131296978 to
     * 2131296980.
     */
    public static final int viewIdlowerV0 = 2131296978;


    public static final int viewIdlowerV = 2131296378;


    public static final int viewIdlowerU2 = 2131298013;


    public static final int viewIdlowerU1 = 2131297516;


    public static final int viewIdlowerU0 = 2131296976;


    /**
     * viewIdlowerU through viewIdlowerX are four consecutive values, 2131296377 to 2131296380.
     */
    public static final int viewIdlowerU = 2131296377;


    public static final int viewIdlowerT2 = 2131298012;


    public static final int viewIdlowerT1 = 2131297509;


    public static final int viewIdlowerT0 = 2131296960;


    public static final int viewIdlowerT = 2131296373;


    /**
     * viewIdlowerO2 through viewIdlowerS2 are 2131297994, 2131297995, 2131297996, 2131297998 and
     * 2131297999; no field takes 2131297997.
     */
    public static final int viewIdlowerS2 = 2131297999;


    /**
     * viewIdlowerQ1, R1 and S1 are consecutive, 2131297485 to 2131297487.
     */
    public static final int viewIdlowerS1 = 2131297487;


    public static final int viewIdlowerS0 = 2131296921;


    public static final int viewIdlowerS = 2131296367;


    public static final int viewIdlowerR2 = 2131297998;


    public static final int viewIdlowerR1 = 2131297486;


    public static final int viewIdlowerR0 = 2131296915;


    public static final int viewIdlowerQ2 = 2131297996;


    public static final int viewIdlowerQ1 = 2131297485;


    /**
     * viewIdlowerQ0 (2131296872) is nine above P0 and 43 below R0 (2131296915).
     */
    public static final int viewIdlowerQ0 = 2131296872;


    public static final int viewIdlowerQ = 2131296363;


    public static final int viewIdlowerP2 = 2131297995;


    public static final int viewIdlowerP1 = 2131297481;


    public static final int viewIdlowerP0 = 2131296863;


    public static final int viewIdlowerP = 2131296362;


    public static final int viewIdlowerO2 = 2131297994;


    public static final int viewIdlowerO1 = 2131297479;


    /**
     * viewIdlowerN0 (2131296827) and viewIdlowerO0 (2131296828) are adjacent; the next step, to
     * P0, is 35.
     */
    public static final int viewIdlowerO0 = 2131296828;


    public static final int viewIdlowerO = 2131296361;


    public static final int viewIdlowerN2 = 2131297992;


    public static final int viewIdlowerN1 = 2131297471;


    public static final int viewIdlowerN0 = 2131296827;


    public static final int viewIdlowerN = 2131296359;


    public static final int viewIdlowerM2 = 2131297982;


    public static final int viewIdlowerM1 = 2131297461;


    public static final int viewIdlowerM0 = 2131296817;


    public static final int viewIdlowerM = 2131296355;


    public static final int viewIdlowerL2 = 2131297972;


    /**
     * viewIdlowerI1 through viewIdlowerL1 run consecutively, 2131297440 to 2131297443.
     */
    public static final int viewIdlowerL1 = 2131297443;


    public static final int viewIdlowerL0 = 2131296815;


    public static final int viewIdlowerL = 2131296353;


    public static final int viewIdlowerK2 = 2131297968;


    public static final int viewIdlowerK1 = 2131297442;


    public static final int viewIdlowerK0 = 2131296806;


    public static final int viewIdlowerK = 2131296351;


    /**
     * viewIdlowerJ2 (2131297967) and viewIdlowerK2 (2131297968) are adjacent, as are lowerE2 and
     * lowerF2 (2131297927, 2131297928).
     */
    public static final int viewIdlowerJ2 = 2131297967;


    public static final int viewIdlowerJ1 = 2131297441;


    public static final int viewIdlowerJ0 = 2131296793;


    public static final int viewIdlowerJ = 2131296350;


    public static final int viewIdlowerI2 = 2131297961;


    public static final int viewIdlowerI1 = 2131297440;


    public static final int viewIdlowerI0 = 2131296788;


    public static final int viewIdlowerI = 2131296347;

    public static final int viewIdlowerH2 = 2131297959;

    public static final int viewIdlowerH1 = 2131297436;

    /**
     * viewIdlowerH0 (2131296764) lies 38 above G0 and 24 below I0.
     */
    public static final int viewIdlowerH0 = 2131296764;

    public static final int viewIdlowerH = 2131296346;

    public static final int viewIdlowerG2 = 2131297952;

    public static final int viewIdlowerG1 = 2131297435;

    public static final int viewIdlowerG0 = 2131296726;

    public static final int viewIdlowerG = 2131296339;

    public static final int viewIdlowerF2 = 2131297928;

    public static final int viewIdlowerF1 = 2131297432;

    public static final int viewIdlowerF0 = 2131296714;

    public static final int viewIdlowerF = 2131296337;

    public static final int viewIdlowerE2 = 2131297927;

    public static final int viewIdlowerE1 = 2131297430;

    public static final int viewIdlowerE0 = 2131296683;

    public static final int viewIdlowerE = 2131296335;

    public static final int viewIdlowerD2 = 2131297918;

    public static final int viewIdlowerD1 = 2131297396;

    public static final int viewIdlowerD0 = 2131296679;

    public static final int viewIdlowerD = 2131296334;

    public static final int viewIdlowerC2 = 2131297912;

    public static final int viewIdlowerC1 = 2131297375;

    public static final int viewIdlowerC0 = 2131296678;

    public static final int viewIdlowerC = 2131296333;

    public static final int viewIdlowerB2 = 2131297889;

    /**
     * viewIdlowerB1 (2131297304) is 115 above viewIdlowerA1 (2131297189), the widest step among
     * the lower-case 1 values.
     */
    public static final int viewIdlowerB1 = 2131297304;

    public static final int viewIdlowerB0 = 2131296676;

    public static final int viewIdlowerB = 2131296329;

    public static final int viewIdlowerA2 = 2131297860;

    public static final int viewIdlowerA1 = 2131297189;

    public static final int viewIdlowerA0 = 2131296658;

    /**
     * viewIdlowerA (2131296328) is the smallest literal in the class; viewIdlowerB is one above
     * it.
     */
    public static final int viewIdlowerA = 2131296328;

    /**
     * From here on, each field copies the same-named entry of R.id in the imported R, so an id
     * removed or renamed there stops this class from compiling.
     */
    public static final int aboutToolbar = R.id.aboutToolbar;
    public static final int actionAddToPlaylist = R.id.actionAddToPlaylist;
    public static final int actionButton = R.id.actionButton;
    public static final int actionCopyPlay = R.id.actionCopyPlay;
    public static final int actionDelete = R.id.actionDelete;
    public static final int actionPlaylist = R.id.actionPlaylist;
    public static final int actionRemove = R.id.actionRemove;
    /**
     * actionButton and action_button, like actionDelete and action_delete, are distinct names;
     * each field mirrors its own R.id entry and needs that entry in order to compile.
     */
    public static final int action_button = R.id.action_button;
    public static final int action_delete = R.id.action_delete;
    public static final int action_lock = R.id.action_lock;
    public static final int action_open_selected = R.id.action_open_selected;
    public static final int action_save_status = R.id.action_save_status;
    public static final int action_search = R.id.action_search;
    public static final int action_select_all = R.id.action_select_all;
    public static final int action_setup = R.id.action_setup;
    public static final int action_sort = R.id.action_sort;
    public static final int adAdvertiser = R.id.adAdvertiser;
    public static final int adAppName = R.id.adAppName;
    public static final int adBody = R.id.adBody;
    public static final int adCallToAction = R.id.adCallToAction;
    public static final int adCard = R.id.adCard;
    public static final int adHeadline = R.id.adHeadline;
    public static final int adIcon = R.id.adIcon;
    public static final int adInstallButton = R.id.adInstallButton;
    public static final int adMedia = R.id.adMedia;
    public static final int adPrice = R.id.adPrice;
    public static final int adView = R.id.adView;
    /**
     * ad_advertiser through ad_view form a snake_case set beside the camelCase ad fields above; an
     * edit to one set does not reach the other.
     */
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_container = R.id.ad_container;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_view = R.id.ad_view;
    public static final int add_to_playlist = R.id.add_to_playlist;
    public static final int add_to_vault_layout = R.id.add_to_vault_layout;
    public static final int adplaceLayout = R.id.adplaceLayout;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int bottom_sheet_move_layout = R.id.bottom_sheet_move_layout;
    public static final int btn_send_it = R.id.btn_send_it;
    public static final int cancelAction = R.id.cancelAction;
    public static final int checkBox = R.id.checkBox;
    public static final int checkView = R.id.checkView;
    public static final int check_ap = R.id.check_ap;
    public static final int choose_account_text = R.id.choose_account_text;
    public static final int clearButton = R.id.clearButton;
    public static final int clear_button = R.id.clear_button;
    public static final int closeAction = R.id.closeAction;
    public static final int column_toggle = R.id.column_toggle;
    public static final int container = R.id.container;
    public static final int contentLayout = R.id.contentLayout;
    public static final int count_text = R.id.count_text;
    public static final int countryBackImage = R.id.countryBackImage;
    public static final int countryList = R.id.countryList;
    public static final int date = R.id.date;
    public static final int delete_folder = R.id.delete_folder;
    public static final int delete_layout = R.id.delete_layout;
    public static final int delete_size_text = R.id.delete_size_text;
    public static final int deniedInfo = R.id.deniedInfo;
    public static final int descriptionText = R.id.descriptionText;
    public static final int directoryIcon = R.id.directoryIcon;
    public static final int downloader = R.id.downloader;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int drawer_recycler = R.id.drawer_recycler;
    public static final int duration = R.id.duration;
    public static final int duration_text = R.id.duration_text;
    /**
     * email here mirrors R.id.email, while StringIds.email mirrors R.string.email; the shared
     * simple name implies nothing about either value.
     */
    public static final int email = R.id.email;
    public static final int emailLayout = R.id.emailLayout;
    public static final int email_input = R.id.email_input;
    public static final int email_layout = R.id.email_layout;
    /**
     * emptyText, emptyView, empty_text and empty_view are four separate names over four separate
     * R.id entries.
     */
    public static final int emptyText = R.id.emptyText;
    public static final int emptyView = R.id.emptyView;
    public static final int empty_image = R.id.empty_image;
    public static final int empty_text = R.id.empty_text;
    public static final int empty_view = R.id.empty_view;
    public static final int fab = R.id.fab;
    public static final int fab_play = R.id.fab_play;
    public static final int feedback = R.id.feedback;
    public static final int feedbackLayout = R.id.feedbackLayout;
    public static final int fileCount = R.id.fileCount;
    public static final int fileIcon = R.id.fileIcon;
    public static final int fileList = R.id.fileList;
    public static final int fileName = R.id.fileName;
    public static final int fileSize = R.id.fileSize;
    public static final int file_name = R.id.file_name;
    public static final int find_duplicates = R.id.find_duplicates;
    public static final int folder_name = R.id.folder_name;
    public static final int folder_thumbnail = R.id.folder_thumbnail;
    public static final int folder_thumbnail_alt = R.id.folder_thumbnail_alt;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int header = R.id.header;
    public static final int headerImage = R.id.headerImage;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int hiddenView = R.id.hiddenView;
    public static final int hide_folder = R.id.hide_folder;
    public static final int history_recycler = R.id.history_recycler;
    public static final int itemBadge = R.id.itemBadge;
    public static final int itemContainer = R.id.itemContainer;
    public static final int itemDetail = R.id.itemDetail;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemList = R.id.itemList;
    public static final int itemName = R.id.itemName;
    public static final int itemTitle = R.id.itemTitle;
    public static final int label = R.id.label;
    public static final int labelText = R.id.labelText;
    public static final int legalContent = R.id.legalContent;
    public static final int list = R.id.list;
    public static final int lock_folder = R.id.lock_folder;
    public static final int logoImage = R.id.logoImage;
    public static final int menuButton = R.id.menuButton;
    public static final int menuMore = R.id.menuMore;
    public static final int menuTitle = R.id.menuTitle;
    public static final int menu_button = R.id.menu_button;
    public static final int menu_title = R.id.menu_title;
    public static final int message = R.id.message;
    public static final int message_detail = R.id.message_detail;
    public static final int music = R.id.music;
    public static final int my_activity = R.id.my_activity;
    public static final int native_ads_details = R.id.native_ads_details;
    public static final int nav_view = R.id.nav_view;
    public static final int newTag = R.id.newTag;
    public static final int new_tag_view = R.id.new_tag_view;
    public static final int new_videos_layout = R.id.new_videos_layout;
    public static final int nextButton = R.id.nextButton;
    public static final int onboardingImage = R.id.onboardingImage;
    public static final int openSettingsButton = R.id.openSettingsButton;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int panelBackImage = R.id.panelBackImage;
    public static final int panelTitleText = R.id.panelTitleText;
    public static final int percent_video_played = R.id.percent_video_played;
    public static final int percentage = R.id.percentage;
    public static final int permissionImage = R.id.permissionImage;
    public static final int photos = R.id.photos;
    public static final int pin_container = R.id.pin_container;
    public static final int pin_value = R.id.pin_value;
    public static final int playButton = R.id.playButton;
    public static final int play_in_background = R.id.play_in_background;
    public static final int play_video_progress = R.id.play_video_progress;
    public static final int policyToolbar = R.id.policyToolbar;
    public static final int premiumLabel = R.id.premiumLabel;
    /**
     * privacyPolicy also names a field in StringIds, so on-demand static imports of both classes
     * make an unqualified privacyPolicy ambiguous, a compile error where it is used.
     */
    public static final int privacyPolicy = R.id.privacyPolicy;
    public static final int privacyPolicyLayout = R.id.privacyPolicyLayout;
    /**
     * progressBar and progress_bar sit side by side, yet changing one entry in R.id leaves the
     * other field's value untouched.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progress_bar = R.id.progress_bar;
    public static final int radioButton = R.id.radioButton;
    public static final int rateLayout = R.id.rateLayout;
    public static final int recentTag = R.id.recentTag;
    public static final int recent_tag = R.id.recent_tag;
    public static final int rename_folder = R.id.rename_folder;
    public static final int rowIcon = R.id.rowIcon;
    public static final int rowSubtitleText = R.id.rowSubtitleText;
    public static final int rowTitleText = R.id.rowTitleText;
    public static final int saveButton = R.id.saveButton;
    public static final int scroll_to_top = R.id.scroll_to_top;
    public static final int search = R.id.search;
    public static final int settingsContainer = R.id.settingsContainer;
    public static final int settingsHint = R.id.settingsHint;
    public static final int shareLayout = R.id.shareLayout;
    public static final int size = R.id.size;
    public static final int size_filter_layout = R.id.size_filter_layout;
    public static final int size_filter_text = R.id.size_filter_text;
    public static final int size_text_view = R.id.size_text_view;
    public static final int skipButton = R.id.skipButton;
    public static final int snackbar_anchor = R.id.snackbar_anchor;
    public static final int sort_button = R.id.sort_button;
    public static final int startup_hidden_view = R.id.startup_hidden_view;
    public static final int subtitle = R.id.subtitle;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int tabOrderButton = R.id.tabOrderButton;
    public static final int tabRecyclerView = R.id.tabRecyclerView;
    public static final int tag_text = R.id.tag_text;
    public static final int text = R.id.text;
    public static final int thumbnail = R.id.thumbnail;
    public static final int thumbnail_left = R.id.thumbnail_left;
    public static final int thumbnail_right = R.id.thumbnail_right;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int top_layout = R.id.top_layout;
    public static final int updateButton = R.id.updateButton;
    public static final int urlInput = R.id.urlInput;
    public static final int vd_detail_delete = R.id.vd_detail_delete;
    public static final int vd_detail_playlist = R.id.vd_detail_playlist;
    public static final int vd_detail_rename = R.id.vd_detail_rename;
    public static final int vd_detail_share = R.id.vd_detail_share;
    public static final int vd_more = R.id.vd_more;
    public static final int vd_name = R.id.vd_name;
    public static final int versionText = R.id.versionText;
    public static final int videoThumbnail = R.id.videoThumbnail;
    public static final int video_count = R.id.video_count;
    public static final int video_folder = R.id.video_folder;
    public static final int video_list = R.id.video_list;
    public static final int video_thumbnail = R.id.video_thumbnail;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;
    public static final int websiteLayout = R.id.websiteLayout;
    /**
     * This is the last mirrored id; a new R.id entry becomes reachable through this class only
     * once a matching field is added.
     */
    public static final int youtubeCheckBox = R.id.youtubeCheckBox;
}
