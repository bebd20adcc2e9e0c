package app.prefs;

/**
 * Flat table of int constants. Every field is static final with a literal value, so javac copies
 * the number into each class that reads it. Editing a value here changes nothing in
 * already-compiled callers until they are rebuilt as well.
 */
public final class ViewIds {


    /**
     * Fields are grouped by letter with suffixes 0, 1 and 2. The grouping comes only from the
     * names; the values do not follow the suffix order, so nothing may be derived from a field's
     * position or by arithmetic between fields.
     */
    public static final int viewIdD0 = 2131297032;


    public static final int viewIdD = 2131296430;


    public static final int viewIdD1 = 2131297606;


    public static final int viewIdD2 = 2131298123;


    public static final int viewIdC0 = 2131297030;


    /**
     * Declaration order has no effect in Java, so fields can be reordered or moved freely without
     * changing behaviour.
     */
    public static final int viewIdC = 2131296419;


    public static final int viewIdC1 = 2131297581;


    public static final int viewIdC2 = 2131298101;


    public static final int viewIdB0 = 2131297017;


    public static final int viewIdB = 2131296415;


    public static final int viewIdB1 = 2131297580;


    public static final int viewIdB2 = 2131298096;


    public static final int viewIdA0 = 2131297015;


    public static final int viewIdA = 2131296410;


    public static final int viewIdA1 = 2131297575;


    public static final int viewIdA2 = 2131298090;


    public static final int viewIdZ1 = 2131297852;


    public static final int viewIdZ0 = 2131297179;


    public static final int viewIdZ = 2131296657;


    public static final int viewIdY2 = 2131298261;


    public static final int viewIdY1 = 2131297851;


    public static final int viewIdY0 = 2131297178;


    public static final int viewIdY = 2131296638;


    public static final int viewIdX2 = 2131298259;


    public static final int viewIdX1 = 2131297809;


    public static final int viewIdX0 = 2131297177;


    public static final int viewIdX = 2131296621;


    public static final int viewIdW2 = 2131298256;


    public static final int viewIdW1 = 2131297798;


    public static final int viewIdW0 = 2131297176;


    public static final int viewIdW = 2131296617;


    public static final int viewIdV2 = 2131298254;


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


    public static final int viewIdT = 2131296604;


    public static final int viewIdS2 = 2131298225;


    public static final int viewIdS1 = 2131297778;


    public static final int viewIdS0 = 2131297155;


    public static final int viewIdS = 2131296598;


    public static final int viewIdR2 = 2131298224;


    public static final int viewIdR1 = 2131297752;


    public static final int viewIdR0 = 2131297133;


    public static final int viewIdR = 2131296595;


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


    public static final int viewIdL = 2131296553;


    public static final int viewIdK2 = 2131298145;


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


    public static final int viewIdH0 = 2131297066;


    public static final int viewIdH = 2131296536;


    public static final int viewIdG2 = 2131298128;


    public static final int viewIdG1 = 2131297615;


    public static final int viewIdG0 = 2131297065;


    public static final int viewIdG = 2131296534;


    public static final int viewIdF2 = 2131298127;


    public static final int viewIdF1 = 2131297614;


    public static final int viewIdF0 = 2131297048;


    public static final int viewIdF = 2131296500;


    public static final int viewIdE2 = 2131298126;


    public static final int viewIdE1 = 2131297610;


    public static final int viewIdE0 = 2131297044;


    public static final int viewIdE = 2131296443;


    /**
     * The lower-case groups follow the same naming pattern as the upper-case ones. Their values
     * are separate constants with no shared offset, so treat each as opaque.
     */
    public static final int viewIdlowerZ2 = 2131298088;


    /**
     * viewIdlowerR is declared out of sequence, apart from its R0 to R2 siblings further down.
     * This position carries no meaning.
     */
    public static final int viewIdlowerR = 2131296366;


    public static final int viewIdlowerZ1 = 2131297574;


    public static final int viewIdlowerZ0 = 2131296992;


    public static final int viewIdlowerZ = 2131296392;


    public static final int viewIdlowerY2 = 2131298084;


    public static final int viewIdlowerY1 = 2131297570;


    public static final int viewIdlowerY0 = 2131296983;


    public static final int viewIdlowerY = 2131296384;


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


    public static final int viewIdlowerV0 = 2131296978;


    public static final int viewIdlowerV = 2131296378;


    public static final int viewIdlowerU2 = 2131298013;


    public static final int viewIdlowerU1 = 2131297516;


    public static final int viewIdlowerU0 = 2131296976;


    public static final int viewIdlowerU = 2131296377;


    public static final int viewIdlowerT2 = 2131298012;


    public static final int viewIdlowerT1 = 2131297509;


    public static final int viewIdlowerT0 = 2131296960;


    public static final int viewIdlowerT = 2131296373;


    public static final int viewIdlowerS2 = 2131297999;


    public static final int viewIdlowerS1 = 2131297487;


    public static final int viewIdlowerS0 = 2131296921;


    public static final int viewIdlowerS = 2131296367;


    public static final int viewIdlowerR2 = 2131297998;


    public static final int viewIdlowerR1 = 2131297486;


    public static final int viewIdlowerR0 = 2131296915;


    public static final int viewIdlowerQ2 = 2131297996;


    public static final int viewIdlowerQ1 = 2131297485;


    public static final int viewIdlowerQ0 = 2131296872;


    public static final int viewIdlowerQ = 2131296363;


    public static final int viewIdlowerP2 = 2131297995;


    public static final int viewIdlowerP1 = 2131297481;


    public static final int viewIdlowerP0 = 2131296863;


    public static final int viewIdlowerP = 2131296362;


    public static final int viewIdlowerO2 = 2131297994;


    public static final int viewIdlowerO1 = 2131297479;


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


    public static final int viewIdlowerL1 = 2131297443;


    public static final int viewIdlowerL0 = 2131296815;


    public static final int viewIdlowerL = 2131296353;


    public static final int viewIdlowerK2 = 2131297968;


    public static final int viewIdlowerK1 = 2131297442;


    public static final int viewIdlowerK0 = 2131296806;


    public static final int viewIdlowerK = 2131296351;


    public static final int viewIdlowerJ2 = 2131297967;


    public static final int viewIdlowerJ1 = 2131297441;


    public static final int viewIdlowerJ0 = 2131296793;


    public static final int viewIdlowerJ = 2131296350;


    public static final int viewIdlowerI2 = 2131297961;


    public static final int viewIdlowerI1 = 2131297440;


    public static final int viewIdlowerI0 = 2131296788;


    public static final int viewIdlowerI = 2131296347;

    /**
     * Two fields must never share a value if callers tell them apart by comparison, for example in
     * a switch, where duplicate constants would not compile.
     */
    public static final int viewIdlowerH2 = 2131297959;

    public static final int viewIdlowerH1 = 2131297436;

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

    public static final int viewIdlowerB1 = 2131297304;

    public static final int viewIdlowerB0 = 2131296676;

    public static final int viewIdlowerB = 2131296329;

    public static final int viewIdlowerA2 = 2131297860;

    public static final int viewIdlowerA1 = 2131297189;

    public static final int viewIdlowerA0 = 2131296658;

    public static final int viewIdlowerA = 2131296328;
}
