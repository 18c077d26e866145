package com.zenbevio.secure.ui;

/**
 * Each field's name repeats its own value, so renumbering one makes its name misleading.
 */
public final class CodeValues {

	/**
	 * The fields are not final. Any code can reassign them, and switch statements cannot use them
	 * as case labels.
	 */
	public static int code100000 = 100000;
	public static int code100001 = 100001;
	public static int code100002 = 100002;

	public static int code100101 = 100101;
	public static int code100102 = 100102;

	public static int code100103 = 100103;
	public static int code100104 = 100104;
	public static int code100105 = 100105;
	public static int code100106 = 100106;
	public static int code100107 = 100107;
	public static int code100108 = 100108;

	public static int code100109 = 100109;
	public static int code100110 = 100110;

	public static int code100111 = 100111;
	public static int code100112 = 100112;
	public static int code100113 = 100113;
	public static int code100114 = 100114;
	public static int code100115 = 100115;
	public static int code100116 = 100116;
	public static int code100117 = 100117;

	public static int code100118 = 100118;
	public static int code100119 = 100119;
	public static int code100120 = 100120;
	public static int code100121 = 100121;
	public static int code100122 = 100122;

	public static int code100123 = 100123;
	public static int code100124 = 100124;
	public static int code100125 = 100125;
	public static int code100126 = 100126;
	public static int code100127 = 100127;

	public static int code100128 = 100128;
	public static int code100129 = 100129;

	public static int code100130 = 100130;
	public static int code100131 = 100131;
	public static int code100132 = 100132;
	public static int code100133 = 100133;
	public static int code100134 = 100134;

	public static int code100135 = 100135;
	public static int code100136 = 100136;

	/**
	 * Values are grouped by their hundreds, and numbering within a group is not contiguous across
	 * groups. For example, 100136 is followed by 100200.
	 */
	public static int code100200 = 100200;

	public static int code100300 = 100300;
	public static int code100301 = 100301;
	public static int code100302 = 100302;
	public static int code100303 = 100303;
	public static int code100304 = 100304;
	public static int code100305 = 100305;

	public static int code100400 = 100400;
	public static int code100501 = 100501;

	public static int code100601 = 100601;
	public static int code100602 = 100602;
	public static int code100603 = 100603;
	public static int code100604 = 100604;
	public static int code100701 = 100701;
	public static int code100702 = 100702;
	public static int code100800 = 100800;
	public static int code100801 = 100801;
	public static int code100802 = 100802;
	public static int code100803 = 100803;
	public static int code100900 = 100900;
	public static int code101000 = 101000;

	public static int code101001 = 101001;
	public static int code101002 = 101002;
	public static int code101003 = 101003;
	public static int code101004 = 101004;

	public static int code101100 = 101100;
	public static int code101101 = 101101;
	public static int code101102 = 101102;
	public static int code101103 = 101103;

	public static int code101200 = 101200;
	public static int code101201 = 101201;
	public static int code101202 = 101202;
	public static int code101203 = 101203;
	public static int code101204 = 101204;
	public static int code101205 = 101205;

	public static int code101300 = 101300;
	public static int code101400 = 101400;
	public static int code101401 = 101401;
	public static int code101402 = 101402;
	public static int code101403 = 101403;
	public static int code101500 = 101500;

	public static int code101600 = 101600;
	public static int code101601 = 101601;
	public static int code101602 = 101602;

	public static int code101603 = 101603;
	public static int code101604 = 101604;
	public static int code101605 = 101605;
	public static int code101606 = 101606;
	public static int code101607 = 101607;

	public static int code101700 = 101700;
	public static int code101701 = 101701;

}
