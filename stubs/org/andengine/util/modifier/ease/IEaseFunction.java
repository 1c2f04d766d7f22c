// Stand-in for AndEngine GLES2's IEaseFunction: how far a modifier is, from 0 to 1, at a time.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float secondsElapsed, float duration);
}
