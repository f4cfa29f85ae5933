package com.dradato.duolian;

public final class R {}
