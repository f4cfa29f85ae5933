package com.dradato.duolian;

/**
 * Raw resource IDs use type byte 0x05, with indices 0 through 3 in name order.
 */
public final class R$raw {
	public static final int city = 0x7f050000;
	public static final int shake_sound = 0x7f050001;
	public static final int test = 0x7f050002;
	public static final int title = 0x7f050003;
}
