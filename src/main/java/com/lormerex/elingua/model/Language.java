package com.lormerex.elingua.model;

/**
 * Five language constants in a fixed declaration order.
 */
public enum Language {
	ENGLISH, SPANISH, ITALIAN, FRENCH, GERMAN
}
