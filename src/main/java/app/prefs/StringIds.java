package app.prefs;

/**
 * Flat table of int constants, all static final literals, so each value is copied into callers at
 * compile time. Changing a number here needs a rebuild of every class that uses it.
 */
public final class StringIds {


    /**
     * Upper-case letters carry suffixes 0 and 1 only up to F. From G on there is only the bare
     * name and suffix 0. Do not assume a stringIdG1 or later 1 field exists.
     */
    public static final int stringIdA = 2131820903;


    public static final int stringIdA0 = 2131821553;


    public static final int stringIdA1 = 2131822193;


    public static final int stringIdB = 2131820904;


    public static final int stringIdB0 = 2131821559;


    public static final int stringIdB1 = 2131822194;


    public static final int stringIdC = 2131820905;


    public static final int stringIdC0 = 2131821582;


    public static final int stringIdC1 = 2131822195;


    public static final int stringIdD = 2131820955;


    public static final int stringIdD0 = 2131821641;


    public static final int stringIdD1 = 2131822204;


    public static final int stringIdE = 2131820964;


    public static final int stringIdE0 = 2131821644;


    public static final int stringIdE1 = 2131822207;


    public static final int stringIdF = 2131820965;


    public static final int stringIdF0 = 2131821646;


    public static final int stringIdF1 = 2131822243;


    /**
     * The G to Z groups end at suffix 0, matching the pattern noted above.
     */
    public static final int stringIdG = 2131821005;


    public static final int stringIdG0 = 2131821693;


    public static final int stringIdH = 2131821008;


    public static final int stringIdH0 = 2131821695;


    public static final int stringIdI = 2131821025;


    public static final int stringIdI0 = 2131821735;


    public static final int stringIdJ = 2131821087;


    public static final int stringIdJ0 = 2131821736;


    public static final int stringIdK = 2131821107;


    public static final int stringIdK0 = 2131821737;


    public static final int stringIdL = 2131821124;


    public static final int stringIdL0 = 2131821738;


    public static final int stringIdM = 2131821125;


    public static final int stringIdM0 = 2131821742;


    public static final int stringIdN = 2131821144;


    public static final int stringIdN0 = 2131821757;


    public static final int stringIdO = 2131821150;


    public static final int stringIdO0 = 2131821771;


    public static final int stringIdP = 2131821189;


    public static final int stringIdP0 = 2131821780;


    public static final int stringIdQ = 2131821207;


    public static final int stringIdQ0 = 2131821781;


    public static final int stringIdR = 2131821208;


    public static final int stringIdR0 = 2131821784;


    public static final int stringIdS = 2131821209;


    public static final int stringIdS0 = 2131821791;


    public static final int stringIdT = 2131821213;


    public static final int stringIdT0 = 2131821814;


    public static final int stringIdU = 2131821238;


    public static final int stringIdU0 = 2131821818;


    public static final int stringIdV = 2131821262;


    public static final int stringIdV0 = 2131821835;


    public static final int stringIdW = 2131821266;


    public static final int stringIdW0 = 2131821890;


    public static final int stringIdX = 2131821267;


    public static final int stringIdX0 = 2131821894;


    public static final int stringIdY = 2131821271;


    public static final int stringIdY0 = 2131821921;


    public static final int stringIdZ = 2131821272;


    public static final int stringIdZ0 = 2131821934;


    /**
     * The lower-case groups run a to z, each with bare, 0 and 1 fields. The values have no fixed
     * offset between letters, so never compute one field from another.
     */
    public static final int stringIdlowerA = 2131820549;


    public static final int stringIdlowerA0 = 2131821297;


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


    public static final int stringIdlowerF = 2131820580;


    public static final int stringIdlowerF0 = 2131821324;


    public static final int stringIdlowerF1 = 2131822010;


    public static final int stringIdlowerG = 2131820582;


    public static final int stringIdlowerG0 = 2131821327;


    public static final int stringIdlowerG1 = 2131822011;


    public static final int stringIdlowerH = 2131820630;


    public static final int stringIdlowerH0 = 2131821328;


    public static final int stringIdlowerH1 = 2131822012;


    public static final int stringIdlowerI = 2131820669;


    public static final int stringIdlowerI0 = 2131821404;


    public static final int stringIdlowerI1 = 2131822013;


    public static final int stringIdlowerJ = 2131820694;


    public static final int stringIdlowerJ0 = 2131821409;


    public static final int stringIdlowerJ1 = 2131822014;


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


    public static final int stringIdlowerQ1 = 2131822110;


    public static final int stringIdlowerR = 2131820833;


    public static final int stringIdlowerR0 = 2131821474;


    public static final int stringIdlowerR1 = 2131822162;


    public static final int stringIdlowerS = 2131820838;


    public static final int stringIdlowerS0 = 2131821475;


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


    public static final int stringIdlowerX1 = 2131822186;


    public static final int stringIdlowerY = 2131820896;


    public static final int stringIdlowerY0 = 2131821541;


    public static final int stringIdlowerY1 = 2131822187;


    /**
     * Field names are case-sensitive, so stringIdlowerZ and stringIdZ are unrelated constants.
     */
    public static final int stringIdlowerZ = 2131820902;


    public static final int stringIdlowerZ0 = 2131821551;


    public static final int stringIdlowerZ1 = 2131822189;
}
