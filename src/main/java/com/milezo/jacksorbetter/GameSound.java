/*
 * Names the sounds that playSound maps to loaded pool samples.
 */
package com.milezo.jacksorbetter;

public enum GameSound {
	SOUND_HOLD,
	SOUND_FLIP,
	SOUND_REMOVE,
	SOUND_UP,
	SOUND_DOUBLE,
	SOUND_MAGIC
}
