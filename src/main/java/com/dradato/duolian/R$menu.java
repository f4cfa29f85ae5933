package com.dradato.duolian;

/**
 * Menu IDs use type byte 0x0b; only two entries exist, at indices 0 and 1.
 */
public final class R$menu {
	public static final int main = 0x7f0b0000;
	public static final int welcome = 0x7f0b0001;
}
